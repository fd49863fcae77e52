/*
 * Shows a paged three-column grid of the signed-in user's wallpapers for one of four lists, chosen
 * by the "pageType" argument, and reloads it when event-bus messages arrive. initViews reads the
 * argument, builds the adapter and calls onReady to set up the grid, click navigation and
 * pull-to-refresh; initListeners observes only the view-model LiveData that matches pageType. Each
 * load goes through onLoadComplete, which requests page `page` of the current paperType. The
 * result comes back through LiveData into updatePageList, which clears the list on page 1, appends
 * the records and advances `page`. onReady reads wallpaperViewModel, so onInit must have run
 * before initViews.
 */
package com.selrario.main.ui.my

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.data.User
import app.util.DensityUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selrario.app.base.BaseLazyVmFragment
import com.selrario.app.common.getErrorView
import com.selrario.app.common.smartConfig
import com.selrario.app.common.smartDismiss
import com.selrario.app.network.entity.PageList
import com.selrario.app.utils.PictureSelectorUtils
import com.selrario.app.widget.GridSpacingItemDecoration
import com.selrario.main.R
import com.selrario.main.adapter.MyPaperListAdapter
import com.selrario.main.bean.Wallpaper
import com.selrario.main.databinding.FragmentMyPaperBinding
import com.selrario.main.util.UploadDialog
import com.selrario.main.vm.WallpaperViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.launch
import log.Logger

class MyPaperFragment : BaseLazyVmFragment<FragmentMyPaperBinding>() {

    /**
     * Assigned in onInit; initViews, onReady and every observer read it, so it must be set first.
     */
    private lateinit var wallpaperViewModel: WallpaperViewModel
    private lateinit var errorView: View
    private lateinit var adapter: MyPaperListAdapter

    /**
     * Header view handed over by the adapter's first callback. It stays null until then, so the
     * offsetEvent observer does nothing before the header exists.
     */
    private var layout: LinearLayout? = null
    /**
     * Holds the raw value 50 until onReady replaces it with a pixel value.
     */
    private var topPadding = 50

    /**
    *数据请求页数
    */
    private var page = 1


    /**
     * List shown by this fragment, 1 to 4, read in initViews. It picks the observed LiveData and
     * the event names. Value 4 also puts a placeholder at the head of the list.
     */
    private var pageType = 1

    //2 动图   3:3D
    private var paperType = 2

    /**
     * Runs for every page result of this list. When current equals pages (the last page) or pages
     * is 0, it passes true to smartDismiss, so pages = 3 with current = 3 passes true. For list 4
     * a placeholder is inserted at index 0 on page 1. For the other lists, an empty result leaves
     * one placeholder item instead of an empty grid.
     */
    private fun updatePageList(pageList: PageList<MutableList<Wallpaper>>) {
        hideLoading()
        binding.smartRefreshLayout.smartDismiss(pageList.current == pageList.pages || pageList.pages == 0)
        if (pageList.current == 1) {
            adapter.data.clear()
            if (pageType == 4) {
                adapter.data.add(0, wallpaperViewModel.createPlaceholderType5())
            }
        }
        adapter.data.addAll(pageList.records)
        if (pageType != 4) {
            if (adapter.data.size == 0) {
                adapter.data.add(wallpaperViewModel.createPlaceholderType4())
            }
        }
        adapter.notifyDataSetChanged()

        // Advanced only when a result arrives. An error leaves page unchanged, so a retry or
        // load-more asks for the same page again.
        page++
    }

    /**
     * Does nothing without a signed-in user. Otherwise it calls fetchPageTypeNum for this pageType
     * with the user's uid and token.
     */
    private fun fetchPaperTypeNum() {
        val userData = sharedViewModel.userLiveData.value
        if (userData == null) return
        lifecycleScope.launch {
            wallpaperViewModel.fetchPageTypeNum(
                pageType,
                userData.uid,
                userData.token
            )
        }
    }

    /**
     * Restarting at 1 makes the next result take the current == 1 branch in updatePageList, which
     * clears the old items.
     */
    private fun resetPageAndLoad() {
        page = 1
        onLoadComplete()
    }

