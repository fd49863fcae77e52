/*
 * Shows a paged list of wallpaper topics with pull-to-refresh and load-more, and opens a detail
 * screen when an item is tapped. Paging state lives in page: resetAndLoad and onRefresh set it to
 * 1, onLoadComplete asks WallpaperViewModel for that page, and the topicPage observer fills the
 * adapter and advances the counter. Errors swap in the error view. When the sign detail reports
 * fewer than two browses, a BrowseTask starts and is paused and resumed with the fragment.
 */
package com.selrario.main.ui.topic

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selrario.app.base.BaseLazyVmFragment
import com.selrario.app.common.clickNoRepeat
import com.selrario.app.common.getEmptyView
import com.selrario.app.common.getErrorView
import com.selrario.app.common.smartConfig
import com.selrario.app.common.smartDismiss
import com.selrario.main.R
import com.selrario.main.adapter.TopicAdapter
import com.selrario.main.databinding.FragmentTopicBinding
import com.selrario.main.util.BrowseTask
import com.selrario.main.vm.WallpaperViewModel
import com.selrario.signin.vm.SignViewModel
import com.rxlife.coroutine.RxLifeScope
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.launch
import app.util.ResourceHelper

class TopicFragment : BaseLazyVmFragment<FragmentTopicBinding>() {

    // 专题列表
    private lateinit var adapter: TopicAdapter
    private lateinit var topicViewModel: WallpaperViewModel

    // 空视图
    private lateinit var emptyView: View

    // 错误视图
    private lateinit var errorView: View
    /**
     * Next page to request; it rises only after a page arrives, so after a failure load-more asks
     * for the same page again.
     */
    private var page = 1
    private lateinit var signViewModel: SignViewModel
    private var browseTask: BrowseTask? = null


    private fun resetAndLoad() {
        page = 1
        showLoading()
        onLoadComplete()
    }

    override fun initListeners() {
        topicViewModel.topicPage.observe(this) { pageList ->
            hideLoading()
            // Last page when current equals pages, or when pages is 0 for an empty result; for
            // example, page 3 of 3 gives true.
            val b = pageList.current == pageList.pages || pageList.pages == 0
            smartDismiss(mBinding.smartRefresh, b)
            // The first page replaces the list, so a refresh does not duplicate items, while later
            // pages append.
            if (pageList.current == 1) {
                adapter.data.clear()
            }
            // The local counter advances rather than copying pageList.current, so after page 1
            // arrives the next load requests page 2.
            page++
            adapter.data.addAll(pageList.records)
            // Restores the empty view after a success, replacing any error view set by an earlier
            // failure.
            adapter.setEmptyView(emptyView)
            adapter.notifyDataSetChanged()
        }
        topicViewModel.errorMessage.observe(this) {
            hideLoading()
            smartDismiss(mBinding.smartRefresh, false)
            adapter.setEmptyView(errorView)
            adapter.notifyDataSetChanged()
        }

        signViewModel.signDetail.observe(this) {
            //需要任务浏览
            if (it.browseCount < 2) {
                // The callback runs its work only when a user is present, then requests self auth
                // with that user's uid and token and posts an empty string on browseTaskEvent.
                browseTask = BrowseTask {
                    val u = sharedViewModel.userLiveData.value
                    u?.let {
                        RxLifeScope().launch {
                            signViewModel.requestSelfAuth(it.uid, it.token)
                            LiveEventBus.get<String>("browseTaskEvent").post("")
                        }
                    }
                }
                // Starts at once; onPause and onResume then pause and resume it.
                browseTask!!.resume()
            }

        }
    }

    override fun getStatusBarView(): View {
        return mBinding.topBar.statusView
    }


    override fun onLazyLoad() {
        resetAndLoad()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_topic
    }

    override fun onDestroy() {
        super.onDestroy()
        browseTask?.reset()
    }

    override fun onPause() {
        super.onPause()
        // Only an unfinished task is paused, and onResume resumes only a paused one, so a finished
        // task is never restarted.
        browseTask?.let {
            if (!it.isFinished) {
                it.pause()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        browseTask?.let {
            if (it.isPaused) {
                it.resume()
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.topBar.ivBack.clickNoRepeat {
            goBack()
        }
        mBinding.topBar.tvTitle.text = ResourceHelper.getString(requireContext(), R.string.wallpaperTopic)
        adapter = TopicAdapter().apply {
            setOnItemClickListener { _, _, pos ->
                val bundle = Bundle()
                // The id goes into the bundle as a string, beside the title.
                bundle.putString("topicId", adapter.data[pos].id.toString())
                bundle.putString("topicTitle", adapter.data[pos].title)
                navController.navigate(R.id.action_mainFragment_to_topicDetailFragment, bundle)
            }
        }
        emptyView = getEmptyView(this@TopicFragment)
        errorView = getErrorView(this@TopicFragment) { }
        adapter.isUseEmpty = true
        onReady()
    }

    override fun onInit() {
        topicViewModel = getActivityViewModel(WallpaperViewModel::class.java)
        signViewModel = getActivityViewModel(SignViewModel::class.java)
    }

    override fun onReady() {
        smartConfig(mBinding.smartRefresh)
        mBinding.apply {
            // 专题列表
            recycler.adapter = adapter
            // 布局样式
            recycler.layoutManager = LinearLayoutManager(requireContext())
            mBinding.smartRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                //刷新逻辑
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Refresh restarts at page 1 so the observer clears the list; load-more keeps
                    // the current page.
                    page = 1
                    onLoadComplete()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    onLoadComplete()
                }
            })
        }
    }

    override fun onLoadComplete() {
        // getTopic returns nothing used here; the result reaches the topicPage or errorMessage
        // observers.
        lifecycleScope.launch {
            topicViewModel.getTopic(page)
        }
    }


}
