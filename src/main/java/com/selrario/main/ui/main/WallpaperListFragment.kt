/*
 * Shows one channel's wallpapers in a two-column grid and opens a detail screen for the tapped
 * item. init reads the channel arguments and the second-level channel JSON, builds the adapter and
 * the error view, then calls initView, which wires the grid, pull-to-refresh, load-more and the
 * shortcut entries. Every load goes through the WallpaperViewModel assigned in onInit, and errors
 * come back through its errorMessage observer. Subclasses supply getWallpaperType, which picks
 * both the list type requested and the detail screen opened.
 */
package com.selrario.main.ui.main

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.selrario.app.base.BaseLazyVmFragment
import com.selrario.app.common.clickNoRepeat
import com.selrario.app.common.getErrorView
import com.selrario.app.common.smartConfig
import com.selrario.app.common.smartDismiss
import com.selrario.main.R
import com.selrario.main.adapter.WallpaperListAdapter
import com.selrario.main.databinding.FragmentWallpaperListBinding
import com.selrario.main.vm.WallpaperViewModel
import com.xiaojinzi.component.impl.Router
import kotlinx.coroutines.launch
import log.Logger
import app.model.ChannelItem
import com.google.gson.reflect.TypeToken

abstract class WallpaperListFragment : BaseLazyVmFragment<FragmentWallpaperListBinding>() {

    lateinit var mWallpaperVM: WallpaperViewModel

    lateinit var mAdapter: WallpaperListAdapter

    /**
     * Falls back to 0 when the argument is missing.
     */
    private var oneLevelChannelId: Long = 0

    private var channelName: String = ""

    private lateinit var mErrorView: View

    /**
     * Assigned only in parseSecondChannelJson, to oneLevelChannelId as a string, and passed to the
     * detail screen on click.
     */
    lateinit var mCurrentClassId: String

    val wallpaperVM get() = mWallpaperVM
    val adapter get() = mAdapter
    val currentClassId get() = mCurrentClassId

    //为true时没有二级分类
    private var hasSecondChannel: Boolean = false

    /**
     * 1-based page passed to getList; resetAndReload and pull-to-refresh set it back to 1, and the
     * click bundle sends page - 1.
     */
    var page: Int = 1

    //区分二级ID的分类ID
    private var secondChannelId: Long = -1

    override fun getLayoutId(): Int {
        return R.layout.fragment_wallpaper_list
    }

    override fun init(savedInstanceState: Bundle?) {
        oneLevelChannelId = arguments?.getLong("oneLevelChannelId", 0) ?: 0
        channelName =
            arguments?.getString("oneLevelChannelName", getString(R.string.recommend))
                ?: getString(R.string.recommend)
        // A missing argument becomes "[]", which parses to an empty list and so sets
        // hasSecondChannel to true.
        val secondJsonStr = arguments?.getString("secondChannelJson") ?: "[]"
        parseSecondChannelJson(secondJsonStr)
        Logger.tag("APS")
            .log("----channelId--$oneLevelChannelId-----channelName--$channelName---")
        // The adapter hands its empty view to this callback so its top margin can follow the topic
        // bar.
        mAdapter = WallpaperListAdapter {
            updateEmptyViewMargin(it)
        }
        // mAdapter must exist before initView runs, because the span lookup and the RecyclerView
        // both read it.
        mAdapter.isUseEmpty = true
        // Tapping the error view starts again from page 1 with the loading indicator shown.
        mErrorView = getErrorView {
            resetAndReload()
        }
        initView()

    }

    /**
     * 调整空视图顶部间距
     */
    private fun updateEmptyViewMargin(emptyView: LinearLayout) {
        // A visible topic bar 120 px tall gives the empty view a top margin of -120, pulling it up
        // over the bar; a hidden bar gives 0.
        if (mBinding.llTopic.visibility == View.VISIBLE) {
            (emptyView.layoutParams as FrameLayout.LayoutParams).setMargins(
                0, -(mBinding.llTopic.height), 0, 0
            )
        } else {
            (emptyView.layoutParams as FrameLayout.LayoutParams).setMargins(
                0, 0, 0, 0
            )
        }
    }

