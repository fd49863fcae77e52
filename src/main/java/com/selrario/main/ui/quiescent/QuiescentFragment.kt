/*
 * Builds the static wallpaper screen. On the first lazy load it wires the header buttons and asks
 * OneLevelChannelVM for channels. Each returned channel becomes a JTWallpaperListFragment page in
 * a ViewPager, with a tab strip above it. A result or an error closes the loading dialog and
 * switches between the content and error views, and the retry button repeats the request.
 * channelVM is lateinit, so onInit has to run before any observer or onReady touches it.
 */
package com.selrario.main.ui.quiescent

import android.content.Intent
import android.os.Bundle
import android.view.View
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
import com.selrario.main.databinding.FragmentQuiescentBinding
import com.selrario.main.ui.main.OneLevelChannelVM
import com.selrario.main.util.UploadDialog
import kotlinx.coroutines.launch
import log.Logger
import app.model.ChannelItem
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter

/**
 * 文件说明:静止
 */
class QuiescentFragment : BaseLazyVmFragment<FragmentQuiescentBinding>() {

    /**
     * Assigned in onInit and used by the observers, the layout binding and the load call.
     */
    private lateinit var channelVM: OneLevelChannelVM

    /**
     * 创建第一层指示器适配器
     */
    private fun createIndicatorAdapter(tabList: List<ChannelItem>): CommonNavigatorAdapter =
        OneLevelIndicatorAdapter(tabList.map { it.name }) {
            // Tapping a tab moves the pager to the same index; indices line up because titles and
            // pages are built from the same list in the same order.
            binding.quiescentLayout.vpPaper.currentItem = it
        }

    private fun initTabs(tabList: List<ChannelItem>) {
        //第一层
        val firstLevelVp = binding.quiescentLayout.vpPaper
        //第二层
        val fragments = tabList.map {
            // Each page gets its channel's id and name, plus its second-level channels packed as
            // JSON so the list fits into a Bundle.
            val args = Bundle().apply {
                putLong("oneLevelChannelId", it.id)
                putString("oneLevelChannelName", it.name)
                putString("secondChannelJson", Gson().toJson(it.secondChannel))
            }
            JTWallpaperListFragment().apply {
                arguments = args
            }
        }
        // The pages are handed to childFragmentManager, so they are managed under this fragment
        // rather than the activity.
        firstLevelVp.initFragment(childFragmentManager, fragments)


        //MagicIndicator
        val firstIndicator = binding.quiescentLayout.indicatorFirstLevel
        val navigator = CommonNavigator(mActivity)
        navigator.adapter = createIndicatorAdapter(tabList)
        // With reselect on layout off, onPageSelected(0) starts the strip on the first tab,
        // matching the pager's first page.
        navigator.isReselectWhenLayout = false
        navigator.onPageSelected(0)
        firstIndicator.navigator = navigator
        // Binding strip and pager makes swipes move the selected tab as well as taps moving the
        // page.
        MagicIndicatorUtils.bindForViewPager(firstLevelVp, firstIndicator)
    }

    override fun initListeners() {
        // Every emission rebuilds all tabs and pages from the new list; for example, a successful
        // retry replaces the whole set.
        channelVM.channelList.observe(this) {
            loadingDialog.dismiss()
            binding.quiescentLayout.errorView.root.visibility = View.GONE
            binding.quiescentLayout.rlContent.visibility = View.VISIBLE
            initTabs(it)
        }
        // Any error hides the content, including tabs from an earlier success, and shows the error
        // view with its retry button.
        channelVM.errorMsg.observe(this) {
            loadingDialog.dismiss()
            binding.quiescentLayout.errorView.root.visibility = View.VISIBLE
            binding.quiescentLayout.rlContent.visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_quiescent
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun getStatusBarView(): View = binding.quiescentLayout.statusView

    /**
     * The sign-in icon pulses only while resumed: it starts in onResume and is cleared here.
     */
    override fun onPause() {
        super.onPause()
        binding.quiescentLayout.ivSignIn.clearAnimation()
    }

    override fun onResume() {
        super.onResume()
        Logger.tag("APS").log("---quiescent---onResume---")
        binding.quiescentLayout.ivSignIn.startAnimation(Utils.createPulseAnimation(1.1f))
    }

    override fun onInit() {
        channelVM = getFragmentViewModel(OneLevelChannelVM::class.java)
    }

    /**
     * The first lazy load both wires the UI and starts the channel request.
     */
    override fun onLazyLoad() {
        onReady()
        onLoadComplete()
    }

    override fun onReady() {
        binding.viewModel = channelVM

        // A non-null userLiveData value counts as logged in; otherwise the user is sent to login.
        binding.quiescentLayout.ivSignIn.clickNoRepeat {
            sharedViewModel.userLiveData.value?.let {
                //已登录
                navController.navigate(R.id.action_quiescentFragment_to_signInFragment)
            } ?: run {
                navController.navigate(R.id.action_quiescentFragment_to_loginFragment)
            }
        }
        // Picking an image opens the gallery with request code 101, picking a video opens the
        // video gallery, and signed-out users go to login.
        binding.quiescentLayout.ivAddSelfWallpaper.clickNoRepeat {
            sharedViewModel.userLiveData.value?.let {
                //已登录
                UploadDialog.showChooseUploadTypeDialog(mContext, uploadJT = {
                    PictureSelectorUtils.openImageGallery(mActivity, 101)
                }, uploadDT = {
                    PictureSelectorUtils.openVideoGallery(mActivity)
                })
            } ?: run {
                navController.navigate(R.id.action_quiescentFragment_to_loginFragment)
            }
        }
        binding.quiescentLayout.rlSearch.clickNoRepeat {
            navController.navigate(R.id.action_quiescentFragment_to_searchFragment)
        }
        // Retry only reloads the data; the click handlers set up in onReady are not wired again.
        binding.quiescentLayout.errorView.tvRetry.clickNoRepeat {
            onLoadComplete()
        }
    }

    override fun onLoadComplete() {
        // loadingDialog is closed by the channelList and errorMsg observers once a result comes
        // in.
        showLoading()
        lifecycleScope.launch {
            // The request runs in lifecycleScope, so it is cancelled if this fragment's lifecycle
            // is destroyed.
            channelVM.loadChannels()
        }
    }
}
