/*
 * Base for a swipeable wallpaper detail pager whose pages are child fragments held by one adapter.
 * initViews reads the navigation arguments into the public fields, builds the adapter and sets
 * instanceTag; initListeners then uses that tag as the suffix of its event bus keys, so it must
 * run after initViews. The refresh and load-more callbacks set `refresh` and call loadData, and
 * subclasses turn each loaded batch into pages through loadWallpapers. A shared popup map fades
 * the back and more buttons, and the current wallpaper id and cover arrive over the event bus for
 * the report popup and for show/hide events.
 */
package com.selrario.main.ui.detail.list

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selrario.app.base.BaseLazyVmFragment
import com.selrario.app.common.clickNoRepeat
import com.selrario.app.common.smartConfig
import com.selrario.app.common.smartDismiss
import com.selrario.main.R
import com.selrario.main.adapter.WallpaperDetailListAdapter
import com.selrario.main.bean.Wallpaper
import com.selrario.main.databinding.FragmentDetailBinding
import com.selrario.main.util.DialogUtil
import com.selrario.main.vm.AuthorViewModel
import com.selrario.main.vm.SearchViewModel
import com.selrario.main.vm.WallpaperViewModel
import app.model.ShowHideEvent
import log.Logger
import java.util.concurrent.TimeUnit

abstract class BaseDetailFragment : BaseLazyVmFragment<FragmentDetailBinding>() {

    //视图模型
    lateinit var mWallpaperVM: WallpaperViewModel
    lateinit var mAuthorViewModel: AuthorViewModel
    lateinit var mSearchViewModel: SearchViewModel

    //适配器
    lateinit var mAdapter: WallpaperDetailListAdapter

    //壁纸索引
    var index: Int = 0
    var fromAuthor = false
    var fromSearch = false
    var fromTopic = false
    var page: Int = 1
    var authorId = ""
    var searchKey = ""

    /**
     * Stays 0 until a "wallpaperId" event arrives; onHiddenChanged posts nothing while it is 0.
     */
    private var wallpaperId: Long = 0
    private var wallpaperCover = ""

    /**
     * Set by both the refresh and the load-more callbacks; subclass observers check it before they
     * add observed pages to the adapter.
     */
    var refresh = false

    //标记
    var instanceTag = ""

    val wallpaperVM get() = mWallpaperVM
    val authorVM get() = mAuthorViewModel
    val searchVM get() = mSearchViewModel
    val adapter get() = mAdapter
    val isFromAuthor get() = fromAuthor
    val isFromSearch get() = fromSearch
    val isFromTopic get() = fromTopic
    val isRefresh get() = refresh

    abstract val detailType: Int

    abstract fun loadWallpapers(data: List<Wallpaper>)

    override fun getLayoutId(): Int = R.layout.fragment_detail

    override fun initSharedViewModelsOnInit() {
        mWallpaperVM = getActivityViewModel(WallpaperViewModel::class.java)
        mAuthorViewModel = getActivityViewModel(AuthorViewModel::class.java)
        mSearchViewModel = getActivityViewModel(SearchViewModel::class.java)
    }

    override fun onDestroy() {
        (sharedViewModel.popupLiveData.value as? MutableMap<String, Any>)?.put("execute", false)
        super.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        //在 Fragment 被隐藏或显示时发送 LiveEventBus 事件
        Logger.tag("APS").log("----onHiddenChanged----hidden:$hidden,paperId:$wallpaperId")
        if (wallpaperId > 0)
            LiveEventBus.get<ShowHideEvent>("showHideEvent$instanceTag").post(ShowHideEvent(hidden, wallpaperId))
    }

