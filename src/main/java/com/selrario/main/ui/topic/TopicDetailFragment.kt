/*
 * Shows one topic's wallpapers in a two-column grid, loading them page by page through the
 * activity-scoped WallpaperViewModel. init reads the topic id and title from the arguments and
 * wires up the grid, pull-to-refresh and load-more. onLazyLoad then starts the first fetch. Every
 * request goes through loadData with the current page, and results come back through the
 * topicDetailPage observer rather than as return values. Tapping an item opens a detail screen
 * chosen by the item's type.
 */
package com.selrario.main.ui.topic

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.selrario.app.base.BaseLazyVmFragment
import com.selrario.app.common.clickNoRepeat
import com.selrario.app.common.getErrorView
import com.selrario.app.common.loadUrl
import com.selrario.app.common.smartConfig
import com.selrario.app.common.smartDismiss
import com.selrario.main.R
import com.selrario.main.adapter.WallpaperListAdapter
import com.selrario.main.bean.Wallpaper
import com.selrario.main.databinding.FragmentTopicDetailBinding
import com.selrario.main.vm.WallpaperViewModel
import kotlinx.coroutines.launch
import app.util.ResourceHelper

class TopicDetailFragment : BaseLazyVmFragment<FragmentTopicDetailBinding>() {

    /**
     * Assigned in onInit; initListeners and loadData both use it and fail if it is still unset.
     */
    private lateinit var wallpaperViewModel: WallpaperViewModel
    private lateinit var adapter: WallpaperListAdapter
    private lateinit var errorView: View
    /**
     * The next page to request: it starts at 1 and the page observer raises it after each
     * delivered page.
     */
    private var page = 1
    private var topicId: String = "0"
    private var topicTitle: String = ""

    private fun reload() {
        page = 1
        showLoading()
        loadData()
    }

    override fun initListeners() {
        wallpaperViewModel.topicDetailPage.observe(this, {
            dismissLoading()
            // Passes true when the last page has arrived (current 3 of pages 3) or when the topic
            // has no pages at all.
            binding.smartRefresh.smartDismiss(it.current == it.pages || it.pages == 0)
            // Page 1 means a first load or a refresh, so old items are dropped and the header
            // image takes the first record's cover.
            if (it.current == 1) {
                page = 1
                adapter.data.clear()
                if (it.records.isNotEmpty()) {
                    binding.ivBgTop.loadUrl(mContext, it.records[0].coverUrl)
                }
            }
            // After page 1 arrives, page becomes 2, so the next load-more asks for page 2.
            page += 1
            adapter.data.addAll(it.records)
            if (adapter.data.size == 0) {
                // type 4 is the placeholder item for an empty topic
                adapter.data.add(Wallpaper().apply { type = 4 })
            }
            adapter.notifyDataSetChanged()
        })
        wallpaperViewModel.errorMessage.observe(this, {
            dismissLoading()
            binding.smartRefresh.smartDismiss(false)
            // The error view's click handler calls reload, which restarts from page 1.
            adapter.setEmptyView(errorView)
            adapter.notifyDataSetChanged()
        })
    }

    override fun getLayoutId(): Int
        = R.layout.fragment_topic_detail

    override fun onLazyLoad() {
        reload()
    }

    override fun isStatusBarDark(): Boolean
        = false

    override fun getStatusBarView(): View {
        return binding.statusView
    }

    override fun init(savedInstanceState: Bundle?) {
        adapter = WallpaperListAdapter {}
        adapter.apply {
            isUseEmpty = true
        }
        errorView = getErrorView {
            reload()
        }
        topicId = arguments?.getString("topicId") ?: "0"
        topicTitle = arguments?.getString("topicTitle") ?: ResourceHelper.getString(mContext, R.string.wallpaperTopic)
        binding.toolbar.title = topicTitle
        initView()
    }

    override fun onInit() {
        wallpaperViewModel = getActivityViewModel(WallpaperViewModel::class.java)
    }

    override fun initView() {
        binding.rvWallpaperList.apply {
            layoutManager = GridLayoutManager(mActivity, 2)
            itemAnimator = null
            adapter = this@TopicDetailFragment.adapter
        }
        binding.smartRefresh.smartConfig()
        binding.smartRefresh.setOnRefreshListener {
            // Unlike reload, this shows no loading dialog; the old items stay visible until the
            // observer clears them when page 1 returns.
            page = 1
            loadData()
        }
        binding.smartRefresh.setOnLoadMoreListener {
            loadData()
        }
        adapter.setOnItemClickListener { _, _, position ->
            val bundle = Bundle().apply {
                // page has already been advanced past the last loaded page
                putInt("page", page - 1)
                putInt("wallpaperIndexLocate", position)
                putString("wallpaperCover", adapter.getItem(position).coverUrl)
                putString("topicId", topicId)
                putBoolean("enableRefresh", false)
                putBoolean("enableLoadMore", false)
                putBoolean("fromTopic", true)
            }
            // Only types 1, 2 and 3 navigate; any other type, including the empty-topic
            // placeholder, ignores the tap.
            when (adapter.getItem(position).type) {
                1 -> navController.navigate(R.id.action_topicDetailFragment_to_jtDetailFragment, bundle)
                2 -> navController.navigate(R.id.action_topicDetailFragment_to_dtDetailFragment, bundle)
                3 -> navController.navigate(R.id.action_topicDetailFragment_to_3dDetailFragment, bundle)
            }
        }
        binding.ivBack.clickNoRepeat {
            goBack()
        }
    }

    override fun loadData() {
        lifecycleScope.launch {
            // Nothing is returned here; the result or error reaches the observers set up in
            // initListeners.
            wallpaperViewModel.fetchTopicDetail(page, topicId)
        }
    }

}
