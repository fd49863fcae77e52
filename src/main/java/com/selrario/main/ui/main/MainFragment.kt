/*
 * Hosts five child pages in a ViewPager and keeps the pager in step with a RadioGroup of tabs. The
 * page list is built when the fragment is constructed. initViews then hands that list to the pager
 * along with the child fragment manager, and wires two listeners. Swiping to a page checks its
 * radio button, and checking a button jumps the pager to that page without animation. Both
 * listeners rely on the index-to-tab mapping set by the order of adds in init.
 */
package com.selrario.main.ui.main

import android.os.Bundle
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.selrario.app.base.BaseVmFragment
import com.selrario.app.common.doSelected
import com.selrario.app.common.initFragment
import com.selrario.main.R
import com.selrario.main.databinding.FragmentMainBinding
import com.selrario.main.ui.author.AuthorFragment
import com.selrario.main.ui.d3.D3Fragment
import com.selrario.main.ui.dynamic.DynamicFragment
import com.selrario.main.ui.my.MyFragment
import com.selrario.main.ui.quiescent.QuiescentFragment

class MainFragment : BaseVmFragment<FragmentMainBinding>() {

    /**
     * Filled once in init and read by initViews; its size also sets the offscreen page limit.
     */
    private val mFragments: ArrayList<Fragment> = ArrayList()
    /**
     * Although these fragments are lazy, each is created during construction, because init reads
     * all five.
     */
    private val mQuiescentFragment by lazy { QuiescentFragment() }
    private val mDynamicFragment by lazy { DynamicFragment() }
    private val mD3Fragment by lazy { D3Fragment() }
    private val mAuthorFragment by lazy { AuthorFragment() }
    private val mMyFragment by lazy { MyFragment() }

    /**
     * The order of adds fixes each page's index (0 quiescent, 1 dynamic, 2 D3, 3 author, 4 my), and both
     * listeners below map tabs by those indices.
     */
    init {
        mFragments.add(mQuiescentFragment)
        mFragments.add(mDynamicFragment)
        mFragments.add(mD3Fragment)
        mFragments.add(mAuthorFragment)
        mFragments.add(mMyFragment)
    }

    override fun getLayoutId(): Int = R.layout.fragment_main

    override fun getKeyboardMode(): Int = 48

    override fun initViews(savedInstanceState: Bundle?) {
        val mViewPager: ViewPager = mBinding.viewPager
        // initFragment returns the pager, so the limit is set on the same pager. With a limit of 5
        // and only 5 pages, every other page stays within range of the current one, so no page is
        // torn down when tabs switch.
        mViewPager.initFragment(childFragmentManager, mFragments).offscreenPageLimit = mFragments.size
        mViewPager.doSelected { position ->
            when (position) {
                0 -> mBinding.rbTabJt.isChecked = true
                1 -> mBinding.rbTabDt.isChecked = true
                2 -> mBinding.rbTab3D.isChecked = true
                3 -> mBinding.rbTabAuthor.isChecked = true
                4 -> mBinding.rbTabMy.isChecked = true
            }
        }
        // A checked id not listed here leaves the pager unchanged.
        mBinding.rgTab.setOnCheckedChangeListener { _: RadioGroup?, checkedId: Int ->
            if (checkedId == R.id.rbTabJt) {
                mBinding.viewPager.setCurrentItem(0, false)
            } else if (checkedId == R.id.rbTabDt) {
                mBinding.viewPager.setCurrentItem(1, false)
            } else if (checkedId == R.id.rbTab3D) {
                mBinding.viewPager.setCurrentItem(2, false)
            } else if (checkedId == R.id.rbTabAuthor) {
                mBinding.viewPager.setCurrentItem(3, false)
            } else if (checkedId == R.id.rbTabMy) {
                mBinding.viewPager.setCurrentItem(4, false)
            }
        }
    }
}
