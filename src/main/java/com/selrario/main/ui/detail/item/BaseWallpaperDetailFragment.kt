/*
 * Shows the detail page for a single wallpaper and turns taps into follow, like, share, download
 * and "set as wallpaper or lock screen" actions. init reads the navigation arguments, chooses the
 * static, video or Unity container, and wires the click handlers. onStart asks the detail view
 * model to fetch the wallpaper. bindWallpaperDetail fills mBinding.wallpaperDetail, which every
 * action reads, so the actions do nothing until it is set. A use request passes through login,
 * author/VIP, ad and payment checks to checkDownload. The result either stores a lock-screen path
 * in the key-value store or posts a setWallpaper event. Playback is left to the open hooks, which
 * the lifecycle callbacks and a per-parent show/hide event call.
 */
package com.selrario.main.ui.detail.item

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selrario.app.base.BaseLazyVmFragment
import com.selrario.app.common.clickNoRepeat
import com.selrario.app.common.loadUrlWithHolder
import com.selrario.app.common.show
import com.selrario.app.common.toast
import com.selrario.app.thirdparty.AppThirdParty
import com.selrario.app.utils.Utils
import com.selrario.app.widget.SpacesItemDecoration
import com.selrario.main.R
import com.selrario.main.adapter.WallpaperTagAdapter
import com.selrario.main.bean.Author
import com.selrario.main.bean.Wallpaper
import com.selrario.main.bean.WallpaperDetail
import com.selrario.main.databinding.FragmentWallpaperDetailBinding
import com.selrario.main.ui.main.LockScreenPermissionRepairActivity
import com.selrario.main.util.DialogUtil
import com.selrario.main.vm.AuthorViewModel
import com.selrario.main.vm.SearchViewModel
import com.selrario.main.vm.WallpaperDetailViewModel
import com.selrario.main.vm.WallpaperViewModel
import com.rxlife.coroutine.RxLifeScope
import com.selrario.main.ui.detail.item.checkDownload as downloadChecked
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import app.data.User
import app.util.DownloadConfig
import app.util.KeyValueStore
import app.util.ResourceHelper
import app.util.ScreenUtil
import util.dp2px
import log.Logger
import app.model.ShowHideEvent
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import xyz.doikki.videoplayer.exo.ExoMediaPlayer
import xyz.doikki.videoplayer.player.VideoView

/**
 * Also acts as the share listener: the share button passes this fragment to AppThirdParty, and the
 * four share callbacks below control the loading state and the share count.
 */
