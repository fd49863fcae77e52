/*
 * Shows a dynamic-wallpaper screen whose tabs come from a channel list. On lazy load it binds the
 * views and asks the channel view model for channels, then builds one DTWallpaperListFragment per
 * channel in a pager with a tab indicator. The channel view model is created in onInit and must
 * exist before initListeners or initView use it. A failed load swaps the content for an error view
 * whose retry button repeats the load. Header buttons lead to sign-in, upload or search, and send
 * users with no user value to login.
 */
package com.selrario.main.ui.dynamic

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import app.model.ChannelItem
import com.selrario.app.base.BaseLazyVmFragment
import com.selrario.app.common.clickNoRepeat
import com.selrario.app.common.initFragment
import com.selrario.app.utils.MagicIndicatorUtils
import com.selrario.app.utils.PictureSelectorUtils
import com.selrario.app.utils.Utils
import com.selrario.main.R
import com.selrario.main.adapter.OneLevelIndicatorAdapter
import com.selrario.main.databinding.FragmentDynamicBinding
import com.selrario.main.ui.main.OneLevelChannelVM
import com.selrario.main.util.UploadDialog
import log.Logger
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import kotlinx.coroutines.launch

class DynamicFragment : BaseLazyVmFragment<FragmentDynamicBinding>() {

    /**
     * Tab titles follow the channel list order, so tapping tab i shows pager page i.
     */
    private fun getIndicator(tabList: List<ChannelItem>): CommonNavigatorAdapter {
        val titleArray = mutableListOf<String>()
        for (item in tabList) {
            titleArray.add(item.name)
        }
        return OneLevelIndicatorAdapter(titleArray) { index ->
            mBinding.dynamicLayout.vpPaper.currentItem = index
        }
    }

    private fun setupTabs(tabList: List<ChannelItem>) {
        val reuse = mBinding.dynamicLayout.vpPaper
        val data = mutableListOf<Fragment>()
        for (item in tabList) {
            val fragment = DTWallpaperListFragment()
            val bundle = Bundle()
            // Each child fragment gets its channel's id, its name and its second-level channels as
            // JSON under these keys.
            bundle.putLong("oneLevelChannelId", item.id)
            bundle.putString("oneLevelChannelName", item.name)
            bundle.putString("secondChannelJson", Gson().toJson(item.secondChannel))

            fragment.arguments = bundle
            data.add(fragment)
        }
        // Pages are created in the same order as the tab titles, which keeps tab and page indexes
        // matched.
        reuse.initFragment(childFragmentManager, data)

        val commonNavigator = CommonNavigator(mActivity)
        commonNavigator.adapter = getIndicator(tabList)
        commonNavigator.isReselectWhenLayout = false
        // The first tab is marked selected to match the pager's starting page.
        commonNavigator.onPageSelected(0)
        val magicIndicator = mBinding.dynamicLayout.indicatorFirstLevel
        magicIndicator.navigator = commonNavigator
        MagicIndicatorUtils.bindForViewPager(reuse, magicIndicator)

    }

    /**
     * This is assigned in onInit, and reading it before then throws.
     */
    private lateinit var mChannelVM: OneLevelChannelVM
    override fun initListeners() {
        // Each emitted channel list rebuilds every tab and page from scratch.
        mChannelVM.channelList.observe(this) {
            loadingDialog.dismiss()
            // 列表获取成功
            mBinding.dynamicLayout.errorView.root.visibility = View.GONE
            mBinding.dynamicLayout.rlContent.visibility = View.VISIBLE
            // 当收到一级分类列表后，同步到二级分类组件中去，从而更新二级分类内容
            setupTabs(it)
        }

        mChannelVM.errorMsg.observe(this) {
            loadingDialog.dismiss()
            // 列表获取失败
            mBinding.dynamicLayout.errorView.root.visibility = View.VISIBLE
            mBinding.dynamicLayout.rlContent.visibility = View.GONE
        }
    }

    override fun getStatusBarView(): View {
        return mBinding.dynamicLayout.statusView
    }

    override fun onLazyLoad() {
        initView()
        loadData()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_dynamic
    }

    /**
     * The pulse animation on the sign-in icon runs only while the fragment is resumed: it is
     * cleared here and restarted in onResume.
     */
    override fun onPause() {
        super.onPause()
        mBinding.dynamicLayout.ivSignIn.clearAnimation()
    }

    override fun onResume() {
        super.onResume()
        Logger.tag("APS").log("---dynamic---onResume---")
        mBinding.dynamicLayout.ivSignIn.startAnimation(Utils.createPulseAnimation(1.1f))
    }

    override fun onInit() {
        mChannelVM = getFragmentViewModel(OneLevelChannelVM::class.java)
    }

    override fun initView() {
        mBinding.viewModel = mChannelVM

        // 签到
        mBinding.dynamicLayout.ivSignIn.clickNoRepeat {
            // A non-null user value counts as logged in; otherwise the user is sent to login.
            if (sharedViewModel.userLiveData.value != null)
                navController.navigate(R.id.action_dynamicFragment_to_signInFragment)
            else
                navController.navigate(R.id.action_dynamicFragment_to_loginFragment)
        }

        // 添加自己的壁纸
        mBinding.dynamicLayout.ivAddSelfWallpaper.clickNoRepeat {
            if (sharedViewModel.userLiveData.value != null)
                UploadDialog.showChooseUploadTypeDialog(
                    context2,
                    {
                        // The first callback opens the image gallery and the second opens the
                        // video gallery.
                        PictureSelectorUtils.openImageGallery(mActivity, 101)
                    },
                    {
                        PictureSelectorUtils.openVideoGallery(mActivity)
                    }
                )
            else
                navController.navigate(R.id.action_dynamicFragment_to_loginFragment)
        }

        // 搜索
        mBinding.dynamicLayout.rlSearch.clickNoRepeat {
            navController.navigate(R.id.action_dynamicFragment_to_searchFragment)
        }

        // 请求异常页中的重试按钮
        mBinding.dynamicLayout.errorView.tvRetry.clickNoRepeat {
            loadData()
        }
    }

    override fun loadData() {
        // Both observers in initListeners dismiss loadingDialog when a result or an error arrives.
        showLoading()
        lifecycleScope.launch {
            // The request runs in lifecycleScope, so it is cancelled if the fragment is destroyed
            // first.
            mChannelVM.loadChannels()
        }
    }

}
