/*
 * Hosts a ViewPager of two child pages, a VIP page and a coin charge page, with a tab strip above
 * it. init wires the back button, fills the pager, builds the navigator from the vipTab string
 * array and binds it to the pager. Tab clicks set the pager's page. The tab titles must be in the
 * same order as fragments.
 */
package com.selrario.vip.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.selrario.app.base.BaseVmFragment
import com.selrario.app.common.clickNoRepeat
import com.selrario.app.common.initFragment
import com.selrario.app.utils.MagicIndicatorUtils
import com.selrario.vip.R
import com.selrario.vip.adapter.VipTabIndicatorAdapter
import com.selrario.vip.databinding.FragmentVipChargeBinding
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter

class VipChargeFragment : BaseVmFragment<FragmentVipChargeBinding>() {

    private val fragments = mutableListOf<Fragment>()
    private val mVipFragment by lazy {
        VipFragment()
    }
    private val mCoinChargeFragment by lazy {
        CoinChargeFragment()
    }

    /**
     * Reading the lazy properties here creates both fragments when this fragment is constructed,
     * in page order.
     */
    init {
        fragments.add(mVipFragment)
        fragments.add(mCoinChargeFragment)
    }

    override fun getStatusBarView(): View {
        return mBinding.spacerView
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_vip_charge
    }


    override fun init(savedInstanceState: Bundle?) {

        mBinding.imageView.clickNoRepeat {
            goBack()
        }
        val tabList = resources.getStringArray(R.array.vipTab).toMutableList()
        mBinding.viewPager.initFragment(childFragmentManager, fragments)
        val commonNavigator = CommonNavigator(mActivity)
        commonNavigator.adapter = getIndicator(tabList)
        commonNavigator.isReselectWhenLayout = false
        // The first tab is marked selected before the navigator is attached to magicIndicator.
        commonNavigator.onPageSelected(0)
        mBinding.magicIndicator.navigator = commonNavigator
        MagicIndicatorUtils.bindForViewPager(mBinding.viewPager, mBinding.magicIndicator)

        // A missing arguments bundle and an absent pageIndex key both start on page 0.
        val currentItem = arguments?.getInt("pageIndex") ?: 0
        mBinding.viewPager.currentItem = currentItem
    }

    /**
     * A tab click moves the pager to that tab's index.
     */
    private fun getIndicator(tabList: MutableList<String>): CommonNavigatorAdapter {
        return VipTabIndicatorAdapter(tabList) {
            mBinding.viewPager.currentItem = it
        }
    }
}
