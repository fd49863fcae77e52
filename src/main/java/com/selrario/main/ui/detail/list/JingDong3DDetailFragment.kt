/*
 * Shows a paged wallpaper list from one of several sources (my-tag lists, an author, a search or a
 * topic), picked by the fragment's flags and arguments. initViews copies the arguments into fields
 * and shows any list the view models already hold. initListeners subscribes to the page LiveData
 * of that same source, and loadData asks the matching view model for the current page. Each page
 * observer works the same way: it tells the refresh layout whether the last page was reached and,
 * when refresh is set, clears the adapter on page 1 before adding the records.
 */
package com.selrario.main.ui.detail.list

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selrario.app.common.smartDismiss
import kotlinx.coroutines.launch

/**
 * showCachedData is open, so subclasses can change how held lists are shown; the other steps
 * follow the base class lifecycle.
 */
abstract class JingDong3DDetailFragment : BaseDetailFragment() {

    private var oneLevelChannelId: Long = 0
    private var hasSecondChannel = false
    var pageType = 1
    private var topicId = "0"
    /**
     * Set only in initViews, and "-1" when the argument is missing; since it is lateinit, reading
     * it or currentClassId earlier throws.
     */
    lateinit var mCurrentClassId: String
    val currentClassId get() = mCurrentClassId
    private var secondChannelId :Long = -1
    var isMyTag = false