    override fun initListeners() {


        // Only this list's LiveData is observed, so results the view model publishes for the other
        // three lists never reach this grid.
        when (pageType) {
            1 -> {
                wallpaperViewModel.pageType1.observe(this, Observer { pageList ->
                    pageList?.apply {
                        updatePageList(pageList)
                    }
                })

            }

            2 -> {
                wallpaperViewModel.pageType2.observe(this, Observer { pageList ->
                    pageList?.apply {
                        updatePageList(pageList)
                    }
                })
            }

            3 -> {
                wallpaperViewModel.pageType3.observe(this, Observer { pageList ->
                    pageList?.apply {
                        updatePageList(pageList)
                    }
                })
            }

            4 -> {
                wallpaperViewModel.pageDefault.observe(this, Observer { pageList ->
                    pageList?.apply {
                        updatePageList(pageList)
                    }
                })
            }
        }

        //监听所有错误
        wallpaperViewModel.errorMessage.observe(this, Observer {
            // Stops the loading view and the refresh spinner on any error. Passing false to
            // smartDismiss leaves load-more available for a retry.
            hideLoading()
            binding.smartRefreshLayout.smartDismiss(false)
        })
        //监听列表滚动，设置app bar偏移距离，达到折叠效果
        LiveEventBus.get("offsetEvent", Int::class.java)
            .observe(this, Observer { offset ->
                layout?.run {
                    // Offsets from -topPadding upward keep the full topPadding; only smaller
                    // offsets switch to the scaled padding in the else branch.
                    if (-offset <= topPadding) {
                        setPadding(0, topPadding, 0, 0)
                    } else {
                        setPadding(0, topPadding - offset / 5, 0, 0)
                    }
                }
            })


        // Each list listens to its own tab event and its own change event. The tab event sets
        // paperType and reloads from page 1. The change event calls fetchPaperTypeNum and then
        // reloads.
        when (pageType) {
            1 -> {
                LiveEventBus.get("zanTabEvent", Int::class.java).observe(this, Observer {
                    Logger.tag("APS").d("zan----->" + it)
                    // paperType is set before the reload, so both the request and any later detail
                    // navigation use the new kind.
                    paperType = it
                    resetPageAndLoad()
                })

                    LiveEventBus.get<String>("clickZanEvent")
                        .observe(this, Observer {
                            lifecycleScope.launch {
                                fetchPaperTypeNum()
                                resetPageAndLoad()
                            }

                        })

            }

            2 -> {
                LiveEventBus.get("usedTabEvent", Int::class.java).observe(this, Observer {
                    Logger.tag("APS").d("use----->" + it)
                    paperType = it
                    resetPageAndLoad()
                })

                    LiveEventBus.get<String>("clickUsedEvent")
                        .observe(this, Observer {
                            lifecycleScope.launch {
                                fetchPaperTypeNum()
                                resetPageAndLoad()
                            }

                        })
            }

            3 -> {
                LiveEventBus.get("buyTabEvent", Int::class.java).observe(this, Observer {
                    Logger.tag("APS").d("buy----->" + it)
                    paperType = it
                    resetPageAndLoad()
                })

                    LiveEventBus.get<String>("clickBuyEvent")
                        .observe(this, Observer {
                            lifecycleScope.launch {
                                fetchPaperTypeNum()
                                resetPageAndLoad()
                            }

                        })
            }

            4 -> {
                LiveEventBus.get("myPaperTabEvent", Int::class.java).observe(this, Observer {
                    Logger.tag("APS").d("my----->" + it)
                    paperType = it
                    resetPageAndLoad()
                })


                //发生上传
                LiveEventBus.get<String>("myPaperUploadEvent")
                    .observe(this, Observer {
                        lifecycleScope.launch {
                            fetchPaperTypeNum()
                            resetPageAndLoad()
                        }


                    })
            }
        }




        // A non-null user triggers a reload only if the fragment is resumed when the coroutine
        // runs; otherwise the event is ignored.
        LiveEventBus.get("loginEvent", User::class.java).observe(this, Observer {
            if (it != null) {
                lifecycleScope.launch {
                    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                        resetPageAndLoad()
                    }
                }
            }
        })
    }

    override fun onLazyLoad() {
        // The first load uses the current page, which is still 1 unless a reset or earlier result
        // changed it.
        onLoadComplete()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_paper
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Missing arguments, or a missing key, fall back to list 1.
        pageType = arguments?.getInt("pageType", 1) ?: 1

        // Retrying from the error view shows the loading state and restarts at page 1.
        errorView = getErrorView {
            showLoading()
            resetPageAndLoad()
        }

        // The first callback centres the header horizontally, stores it for the offset observer
        // and applies topPadding. The cast means the header's layoutParams must be
        // FrameLayout.LayoutParams. The second callback opens the upload-type dialog only for a
        // signed-in user and sends everyone else to login.
        adapter = MyPaperListAdapter({ llLayout ->
            val params = llLayout.layoutParams as FrameLayout.LayoutParams
            params.gravity = Gravity.CENTER_HORIZONTAL
            layout = llLayout
            layout?.setPadding(0, topPadding, 0, 0)


        }, {
            if (sharedViewModel.userLiveData.value != null) {
                UploadDialog.showChooseUploadTypeDialog(mContext, {
                    PictureSelectorUtils.openImageGallery(mActivity, 101)
                }, {
                    PictureSelectorUtils.openVideoGallery(mActivity)
                })
            } else {
                navController.navigate(R.id.action_myPaperFragment_to_loginFragment)
            }
        })

        onReady()


    }

    override fun onInit() {
        wallpaperViewModel = getActivityViewModel(WallpaperViewModel::class.java)
    }

    override fun onReady() {
        // Only the second assignment survives, so topPadding ends up as 50dp converted to pixels.
        topPadding = DensityUtil.dp2px(95f);
        binding.viewModel = wallpaperViewModel
        topPadding = DensityUtil.dp2px(50f);

        val layoutManager = GridLayoutManager(activity, 3)
        // Items of view type 2 span all three columns; every other item fills one cell.
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (adapter.getItemViewType(position) == 2) {
                    layoutManager.spanCount
                } else {
                    1
                }
            }
        })

        binding.recyclerView.layoutManager = layoutManager


        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                3, DensityUtil.dp2px(8f), false, false
            )
        )
        // With no item animator, the notifyDataSetChanged call in updatePageList redraws the list
        // without change animations.
        binding.recyclerView.setItemAnimator(null);

        binding.recyclerView.adapter = adapter

        adapter.setOnItemClickListener { _, _, position ->

            val type = adapter.getItemViewType(position)
            // Items of view types 2 and 3 ignore taps.
            if (type == 2 || type == 3) {
                return@setOnItemClickListener
            }

            val args = Bundle()
            args.putBoolean("isMyTag", true)
            args.putInt("pageType", pageType)
            // For list 4, position 0 is the placeholder, so a tap on position 3 sends index 2.
            args.putInt(
                "wallpaperIndexLocate",
                if (pageType == 4) position - 1 else position
            )
            // page already points past the last loaded page, so after two pages page is 3 and the
            // detail screen receives 2.
            args.putInt("page", page - 1)

            // paperType 1, 2 and 3 each open their own detail screen; any other value navigates
            // nowhere.
            when (paperType) {
                1 -> {
                    navController.navigate(R.id.action_myPaperFragment_to_jtDetailFragment, args)
                }

                2 -> {
                    navController.navigate(R.id.action_myPaperFragment_to_dtDetailFragment, args)
                }

                3 -> {
                    navController.navigate(R.id.action_myPaperFragment_to_3dDetailFragment, args)
                }
            }
        }

        //刷新
        binding.smartRefreshLayout.smartConfig()
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {

                // Load-more reuses the current page value, which already points to the next page.
                onLoadComplete()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                resetPageAndLoad()
            }

        })
    }

    /**
     * Without a user it ends the refresh with smartDismiss(true) and calls resetPages on the view
     * model. Otherwise it requests the current page with the user's uid and token. The result
     * arrives asynchronously through the LiveData observed in initListeners, not as a return
     * value.
     */
    override fun onLoadComplete() {
        val userData = sharedViewModel.userLiveData.value
        if (userData == null) {
            binding.smartRefreshLayout.smartDismiss(true)
            wallpaperViewModel.resetPages()
        } else {
            lifecycleScope.launch {
                wallpaperViewModel.getZanUsedList(
                    page, paperType, pageType, userData.uid, userData.token
                )
            }
        }
    }

}
