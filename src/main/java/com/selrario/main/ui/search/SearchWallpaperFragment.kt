/*
 * Shows wallpaper search results of one type in a two-column grid with pull-to-refresh and
 * load-more. The type comes from the fragment arguments, and the search key arrives on the
 * "searchEvent" bus. Each load passes page, type, key and user uid to
 * SearchViewModel.loadSearchList. The view model's page LiveData for this type then feeds
 * renderPageList, which fills the adapter and advances page. searchViewModel is assigned in onInit
 * and must exist before initListeners observes it.
 */
package com.selrario.main.ui.search

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selrario.app.base.BaseLazyVmFragment
import com.selrario.app.common.getErrorView
import com.selrario.app.common.getSpanSizeGridLayoutManager
import com.selrario.app.common.smartConfig
import com.selrario.app.common.smartDismiss
import com.selrario.app.network.entity.PageList
import com.selrario.main.R
import com.selrario.main.adapter.WallpaperListAdapter
import com.selrario.main.bean.Wallpaper
import com.selrario.main.databinding.FragmentSearchWallpaperBinding
import com.selrario.main.vm.SearchViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.launch

class SearchWallpaperFragment : BaseLazyVmFragment<FragmentSearchWallpaperBinding>() {

    private lateinit var searchViewModel: SearchViewModel
    /**
     * Holds the next page to request. renderPageList increments it after each delivered page, so
     * setting it to 1 starts the search over.
     */
    private var page = 1
    private lateinit var wallpaperAdapter: WallpaperListAdapter
    private lateinit var errorView: View
    /**
     * Picks both the LiveData this fragment observes and the detail destination it opens. It
     * defaults to 1 when the argument is absent.
     */
    private var wallpaperType = 1
    private var searchKey = ""

    override fun getLayoutId() = R.layout.fragment_search_wallpaper

    override fun initViews(savedInstanceState: Bundle?) {
        // type 1 静图  2 动态 3 3D
        wallpaperType = arguments?.getInt("wallpaperType", 1) ?: 1
        // Retrying from the error view reloads from the first page.
        errorView = getErrorView {
            page = 1
            onLoadComplete()
        }
        wallpaperAdapter = WallpaperListAdapter { }
        wallpaperAdapter.isUseEmpty = true
        wallpaperAdapter.setOnItemClickListener { _, _, position ->
            //类型为2的条目不做任何处理
            if (wallpaperAdapter.getItemViewType(position) != 2) {
                val bundle = Bundle()
                // Passes the last page already loaded, because page was incremented after
                // rendering. After two pages, page is 3, so the detail screen gets 2.
                bundle.putInt("page", page - 1)
                bundle.putInt("wallpaperIndexLocate", position)
                bundle.putString("wallpaperCover", wallpaperAdapter.getItem(position).smallPic)
                bundle.putBoolean("enableRefresh", false)
                bundle.putBoolean("fromSearch", true)
                bundle.putString("searchKey", searchKey)
                when (wallpaperType) {
                    1 -> { //静止壁纸
                        navController.navigate(R.id.action_searchFragment_to_jtDetailFragment, bundle)
                    }
                    2 -> { //动态壁纸
                        navController.navigate(R.id.action_searchFragment_to_dtDetailFragment, bundle)
                    }
                    3 -> { //3D壁纸
                        navController.navigate(R.id.action_searchFragment_to_3dDetailFragment, bundle)
                    }
                }
            }
        }
        mBinding.recycler.adapter = wallpaperAdapter
        // View type 2 spans both columns; every other item takes one, giving two per row.
        mBinding.recycler.layoutManager = getSpanSizeGridLayoutManager(2) {
            if (wallpaperAdapter.getItemViewType(it) == 2) {
                2
            } else {
                1
            }
        }
        mBinding.smartRefresh.smartConfig()
        mBinding.smartRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                onLoadComplete()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Keeps page as it is, since it already points at the next page.
                onLoadComplete()
            }
        })
        // Each new key resets paging and reloads. The observer is bound to this fragment's
        // lifecycle.
        LiveEventBus.get<String>("searchEvent").observe(this, Observer {
            searchKey = it
            page = 1
            onLoadComplete()
        })
    }

    override fun initListeners() {
        when (wallpaperType) {
            1 -> {
                searchViewModel.typeOnePages.observe(this, Observer {
                    renderPageList(it)
                })
            }
            2 -> {
                searchViewModel.typeTwoPages.observe(this, Observer {
                    renderPageList(it)
                })
            }
            3 -> {
                searchViewModel.typeThreePages.observe(this, Observer {
                    renderPageList(it)
                })
            }
        }
        // Only a searchType equal to this fragment's type applies. It stops the refresh layout
        // with false and shows the error view as the adapter's empty view.
        searchViewModel.searchType.observe(this, Observer {
            if (it == wallpaperType) {
                mBinding.smartRefresh.smartDismiss(false)
                wallpaperAdapter.setEmptyView(errorView)
                wallpaperAdapter.notifyDataSetChanged()
            }
        })
    }


    private fun renderPageList(pList: PageList<MutableList<Wallpaper>>?) {
        pList?.apply {
            // Passes true when the last page has arrived or there are no pages at all. For
            // example, current 3 with pages 3 gives true.
            mBinding.smartRefresh.smartDismiss(current == pages || pages == 0)
            // A first page replaces the old results instead of appending to them, and posts an
            // empty string on "searchHotHistoryUIEvent".
            if (current == 1) {
                LiveEventBus.get<String>("searchHotHistoryUIEvent").post("")
                wallpaperAdapter.data.clear()
                //如果没有数据就提示没有搜索到
                if (records.isEmpty()) {
                    // The type-4 placeholder stands in for the no-results prompt, so the list is
                    // never left empty.
                    records.add(Wallpaper().apply { type = 4 })
                }
            }
            // Advances page past the one just rendered.
            page++
            wallpaperAdapter.data.addAll(records)
            wallpaperAdapter.notifyDataSetChanged()
        }
    }

    override fun onInit() {
        searchViewModel = getActivityViewModel(SearchViewModel::class.java)
    }

    override fun onLazyLoad() {
    }

    override fun onLoadComplete() {
        // Requests the current page inside lifecycleScope. uid is null when the shared user value
        // is null.
        lifecycleScope.launch {
            searchViewModel.loadSearchList(
                page, wallpaperType, searchKey, sharedViewModel.userLiveData.value?.uid
            )
        }
    }

}