    override fun initViews(savedInstanceState: Bundle?) {
        instanceTag = hashCode().toString()

        mAdapter = WallpaperDetailListAdapter(this, ArrayList())

        // Each argument falls back to the default shown when arguments or the key is missing, for
        // example page 1 and empty author and search strings.
        index = arguments?.getInt("wallpaperIndexLocate", 0) ?: 0
        page = arguments?.getInt("page", 1) ?: 1
        fromAuthor = arguments?.getBoolean("fromAuthor", false) ?: false
        fromSearch = arguments?.getBoolean("fromSearch", false) ?: false
        authorId = arguments?.getString("authorId", "") ?: ""
        searchKey = arguments?.getString("searchKey", "") ?: ""
        fromTopic = arguments?.getBoolean("fromTopic", false) ?: false
        smartConfig(mBinding.smartRefresh)
        mBinding.smartRefresh.setEnableAutoLoadMore(false)
        arguments?.let {
            // Both flags default to true, so refresh or load-more is turned off only when the
            // argument is explicitly false.
            if (it.getBoolean("enableRefresh", true) == false)
                mBinding.smartRefresh.setEnableRefresh(false)
            if (it.getBoolean("enableLoadMore", true) == false)
                mBinding.smartRefresh.setEnableLoadMore(false)
        }
        mBinding.smartRefresh.setOnRefreshListener {
            // Refresh restarts from page 1; load-more keeps the current page, which subclass
            // loadWallpapers advances after each batch.
            page = 1
            refresh = true
            loadData()
        }
        mBinding.smartRefresh.setOnLoadMoreListener {
            refresh = true
            loadData()
        }
        mBinding.ivBack.clickNoRepeat {
            goBack()
        }
        mBinding.ivMore.clickNoRepeat {
            // The popup action passes the id and cover last received over the event bus, which are
            // 0 and "" if none arrived yet.
            DialogUtil.showPop(mBinding.ivMore, mActivity) {
                navController.navigate(
                    R.id.action_detailFragment_to_tortFragment,
                    bundleOf("wallpaperId" to wallpaperId, "wallpaperCover" to wallpaperCover)
                )
            }
        }
    }

    override fun initListeners() {
        sharedViewModel.popupLiveData.observe(this) { map ->
            if (map["execute"].toString().toBoolean()) {
                animateControls(map["visibility"].toString().toInt())
            }
        }
        mWallpaperVM.errorMessage.observe(this) {
            // Any error ends the running refresh or load-more with smartDismiss(false).
            mBinding.smartRefresh.smartDismiss(false)
        }
        LiveEventBus.get<Long>("wallpaperId$instanceTag").observe(this) {
            wallpaperId = it
        }
        LiveEventBus.get<String>("wallpaperCover$instanceTag").observe(this) {
            wallpaperCover = it
        }
    }

    override fun getStatusBarView(): View = mBinding.statusView

    override fun onReady() {
        mBinding.viewPager.adapter = mAdapter
        // Keeps one page on each side of the current one alive.
        mBinding.viewPager.offscreenPageLimit = 1
    }

    override fun onLazyLoad() {
        onReady()
        // Jumps straight to the index from the arguments without a scroll animation.
        mBinding.viewPager.setCurrentItem(index, false)
    }

    /**
     * The argument is the controls' current state: GONE fades both buttons in over 50 ms, and any
     * other value fades them out and sets them to GONE once the fraction reaches 1.
     */
    private fun animateControls(visibility: Int) {
        mBinding.apply {
            ivBack.apply {
                clearAnimation()
                if (visibility == View.GONE) {
                    this.visibility = View.VISIBLE
                    // Clearing the update listener drops the fade-out listener left from an
                    // earlier run, which would otherwise set the button to GONE at the end of this
                    // fade-in.
                    animate().alpha(1f).setDuration(TimeUnit.MILLISECONDS.toMillis(50))
                        .setUpdateListener(null)
                } else {
                    animate().alpha(0f).setDuration(TimeUnit.MILLISECONDS.toMillis(50))
                        .setUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                            override fun onAnimationUpdate(animation: ValueAnimator) {
                                if (animation.animatedFraction == 1f) {
                                    clearAnimation()
                                    this@apply.visibility = View.GONE
                                }
                            }
                        })
                }
            }
            ivMore.apply {
                clearAnimation()
                if (visibility == View.GONE) {
                    this.visibility = View.VISIBLE
                    // Same reset as for ivBack, so the fade-out listener cannot hide ivMore at the
                    // end of its fade-in.
                    animate().alpha(1f).setDuration(TimeUnit.MILLISECONDS.toMillis(50))
                        .setUpdateListener(null)
                } else {
                    animate().alpha(0f).setDuration(TimeUnit.MILLISECONDS.toMillis(50))
                        .setUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                            override fun onAnimationUpdate(animation: ValueAnimator) {
                                if (animation.animatedFraction == 1f) {
                                    clearAnimation()
                                    this@apply.visibility = View.GONE
                                }
                            }
                        })
                }
            }
        }
    }
}