abstract class BaseWallpaperDetailFragment : BaseLazyVmFragment<FragmentWallpaperDetailBinding>(),
    UMShareListener {

    /**
     * Comes from the arguments. It is used for the detail fetch, the share count and the log tags.
     * Actions use the id of the bound detail instead.
     */
    private var wallpaperId = 0L
    var wallpaperIndex = 0
    var wallpaperCover = ""
    var myTag = false
    // 1 静态壁纸，2 视频壁纸，3 Unity壁纸
    private var wallpaperType = 1
    /**
     * Read from arguments. useWallpaper only uses it together with myTag: pageType 2 on a "my tag"
     * page skips the ad dialog.
     */
    private var pageType = 1
    /**
     * Defaults to "-1" when the argument is missing. It is assigned in init, so reading it earlier
     * throws.
     */
    lateinit var mCurrentClassifyId: String
    /**
     * Read from the arguments but not used by any method in this class.
     */
    private var authorId = ""
    /**
     * Suffix for the "showHideEvent" channel, so only events posted for this parent reach this
     * page.
     */
    var parentTag = ""
    /**
     * Looked up from the layout in init. The video hooks in subclasses rely on init having run
     * first.
     */
    lateinit var mVideoView: VideoView

    lateinit var mDetailVM: WallpaperDetailViewModel//详情ViewModel
    lateinit var mWallpaperVM: WallpaperViewModel//设置壁纸ViewModel
    private lateinit var authorViewModel: AuthorViewModel
    lateinit var mSearchViewModel: SearchViewModel

    /**
     * Read-only accessors to the two view models, for code outside the class.
     */
    val detailViewModel get() = mDetailVM
    val wallpaperViewModel get() = mWallpaperVM

    fun refreshView() = showLoading()

    /**
     * Lets callers that hold a fragment reach members they cannot call directly, including the
     * private checkDownload through applyDetail.
     */
    companion object {
        fun getSharedViewModel(fragment: BaseWallpaperDetailFragment) = fragment.sharedViewModel
        fun refreshView(fragment: BaseWallpaperDetailFragment) = fragment.showLoading()
        fun dismissLoading(fragment: BaseWallpaperDetailFragment) = fragment.hideLoading()
        fun getNavController(fragment: BaseWallpaperDetailFragment) = fragment.navController
        // Forwards straight to checkDownload. isBuy true makes it submit the purchase before
        // downloading.
        fun applyDetail(
            fragment: BaseWallpaperDetailFragment, detail: WallpaperDetail, user: User,
            setPaper: Boolean, setLock: Boolean, isBuy: Boolean
        ) = fragment.checkDownload(detail, user, setPaper, setLock, isBuy)
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_wallpaper_detail
    }

    override fun onInit() {
        // The detail view model is scoped to this fragment, so each page has its own. The other
        // three are activity-scoped and shared by every detail page in the activity.
        mDetailVM = getFragmentViewModel(WallpaperDetailViewModel::class.java)
        mWallpaperVM = getActivityViewModel(WallpaperViewModel::class.java)
        authorViewModel = getActivityViewModel(AuthorViewModel::class.java)
        mSearchViewModel = getActivityViewModel(SearchViewModel::class.java)
    }

    /**
     * Every argument falls back to a default when it is missing. For example, a missing
     * wallpaperType gives 1, which is the static layout.
     */
    override fun init(savedInstanceState: Bundle?) {
        //获取传递的数据
        parentTag = arguments?.getString("parentTag", "").orEmpty()
        wallpaperIndex = arguments?.getInt("wallpaperIndex", 0) ?: 0
        wallpaperCover = arguments?.getString("wallpaperCover", "").orEmpty()
        wallpaperId = arguments?.getLong("wallpaperId", 0L) ?: 0L
        wallpaperType = arguments?.getInt("wallpaperType", 1) ?: 1
        // The default is the string "-1", not an empty string.
        mCurrentClassifyId = arguments?.getString("wallpaperClassId", (-1L).toString()) ?: (-1L).toString()
        myTag = arguments?.getBoolean("isMyTag", false) ?: false
        pageType = arguments?.getInt("pageType", 1) ?: 1
        authorId = arguments?.getString("authorId", "").orEmpty()
        //初始化播放参数
        mVideoView = mBinding.root.findViewById(R.id.videoView)
        // Disabled so it does not take touches; the touchView click handler handles taps. The
        // video loops and is center-cropped to fill the screen.
        mVideoView.apply {
            setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP)
            isEnabled = false
            setLooping(true)
        }
        //设置不同类型对应的播放容器
        when (wallpaperType) {
            // In every type the cover image stays visible and the progress view is hidden. Only
            // the video view and the Unity container switch.
            2 -> {
                mVideoView.visibility = View.VISIBLE
                mBinding.flUnityContainer.visibility = View.GONE
                mBinding.ivWallpaper.visibility = View.VISIBLE
                mBinding.ivProgress.visibility = View.GONE
            }
            3 -> {
                mVideoView.visibility = View.GONE
                mBinding.flUnityContainer.visibility = View.VISIBLE
                mBinding.ivWallpaper.visibility = View.VISIBLE
                mBinding.ivProgress.visibility = View.GONE
            }
            else -> {
                mVideoView.visibility = View.GONE
                mBinding.flUnityContainer.visibility = View.GONE
                mBinding.ivWallpaper.visibility = View.VISIBLE
                mBinding.ivProgress.visibility = View.GONE
            }
        }
        //设置封面
        mBinding.ivWallpaper.loadUrlWithHolder(
            mContext,
            wallpaperCover,
            R.color.color_000000
        )
        // Tags scroll in a single horizontal row. The item decoration adds an 8dp gap on one side
        // of each tag.
        mBinding.flowTag.layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        // Added in init, so it runs once per view; adding it again would double the spacing.
        mBinding.flowTag.addItemDecoration(
            SpacesItemDecoration(
                0,
                false,
                0, 0,
                8f.dp2px(),
                0
            )
        )
        // Sends the current visibility of the charge icon and the positions of the options and
        // description panels to the shared view model. initListeners animates them when the popup
        // live data answers.
        mBinding.touchView.clickNoRepeat {
            sharedViewModel.showPopup(
                mBinding.ivCharge.visibility,
                mBinding.llOptions.left,
                mBinding.rlWallpaperDesc.top
            )
        }
        //关注作者
        mBinding.ivFollow.clickNoRepeat {
            follow()
        }
        //购买或下载
        mBinding.ivDownload.clickNoRepeat {
            useWallpaper(false,false)
        }
        //分享
        mBinding.ivShare.clickNoRepeat {
            // Ignored until the detail has loaded; after that it shares the detail's id and name.
            mDetailVM.wallpaperDetail.value?.let { detail ->
                AppThirdParty.instance().share(mActivity, detail.id.toString(), detail.name, this)
            }
        }
        //点赞
        mBinding.ivLike.clickNoRepeat {
            zan()
        }
        //作者主页
        mBinding.sivHeader.clickNoRepeat {
            // The author object is passed as a serializable under the key "author" to the author
            // detail screen.
            mDetailVM.wallpaperDetail.value?.let {
                val bundle = Bundle()
                bundle.putSerializable("author", it.author)
                navController.navigate(
                    R.id.action_detailFragment_to_authorDetailFragment,
                    bundle
                )
            }
        }
        //设为锁屏
        mBinding.tvSetAsLock.clickNoRepeat {
            // Without overlay permission the user goes to the permission repair screen, and the
            // lock-screen request is dropped rather than queued.
            if (Utils.lacksOverlayPermission(mActivity)) {
                navigateTo(LockScreenPermissionRepairActivity::class.java)
            } else {
                useWallpaper(true, true)
            }
        }
        mBinding.tvSetAsWallpaper.clickNoRepeat {
            useWallpaper(true, false)
        }
        mBinding.ivCharge.clickNoRepeat {
            navController.navigate(R.id.action_detailFragment_to_rechargeCenterFragment)
        }
    }

    override fun onLazyLoad() {
    }

    override fun initListeners() {
        // Observed with this as owner, so the observers stop when the fragment is destroyed.
        mBinding.lifecycleOwner = mActivity
        // The map values are parsed from strings. A visibility that is not GONE hides the three
        // panels, and GONE shows them at the given left and top coordinates.
        sharedViewModel.popupLiveData.observe(this, {
            if (it["execute"].toString().toBoolean()) {
                animateCharge(it["visibility"].toString().toInt())
                animateOptions(
                    it["visibility"].toString().toInt(),
                    it["leftCoordinate"].toString().toFloat(),
                )
                animateDesc(it["visibility"].toString().toInt(), it["topCoordinate"].toString().toFloat())
            }
        })
        // Any post on this channel hides the loading view, whatever its payload.
        LiveEventBus.get<String>("dismissLoadingEvent").observe(this) {
            hideLoading()
        }
        // Only follow changes for the author of the bound wallpaper update the button, so other
        // pages' follows are ignored.
        LiveEventBus.get<Author>("followEvent").observe(this) {
            if (it.id == mBinding.wallpaperDetail?.authorId) {
                updateFollowButton(it.isAttention,it.id)
            }
        }
        // Acts only when paperId is positive and matches the bound detail. A hidden page pauses
        // playback and a shown page resumes it.
        LiveEventBus.get<ShowHideEvent>("showHideEvent" + parentTag).observe(this) {
            mBinding.wallpaperDetail?.let {detail->
                if(it.paperId>0 && it.paperId==detail.id){
                    if (it.hidden){
                        pausePlayback()
                    }else{
                        resumePlayback()
                    }
                }
            }
        }
    }

    /**
     * 下载当前壁纸
     */
    private fun download(setPaper: Boolean, setLock: Boolean) {
        // Does nothing when no detail is bound. With setPaper false it only downloads and applies
        // nothing.
        mBinding.wallpaperDetail?.let { detail ->
            RxLifeScope().launch(
                {
                    // Loading stays visible while downloadPaperResources suspends. The apply step
                    // runs only after it returns without throwing.
                    showLoading()
                    mDetailVM.downloadPaperResources(detail)
                    hideLoading()
                    // The lock-screen path is downloadPath with the detail id appended, e.g. an id
                    // of 42 gives downloadPath + "42".
                    if (setPaper) {
                        if (setLock) {
                            setLockScreenPaper(DownloadConfig.downloadPath + detail.id)
                        } else {
                            //设置主屏幕壁纸
                            postWallpaper(detail.id, detail.type)
                        }
                    }
                },
                {
                    // Any failure in the download hides the loading view and shows the
                    // download-failed toast; nothing is applied.
                    hideLoading()
                    ResourceHelper.getString(mContext, R.string.download_fail).toast()
                }
            )
        }
    }

    /**
     * 壁纸点赞
     */
    private fun zan() {
        // Does nothing without a bound detail. With a detail but no logged-in user, it goes to the
        // login screen instead of liking.
        mBinding.wallpaperDetail?.let { detail ->
            sharedViewModel.userLiveData.value?.let { user ->
                RxLifeScope().launch(
                    {
                        toggleZan(user, detail, this@BaseWallpaperDetailFragment)
                    },
                    BaseWallpaperDetailFragmentZanError
                )
            } ?: navController.navigate(R.id.action_detailFragment_to_loginFragment)
        }
    }

    /**
     * 关注作者
     */
    private fun follow() {
        // Follows the author and, once the request returns, shows the followed state. Failures go
        // to FollowErrorHandler and leave the button unchanged.
        mBinding.wallpaperDetail?.let { detail ->
            sharedViewModel.userLiveData.value?.let { user ->
                RxLifeScope().launch(
                    {
                        followAuthorDetail(user, detail)
                        // Passing true hides the button, since updateFollowButton hides it for any
                        // followed author.
                        updateFollowButton(true, detail.authorId)
                    },
                    FollowErrorHandler
                )
            } ?: navController.navigate(R.id.action_detailFragment_to_loginFragment)
        }
    }

    /**
     * 设置壁纸/锁屏
     */
    fun applyWallpaperDetail(detail: WallpaperDetail, setPaper: Boolean, setLock: Boolean) {
        // The cached check only matters when applying. If Utils.isCachedWallpaper reports the id
        // as cached, the wallpaper is applied at once without downloading again.
        if (setPaper) {
            if (Utils.isCachedWallpaper(detail.id)) {
                if (setLock) {
                    setLockScreenPaper(DownloadConfig.downloadPath + detail.id)
                } else {
                    //设置主屏幕壁纸
                    postWallpaper(detail.id, detail.type)
                }
            } else {
                // The download runs first and then applies the same setPaper and setLock choice.
                download(setPaper, setLock)
            }
        } else {
            // A plain download request always downloads, even when a cached copy exists.
            download(setPaper, setLock)
        }
    }

    /**
     * Uses the type from the arguments, not detail.type. Type 1 looks for an image file in the
     * path and type 2 for a video file. Any other type stores the path as given.
     */
    private fun setLockScreenPaper(absolutePath: String) {
        val path = when (wallpaperType) {
            1 -> Utils.findWallpaperFile(absolutePath)?.absolutePath.orEmpty()
            2 -> Utils.findVideoFile(absolutePath)?.absolutePath.orEmpty()
            else -> absolutePath
        }
        // An empty path, meaning no matching file was found, stores nothing and shows no dialog.
        if (path.isNotEmpty()) {
            KeyValueStore.mmkv().encode("sfSetLockScreenPaperState", true)
            KeyValueStore.mmkv().encode("sfSetLockScreenPaperPath", path)
            KeyValueStore.mmkv().encode("sfSetLockScreenPaperTYPE", wallpaperType)
            DialogUtil.showSetSuccessDialog(mActivity, ResourceHelper.getString(mContext, R.string.set_success_paper_tip))
        }
    }

    /**
     * Followed authors get the followed image and a disabled button.
     */
    private fun updateFollowButton(isAttention:Boolean, authorId: String) {
        mBinding.ivFollow.apply {
            setImageResource(
                if (isAttention) {
                    R.drawable.bg_followed_author
                } else {
                    R.drawable.bg_follow_author
                }
            )
            // When a user is logged in, the button is hidden if the author is already followed or
            // if the author is the user. For example, with uid "7" and authorId "7" it is hidden
            // even when not followed.
            isEnabled = !isAttention
            sharedViewModel.userLiveData.value?.let {
                visibility = when (isAttention) {
                    true -> View.GONE
                    else -> {
                        if (authorId == it.uid) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                    }
                }
            } ?: run {
                // Logged out, the button is always visible, even for a followed author. A tap then
                // goes to login.
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * @isBuy 表示当前操作为用户购买
     */
    private fun checkDownload(
        detail: WallpaperDetail,
        user: User,
        setPaper: Boolean,
        setLock: Boolean,
        isBuy: Boolean
    ) {
        // Any exception in either suspend call, including a refused purchase, hides the loading
        // view and shows the error. The success path does not hide loading here.
        RxLifeScope().launch(
            {
                showLoading()
                // A refused purchase (short balance) lands in the error block, so nothing is
                // downloaded or applied. The download log and the apply follow in downloadChecked.
                if (isBuy) mDetailVM.submitBackContent(detail.id.toString(), user.uid, user.token)
                downloadChecked(detail, user, isBuy, setPaper, setLock)
            },
            {
                hideLoading()
                it.show()
            }
        )
    }

    /**
     * 使用壁纸：下载、设为壁纸或锁屏
     * setPaper 是否设置为壁纸
     * setLock 是否设置锁屏
     */
    private fun useWallpaper(setPaper: Boolean, setLock: Boolean) {
        // Logged-out users go to login. The author and VIP users skip every payment check and
        // download directly.
        sharedViewModel.userLiveData.value?.let { user ->
            mBinding.wallpaperDetail?.let { detail ->
                if (user.uid == detail.authorId || user.isVip) {//作者本人或VIP直接下载
                    checkDownload(detail, user, setPaper, setLock, false)
                } else {
                    // Only payType 1, 2 and 3 do anything. Any other value ignores the tap.
                    when (detail.payType) {
                        1, 3->{
                            //查看广告
                            val isWatchedAudio = if (setLock){
                                // The ad-watched flags are stored separately for lock screen and
                                // wallpaper and are keyed by id. For id 42 the keys are
                                // "sfLockWatchedAd42" and "sfPaperWatchedAd42".
                                KeyValueStore.mmkv().decodeBool("sfLockWatchedAd${detail.id}")
                            }else{
                                KeyValueStore.mmkv().decodeBool("sfPaperWatchedAd${detail.id}")
                            }
                            // Either the "my tag" page with pageType 2, or a stored ad-watched
                            // flag, skips the free dialog.
                            if ((myTag && pageType==2)||isWatchedAudio) {
                                //我的标签页或已看过广告，直接下载
                                checkDownload(detail, user, setPaper, setLock, false)
                            } else {
                                DialogUtil.showFreeDialog(
                                    mContext,
                                    detail.author.avatar,
                                    UseWallpaperAdAction(detail, user, this, setPaper, setLock),
                                    UseWallpaperChargeAction(user, this, setPaper, setLock)
                                )
                            }
                        }
                        // Shows the price from detail.integral. The second action receives the
                        // user and both flags but not the detail.
                        2->{
                            // Paying with coins goes through UseWallpaperVipAction, the only path
                            // that passes isBuy as true.
                            DialogUtil.showPaymentDialog(
                                mContext,
                                detail.author.avatar,
                                detail.integral,
                                UseWallpaperVipAction(detail, user, this, setPaper, setLock),
                                BaseWallpaperDetailFragmentUseWallpaperLambda4(user, this, setPaper, setLock)
                            )
                        }
                        else->{
                        }
                    }
                }
            }
        } ?: navController.navigate(R.id.action_detailFragment_to_loginFragment)
    }

    /**
     * Empty hooks that subclasses override to drive each wallpaper type's playback. The lifecycle
     * callbacks and the show/hide event call them through pausePlayback, resumePlayback and
     * onDestroy.
     */
    open fun resumeNormal() {
    }

    open fun resumeVideo() {
    }

    open fun resumeUnity() {
    }

    open fun releaseVideo() {
    }

    open fun releaseUnity() {
    }

    open fun pauseVideo() {
    }

    open fun pauseUnity() {
    }

    /**
     * Sets the bound detail that the actions read, then refreshes the author, price, tags, like
     * icon and follow button to match it.
     */
    fun bindWallpaperDetail(detail: WallpaperDetail) {
        mBinding.apply {
            wallpaperDetail = detail
            stvAuthorName.text = "@${detail.author.nickname}"
            sivHeader.loadUrlWithHolder(
                mContext,
                detail.author.avatar,
                R.drawable.icon_header_default
            )
            // Only payType 2 shows a price, as the integral followed by the vip_free text, e.g. 30
            // becomes "30" plus that string.
            when (detail.payType) {
                2 -> {//VIP折扣
                    tvWallpaperPrice.visibility = View.VISIBLE
                    tvWallpaperPrice.text =
                        "${detail.integral}${ResourceHelper.getString(mContext,R.string.vip_free)}"
                }
                else -> {
                    tvWallpaperPrice.visibility = View.GONE
                }
            }
            //标签
            val tags = detail.searLabel
            // A null or empty label list hides the tag row entirely.
            if (tags.isNullOrEmpty()) {
                flowTag.visibility = View.GONE
            } else {
                flowTag.visibility = View.VISIBLE
                // A new adapter is built on each bind, so tags from a previous detail are not
                // carried over.
                flowTag.adapter =
                    WallpaperTagAdapter().apply { data.addAll(tags) }
            }
            // Only reflects the fetched like state. A later like does not change the icon unless
            // something rebinds.
            ivLike.setImageResource(if (detail.isLikeWallpaper) R.drawable.icon_like3 else R.drawable.icon_like2)
            // Uses the follow state from the detail, which a matching followEvent can later
            // override.
            updateFollowButton(detail.isAttention,detail.authorId)
        }
    }

    override fun onStart() {
        super.onStart()
        Logger.tag("APS").d("----onStart----$wallpaperId")
        // The uid is null when logged out and is passed on as null.
        val uid = sharedViewModel.userLiveData.value?.uid
        // Fetches again on every start, e.g. when returning from login or recharge, so the detail
        // reflects the current user.
        lifecycleScope.launch {
            mDetailVM.fetchWallpaperDetail(wallpaperId.toString(), uid)
        }
    }


    /**
     * Hides any loading view left over, for example from a share in progress, before pausing
     * playback.
     */
    override fun onPause() {
        super.onPause()
        Logger.tag("APS").d("----onPause----$wallpaperId")
        hideLoading()
        pausePlayback()
    }

    /**
     * Resumes through the same type switch as the show/hide event.
     */
    override fun onResume() {
        super.onResume()
        Logger.tag("APS").d("----onResume----$wallpaperId")
        resumePlayback()
    }

    /**
     * Static wallpapers have no pause hook, so type 1 does nothing here.
     */
    private fun pausePlayback() {
        when (wallpaperType) {
            2 -> {
                pauseVideo()
            }
            3 -> {
                pauseUnity()
            }
        }
    }

    /**
     * Unlike pause, types other than 2 and 3 fall back to resumeNormal.
     */
    private fun resumePlayback() {
        when (wallpaperType) {
            2 -> {
                resumeVideo()
            }
            3 -> {
                resumeUnity()
            }
            else -> {
                resumeNormal()
            }
        }
    }

    /**
     * Releases only video and Unity players; static wallpapers have nothing to release.
     */
    override fun onDestroy() {
        super.onDestroy()
        Logger.tag("APS").d("----onDestroy----$wallpaperId")
        when (wallpaperType) {
            2 -> {
                releaseVideo()
            }
            3 -> {
                releaseUnity()
            }
        }
    }

    /**
     * The share flow starts with a loading view, which each of the three result callbacks hides.
     */
    override fun onStart(shareMedia: SHARE_MEDIA?) {
        showLoading()
    }

    /**
     * Each result callback removes the "sfAppBackgroundAction" key before hiding loading.
     */
    override fun onCancel(shareMedia: SHARE_MEDIA?) {
        KeyValueStore.mmkv().removeValueForKey("sfAppBackgroundAction")
        hideLoading()
        ResourceHelper.getString(mContext, R.string.shareCancel).toast()
    }
    /**
     * Only a successful share raises the share count, using the id from the arguments. The request
     * runs in an RxLifeScope with no error handler.
     */
    override fun onResult(shareMedia: SHARE_MEDIA?) {
        KeyValueStore.mmkv().removeValueForKey("sfAppBackgroundAction")
        hideLoading()
        ResourceHelper.getString(mContext, R.string.shareSuccess).toast()
        //添加分享计数
        RxLifeScope().launch {
            mDetailVM.addShareNum(wallpaperId.toString())
        }
    }
    /**
     * Shows the throwable when one is given; a null throwable only ends the loading state.
     */
    override fun onError(shareMedia: SHARE_MEDIA?, throwable: Throwable?) {
        KeyValueStore.mmkv().removeValueForKey("sfAppBackgroundAction")
        hideLoading()
        throwable?.show()
    }

    /**
     * Both directions take 50 ms. Showing slides the options panel to its original left. Hiding
     * slides it to the screen width, off the right edge, and sets GONE only when the animation
     * fraction reaches 1.
     */
    private fun animateOptions(visibility: Int, left: Float) {
        mBinding.llOptions.apply {
            clearAnimation()
            // clearAnimation runs first. Showing clears the update listener so a hide listener
            // left from earlier cannot set GONE after the show.
            if (visibility == View.GONE) {   //show from gone
                this.visibility = View.VISIBLE
                animate()
                    .x(left)
                    .setDuration(TimeUnit.MILLISECONDS.toMillis(50))
                    .setUpdateListener(null)
            } else {   // hide from visible
                // Fires with GONE only when animatedFraction is exactly 1, so a hide cut short by
                // a new show leaves the panel visible.
                animate()
                    .x(ScreenUtil.screenWidth().toFloat())
                    .setDuration(TimeUnit.MILLISECONDS.toMillis(50))
                    .setUpdateListener { animation ->
                        if (animation.animatedFraction == 1f) this.visibility = View.GONE
                    }

            }
        }
    }
    /**
     * Same scheme on the vertical axis. Showing moves the description to its original top, and
     * hiding moves it to the screen height, below the bottom edge.
     */
    private fun animateDesc(visibility: Int,top: Float) {
        mBinding.rlWallpaperDesc.apply {
            clearAnimation()
            if (visibility == View.GONE) {   //show from gone
                this.visibility = View.VISIBLE
                animate()
                    .y(top)
                    .setDuration(TimeUnit.MILLISECONDS.toMillis(50))
                    .setUpdateListener(null)
            } else {   // hide from visible
                animate()
                    .y(ScreenUtil.screenHeight().toFloat())
                    .setDuration(TimeUnit.MILLISECONDS.toMillis(50))
                    .setUpdateListener { animation ->
                        if (animation.animatedFraction == 1f) this.visibility = View.GONE
                    }

            }
        }
    }

    /**
     * Uses translation instead of absolute position. Showing returns the charge icon to offset 0,
     * and hiding moves it left by its own width.
     */
    private fun animateCharge(visibility: Int) {
        mBinding.ivCharge.apply {
            clearAnimation()
            if (visibility == View.GONE) {
                this.visibility = View.VISIBLE
                animate()
                    .translationX(0f)
                    .setDuration(TimeUnit.MILLISECONDS.toMillis(50))
                    .setUpdateListener(null)
            } else {
                // The view width is read when the hide starts; a width of 0 gives no visible
                // movement.
                animate()
                    .translationX((-width).toFloat())
                    .setDuration(TimeUnit.MILLISECONDS.toMillis(50))
                    .setUpdateListener { animation ->
                        if (animation.animatedFraction == 1f) this.visibility = View.GONE
                    }
            }
        }
    }


    /**
     * Sends a Wallpaper with only id and type set on the "setWallpaper" channel for its observers
     * to apply; no other fields are filled.
     */
    private fun postWallpaper(id: Long, type: Int) {
        LiveEventBus.get<Wallpaper>("setWallpaper").post(
            Wallpaper().apply {
                this.id = id
                this.type = type
            }
        )
    }

}
