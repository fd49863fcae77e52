/*
 * Shows a tabbed screen of first-level wallpaper channels. loadData starts loadChannels on the
 * view model, and the view model's reply arrives through two observers. channelList builds one
 * D3WallpaperListFragment per channel in the ViewPager, with a matching indicator tab. errorMsg
 * swaps the content for an error view whose retry button reloads. mChannelVM is lateinit and is
 * only assigned in onInit, so onInit must run before initListeners, initView or loadData touch it.
 * The sign-in and upload buttons send the user to login when sharedViewModel holds no user.
 */
package com.selrario.main.ui.d3

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.selrario.app.base.BaseLazyVmFragment
import com.selrario.app.common.clickNoRepeat
import com.selrario.app.common.initFragment
import com.selrario.app.utils.MagicIndicatorUtils
import com.selrario.app.utils.PictureSelectorUtils
import com.selrario.app.utils.Utils
import com.selrario.main.R
import com.selrario.main.adapter.OneLevelIndicatorAdapter
import com.selrario.main.databinding.Fragment3dBinding
import com.selrario.main.ui.main.OneLevelChannelVM
import com.selrario.main.util.UploadDialog
import kotlinx.coroutines.launch
import log.Logger
import app.model.ChannelItem
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter

class D3Fragment : BaseLazyVmFragment<Fragment3dBinding>() {

    private lateinit var mChannelVM: OneLevelChannelVM

    /**
     * Tab titles are taken from the channel names in list order, so tab i matches the ViewPager
     * page i that setupTabs builds; clicking tab i jumps to that page.
     */
    private fun getIndicator(tabList: List<ChannelItem>): CommonNavigatorAdapter {
        return OneLevelIndicatorAdapter(mutableListOf<String>().apply {
            tabList.forEach { item -> add(item.name) }
        }) { index ->
            mBinding.d3Layout.vpPaper.currentItem = index
        }
    }

    private fun setupTabs(tabList: List<ChannelItem>) {
        // 对 ViewPager 的处理
        mBinding.d3Layout.vpPaper.initFragment(
            childFragmentManager,
            mutableListOf<Fragment>().apply {
                // Each channel gets its own list fragment; its arguments carry the channel id and
                // name, and its secondChannel data serialized to a JSON string by Gson.
                tabList.forEach { item ->
                    add(D3WallpaperListFragment().apply {
                        arguments = Bundle().apply {
                            putLong("oneLevelChannelId", item.id)
                            putString("oneLevelChannelName", item.name)
                            putString("secondChannelJson", Gson().toJson(item.secondChannel))
                        }
                    })
                }
            }
        )

        // 对 IndicatorTab 的处理
        val commonNavigator = CommonNavigator(mActivity).apply {
            // The label picks the fragment's getIndicator, since inside apply the receiver is the
            // CommonNavigator.
            adapter = this@D3Fragment.getIndicator(tabList)
            isReselectWhenLayout = false
            // This preselects tab 0, which matches the page the ViewPager shows first.
            onPageSelected(0)
        }
        mBinding.d3Layout.indicatorFirstLevel.navigator = commonNavigator

        // ViewPager 和 IndicatorTab 绑定
        MagicIndicatorUtils.bindForViewPager(
            mBinding.d3Layout.vpPaper,
            mBinding.d3Layout.indicatorFirstLevel
        )
    }

    override fun initListeners() {
        // Observe channels data
        mChannelVM.channelList.observe(this) {
            hideLoading()
            mBinding.d3Layout.errorView.root.visibility = View.GONE
            mBinding.d3Layout.rlContent.visibility = View.VISIBLE
            setupTabs(it)
        }

        // Observe error messages
        mChannelVM.errorMsg.observe(this) {
            hideLoading()
            mBinding.d3Layout.errorView.root.visibility = View.VISIBLE
            mBinding.d3Layout.rlContent.visibility = View.GONE
        }
    }

    override fun getStatusBarView(): View = mBinding.d3Layout.statusView

    override fun onLazyLoad() {
        initView()
        loadData()
    }

    override fun getLayoutId(): Int = R.layout.fragment_3d

    override fun onPause() {
        super.onPause()
        // The pulse animation that onResume starts is stopped while the fragment is not in front,
        // and onResume starts it again.
        mBinding.d3Layout.ivSignIn.clearAnimation()
    }

    override fun onResume() {
        super.onResume()
        Logger.tag("APS").log("---d3---onResume---")
        // 动画
        mBinding.d3Layout.ivSignIn.startAnimation(Utils.createPulseAnimation(1.1f))
    }

    override fun onInit() {
        // Initialize ViewModels
        mChannelVM = getFragmentViewModel(OneLevelChannelVM::class.java)
    }

    override fun initView() {
        mBinding.viewModel = mChannelVM

        // 签到事件
        mBinding.d3Layout.ivSignIn.clickNoRepeat {
            // A non-null user value counts as logged in; otherwise the click opens login instead
            // of sign-in.
            if (sharedViewModel.userLiveData.value != null) {
                navController.navigate(R.id.action_d3Fragment_to_signInFragment)
            } else {
                navController.navigate(R.id.action_d3Fragment_to_loginFragment)
            }
        }

        // 点击上传壁纸
        mBinding.d3Layout.ivAddSelfWallpaper.clickNoRepeat {
            if (sharedViewModel.userLiveData.value != null) {
                UploadDialog.showChooseUploadTypeDialog(
                    mContext,
                    { PictureSelectorUtils.openImageGallery(mActivity, 101) },
                    { PictureSelectorUtils.openVideoGallery(mActivity) }
                )
            } else {
                navController.navigate(R.id.action_mainFragment_to_loginFragment)
            }
        }

        // 进入搜索页面
        mBinding.d3Layout.rlSearch.clickNoRepeat {
            navController.navigate(R.id.action_d3Fragment_to_searchFragment)
        }

        // 加载失败重试
        mBinding.d3Layout.errorView.tvRetry.clickNoRepeat {
            loadData()
        }
    }

    override fun loadData() {
        showLoading()
        // Loading is hidden again only by the channelList or errorMsg observer, so the view model
        // must post one of them for the spinner to go away.
        lifecycleScope.launch {
            mChannelVM.loadChannels()
        }
    }
}
