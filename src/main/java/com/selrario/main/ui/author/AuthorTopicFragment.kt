/*
 * Lists the authors the user follows as swipeable pages with a tab strip of nicknames. onLazyLoad
 * shows a loading view in llHolder and then calls loadData. When the fetch succeeds, the result is
 * written to the activity-scoped view model's authorListData, and the observer set in
 * initListeners hides llHolder and builds the pages. When it fails, llHolder shows an error view,
 * and clicking that view loads again. mAuthorVM must be assigned in onInit before initListeners or
 * loadData touch it, or the lateinit access throws.
 */
package com.selrario.main.ui.author

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.log.Logger
import com.selrario.app.base.BaseLazyVmFragment
import com.selrario.app.common.getErrorView
import com.selrario.app.common.getLoadingView
import com.selrario.app.common.initFragment
import com.selrario.app.common.show
import com.selrario.app.utils.MagicIndicatorUtils
import com.selrario.main.R
import com.selrario.main.adapter.OneLevelIndicatorAdapter
import com.selrario.main.bean.Author
import com.selrario.main.databinding.FragmentAuthorTopicBinding
import com.selrario.main.vm.AuthorViewModel
import com.rxlife.coroutine.RxLifeScope

/**
 * 关注作者tab
 */
class AuthorTopicFragment : BaseLazyVmFragment<FragmentAuthorTopicBinding>() {
    private lateinit var mAuthorVM: AuthorViewModel

    private lateinit var mLoadingView: View

    private lateinit var mErrorView: View

    private var fromSign = false

    /**
     * Tab titles follow the order of tabList, so tab i matches page i built in setupPager, and
     * tapping a tab moves the pager to that same index.
     */
    private fun getIndicator(tabList: List<Author>): net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter {
        val titleList = ArrayList<String>()
        tabList.forEach { author ->
            titleList.add(author.nickname)
        }

        return OneLevelIndicatorAdapter(titleList) { index ->
            mBinding.vpAuthor.currentItem = index
        }
    }

    private fun setupPager(tabList: List<Author>) {

        // Creates one AuthorTopicSubFragment per author, passing its nickname, its id and this
        // fragment's fromSign flag, so a list of three authors gives three pages.
        mBinding.vpAuthor.initFragment(
            childFragmentManager, ArrayList<Fragment>().also { fragmentList ->
                tabList.forEach { author ->
                    AuthorTopicSubFragment().apply {
                        val bundle = Bundle()
                        bundle.putString("authorName", author.nickname)
                        bundle.putString("authorId", author.id)
                        bundle.putBoolean("fromSign", fromSign)
                        arguments = bundle
                    }.also { fragment ->
                        fragmentList.add(fragment)
                    }
                }
            })

        mBinding.indicatorAuthor.navigator = net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator(
            mActivity
        ).apply {
            this.adapter = getIndicator(tabList)
            isReselectWhenLayout = false
            // Marks the first tab as selected before any swipe happens.
            this.onPageSelected(0)
        }
        // Links the pager and the indicator so that swiping the pager also moves the highlighted
        // tab.
        MagicIndicatorUtils.bindForViewPager(mBinding.vpAuthor, mBinding.indicatorAuthor)

        // Keeps one neighbouring page on each side alive instead of recreating it on every swipe.
        mBinding.vpAuthor.offscreenPageLimit = 1
    }


    override fun initListeners() {
        // Runs each time loadData stores a list, including after a retry, and rebuilds the pages
        // from that list.
        mAuthorVM.authorListData.observe(this) { list ->
            mBinding.llHolder.visibility = View.GONE
            setupPager(list)
        }
    }

    override fun getStatusBarView(): View
        = mBinding.statusView

    override fun onLazyLoad() {
        onReady()
        loadData()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_author_topic
    }

    override fun onResume() {
        super.onResume()
        Logger.tag("APS").log("---authorTopic---onResume---")
    }

    override fun init(savedInstanceState: Bundle?) {
        // Becomes false when there are no arguments or the key is absent.
        fromSign = arguments?.getBoolean("fromSign", false) ?: false
        mLoadingView = getLoadingView()
        // On retry, the loading view replaces the error view and the fetch runs again; llHolder
        // stays visible until a fetch succeeds.
        mErrorView = getErrorView {
            mBinding.llHolder.removeAllViews()
            mBinding.llHolder.addView(mLoadingView)
            loadData()
        }
    }


    override fun onInit() {
        // The model comes from the activity, so other fragments that ask the same activity for it
        // share authorListData.
        mAuthorVM = getActivityViewModel(AuthorViewModel::class.java)
    }

    override fun onReady() {
        mBinding.llHolder.visibility = View.VISIBLE
        mBinding.llHolder.removeAllViews()
        mBinding.llHolder.addView(mLoadingView)
    }

    override fun loadData() {
        // On success, the value assignment triggers the observer; on failure, the second block
        // reports the error and puts the error view in place of the loading view.
        RxLifeScope().launch({
            mAuthorVM.authorListData.value = mAuthorVM.getAuthorList()
        }, {
            it.show()
            mBinding.llHolder.removeAllViews()
            mBinding.llHolder.addView(mErrorView)
        })

    }
}