    /**
     * 解析传递进来的二级数据
     * @param secondJsonStr 二级数据json数据
     */
    private fun parseSecondChannelJson(secondJsonStr: String) {
        try {
            val listType = object : TypeToken<List<ChannelItem>>() {}.type
            // Malformed JSON throws here, so the catch below leaves both flags at their defaults.
            val mAllChannelList: MutableList<ChannelItem> = Gson().fromJson(secondJsonStr, listType)
            // A non-empty list selects its first entry; an empty list sets hasSecondChannel to
            // true.
            if (mAllChannelList.isNotEmpty()) {
                secondChannelId = mAllChannelList[0].id
                mAllChannelList[0].selected = true
                hasSecondChannel = false
            } else {
                hasSecondChannel = true
            }
            mCurrentClassId = oneLevelChannelId.toString()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun resetAndReload() {
        page = 1
        showLoading()
        loadData()
    }

    override fun initListeners() {
        mWallpaperVM.let {
            // On an error, loading stops, the refresh ends as failed and the error view becomes
            // the empty view.
            it.errorMessage.observe(this) {
                hideLoading()
                mBinding.smartRefresh.smartDismiss(false)
                mAdapter.setEmptyView(mErrorView)
                mAdapter.notifyDataSetChanged()

            }
        }
    }


    override fun onLazyLoad() {
        resetAndReload()
    }

    override fun onInit() {
        mWallpaperVM = getActivityViewModel(WallpaperViewModel::class.java)
    }

    override fun initView() {
        mBinding.viewModel = mWallpaperVM
        val location = IntArray(2)  // 数组存放坐标，数组[0]为x轴坐标，数组[1]为y轴坐标
        mBinding.llTopic.getLocationOnScreen(location)
        Logger.tag("APS")
            .log("llTopic---" + location[0] + "----" + location[1])
        val gridLayoutManager = GridLayoutManager(mActivity, 2)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // With 2 columns, view types 2 and 4 span the whole row and every other type takes one
            // cell, so two regular items share a row.
            override fun getSpanSize(position: Int) = when (mAdapter.getItemViewType(position)) {
                2, 4 -> gridLayoutManager.spanCount
                else -> 1
            }
        }
        mBinding.rvWallpaperList.apply {
            layoutManager = gridLayoutManager
            // Removing the item animator stops change animations when rows are refreshed.
            setItemAnimator(null)
            adapter = mAdapter
        }
        mBinding.smartRefresh.smartConfig()
        mBinding.smartRefresh.setOnRefreshListener {
            page = 1
            loadData()
        }
        mBinding.smartRefresh.setOnLoadMoreListener { loadData() }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (mAdapter.getItemViewType(position) != 2) {
                val bundle = Bundle().apply {
                    putInt("page", page - 1)
                    putInt("wallpaperIndexLocate", position)
                    putString("wallpaperCover", mAdapter.getItem(position).cover)
                    putLong("oneLevelChannelId", oneLevelChannelId)
                    // The bundle flag is the inverse of the field: it is true when the parsed
                    // second-level list was non-empty.
                    if (hasSecondChannel) {
                        putBoolean("hasSecondChannel", false)
                    } else {
                        putBoolean("hasSecondChannel", true)
                    }
                    putLong("secondChannelID", secondChannelId)
                    putString("wallpaperClassId", mCurrentClassId)
                }
                // Type 1 opens the static detail screen, 2 the dynamic one and 3 the 3D one; any
                // other value does not navigate.
                when (getWallpaperType()) {
                    1 -> {
                        navController.navigate(R.id.action_mainFragment_to_jtDetailFragment, bundle)
                    }

                    2 -> {
                        navController.navigate(R.id.action_mainFragment_to_dtDetailFragment, bundle)
                    }

                    3 -> {
                        navController.navigate(R.id.action_mainFragment_to_3dDetailFragment, bundle)
                    }
                }

            }
        }

       mBinding.rlWallpaperTopic.clickNoRepeat {
           navController.navigate(R.id.action_mainFragment_to_topicFragment)
       }

        mBinding.rlChargingAnim.clickNoRepeat {
            navController.navigate(R.id.action_mainFragment_to_chargingFragment)
        }

        mBinding.rlWallpaperEffects.clickNoRepeat {
            Router.with(this).host("appHost").path("appWallpaperEffect").forward()
        }

        mBinding.rlDesktopWidget.clickNoRepeat {
            Router.with(this).host("appHost").path("appWidgetsList").forward()
        }
    }

    /**
     * 静态图片1，动态图片2，3D图片3
     */
    abstract fun getWallpaperType(): Int

    override fun loadData() {
        // The request runs in the fragment's lifecycleScope and is cancelled when that lifecycle
        // is destroyed.
        lifecycleScope.launch {
            // Only the third argument differs: null when the parsed list was empty, -1 otherwise.
            if (hasSecondChannel) {
                //没有二级分类
                mWallpaperVM.getList(page, getWallpaperType(), null, oneLevelChannelId.toString())
            } else {
                //存在二级分类
                mWallpaperVM.getList(page, getWallpaperType(), -1, oneLevelChannelId.toString())
            }
        }
    }

}