    override fun initListeners() {
        super.initListeners()
        // The source is chosen in the order isMyTag, fromAuthor, fromSearch, fromTopic. isMyTag
        // and pageType come from initViews, so if this ran first the defaults (false, 1) would
        // pick the branch.
        if (isMyTag) {
            // pageType 1 to 3 map to pageType1 to pageType3 and 4 maps to pageDefault; any other
            // value registers no observer, so loaded pages never reach the list.
            when (pageType) {
                1 -> {
                    wallpaperVM.pageType1.observe(this) { pageData ->
                        mBinding.smartRefresh.smartDismiss(pageData.current == pageData.pages)
                        if (refresh) {
                            // Page 1 is a fresh load, so old items are dropped before its records
                            // are added; later pages append.
                            if (pageData.current == 1) adapter.data.clear()
                            loadWallpapers(pageData.records)
                        }
                    }
                }
                2 -> {
                    wallpaperVM.pageType2.observe(this) { pageData ->
                        mBinding.smartRefresh.smartDismiss(pageData.current == pageData.pages)
                        if (refresh) {
                            if (pageData.current == 1) adapter.data.clear()
                            loadWallpapers(pageData.records)
                        }
                    }
                }
                3 -> {
                    wallpaperVM.pageType3.observe(this) { pageData ->
                        mBinding.smartRefresh.smartDismiss(pageData.current == pageData.pages)
                        if (refresh) {
                            if (pageData.current == 1) adapter.data.clear()
                            loadWallpapers(pageData.records)
                        }
                    }
                }
                4 -> {
                    wallpaperVM.pageDefault.observe(this) { pageData ->
                        mBinding.smartRefresh.smartDismiss(pageData.current == pageData.pages)
                        if (refresh) {
                            if (pageData.current == 1) adapter.data.clear()
                            loadWallpapers(pageData.records)
                        }
                    }
                }
            }
        } else if (fromAuthor) {
            authorVM.wallpaperPages.observe(this) { pageData ->
                pageData[authorId]?.apply {
                    mBinding.smartRefresh.smartDismiss(current == pages)
                    if (refresh) {
                        if (current == 1) adapter.data.clear()
                        loadWallpapers(records)
                    }
                }
            }
        } else if (fromSearch) {
            // A detailType outside 1 to 3 leaves search results unobserved.
            when (detailType) {
                1 -> {
                    searchVM.typeOnePages.observe(this) { it.apply {
                        mBinding.smartRefresh.smartDismiss(current == pages)
                        if (refresh) {
                            if (current == 1) adapter.data.clear()
                            loadWallpapers(records)
                        }
                    } }
                }
                2 -> {
                    searchVM.typeTwoPages.observe(this) { it.apply {
                        mBinding.smartRefresh.smartDismiss(current == pages)
                        if (refresh) {
                            if (current == 1) adapter.data.clear()
                            loadWallpapers(records)
                        }
                    } }
                }
                3 -> {
                    searchVM.typeThreePages.observe(this) { it.apply {
                        mBinding.smartRefresh.smartDismiss(current == pages)
                        if (refresh) {
                            if (current == 1) adapter.data.clear()
                            loadWallpapers(records)
                        }
                    } }
                }
            }
        } else if (fromTopic) {
            wallpaperVM.topicDetailPage.observe(this) { it.apply {
                mBinding.smartRefresh.smartDismiss(current == pages)
                if (refresh) {
                    if (current == 1) adapter.data.clear()
                    loadWallpapers(records)
                }
            } }
        }
    }


    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)

        // With no arguments every field keeps these fallbacks: channel 0, no second channel, class
        // id "-1", isMyTag false, pageType 1, topic "0".
        oneLevelChannelId = arguments?.getLong("oneLevelChannelId", 0L) ?: 0L
        hasSecondChannel = arguments?.getBoolean("hasSecondChannel") ?: false
        secondChannelId = arguments?.getLong("secondChannelID", -1L) ?: -1L
        mCurrentClassId = arguments?.getString("wallpaperClassId", (-1L).toString()) ?: (-1L).toString()
        isMyTag = arguments?.getBoolean("isMyTag", false) ?: false
        pageType = arguments?.getInt("pageType", 1) ?: 1
        topicId = arguments?.getString("topicId") ?: "0"

        // Runs after the fields are set, so it reads the held list for the same source that
        // initListeners observes.
        showCachedData()

    }

    /**
     * Takes each list straight from the view model's current value and adds it whole, without the
     * last-page check or clearing the observers do; a null value shows nothing.
     */
    open fun showCachedData() {
        if (isMyTag) {
            when (pageType) {
                1 -> {
                    wallpaperVM.listType1.value?.apply {
                        loadWallpapers(this)
                    }
                }
                2 -> {
                    wallpaperVM.listType2.value?.apply {
                        loadWallpapers(this)
                    }
                }
                3 -> {
                    wallpaperVM.listType3.value?.apply {
                        loadWallpapers(this)
                    }
                }
                4 -> {
                    wallpaperVM.listDefault.value?.apply {
                        loadWallpapers(this)
                    }
                }
            }
        } else if (fromAuthor) {
            authorVM.wallpaperLists.value?.apply {
                // Only the entry keyed by this fragment's authorId is shown.
                this[authorId]?.apply {
                    loadWallpapers(this)
                }
            }
        } else if (fromSearch) {
            when (detailType) {
                1 -> {
                    searchVM.typeOneItems.value?.apply {
                        loadWallpapers(this)
                    }
                }
                2 -> {
                    searchVM.typeTwoItems.value?.apply {
                        loadWallpapers(this)
                    }
                }
                3 -> {
                    searchVM.typeThreeItems.value?.apply {
                        loadWallpapers(this)
                    }
                }
            }
        } else if (fromTopic) {
            wallpaperVM.topicDetailList.value?.apply {
                loadWallpapers(this)
            }
        }
    }

    override fun loadData() {
        lifecycleScope.launch {
            // hasSecondChannel is tested before every other flag, so it wins even when isMyTag or
            // another source is also set.
            if (hasSecondChannel) {
                // Pages as the list it was opened from does (state -1 under the first-level id),
                // so the results land under the class id observed above.
                wallpaperVM.getList(page, detailType, -1, oneLevelChannelId.toString())

            } else if (isMyTag) {
                // No request is sent when no user is loaded, because the uid and token come from
                // that user.
                sharedViewModel.userLiveData.value?.apply {
                    wallpaperVM.getZanUsedList(page, detailType, pageType, this.uid, this.token)
                }
            } else if (fromAuthor) {
                authorVM.loadAuthorPaperList(page, detailType, authorId)
            } else if (fromSearch) {
                val user = sharedViewModel.userLiveData.value
                // The search still runs when no user is loaded, with a null uid.
                searchVM.loadSearchList(page, detailType, searchKey, user?.uid)
            } else if (fromTopic) {
                wallpaperVM.fetchTopicDetail(page, topicId)
            } else {
                // This fallback passes null where the second-channel branch passes -1.
                wallpaperVM.getList(page, detailType, null, oneLevelChannelId.toString())
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted on every destroy, so each subscriber to the clickZanEvent key is notified when
        // this fragment goes away.
        LiveEventBus.get<String>("clickZanEvent").post("")
    }
}
