/*
 * Wraps the mediation SDK's splash, banner, rewarded and feed ads behind one process-wide manager
 * that Activities call with a container or a callback. Each load method builds a controller with a
 * load callback and then starts the load; the callback then places the ad view in the caller's
 * container or hands ads or a reward result back through the supplied lambda. Per-type controller
 * references are the only shared state, and each destroy method acts on whichever controller is
 * stored at that moment. Draw ads bypass the controllers and go straight to the underlying ad SDK,
 * so nothing is stored for them. Calling init before any load is left to the caller.
 */
package ads.mediation

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.reward.RewardItem
import com.bytedance.msdk.api.v2.GMDislikeCallback
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import logging.Logger
import controller.BannerAdController
import controller.FeedAdController
import controller.RewardAdController
import controller.SplashAdController
import util.ScreenUtils

/**
 * Only reachable through the companion's instance property, because the constructor is private.
 */
class MediationAdManager private constructor() {

    /**
     * Each ad type keeps one controller. A new banner load destroys the old one before replacing
     * the reference; other types overwrite it, so destroy* only reaches the latest.
     */
    private var splashAd: SplashAdController? = null
    private var bannerAd: BannerAdController? = null
    private var rewardAd: RewardAdController? = null
    private var feedAd: FeedAdController? = null


    companion object {
        /**
         * Kotlin initializes the holder object on first access, so the manager is created lazily
         * and only once per process.
         */
        val instance: MediationAdManager
            get() = SingletonHolder.holder
    }

    private object SingletonHolder {
        val holder = MediationAdManager()
    }


    /**
     * Delegates to SdkInitializer; the load methods do not call it themselves.
     */
    fun init(application: Application) {
        SdkInitializer.init(application)
    }

    /**
     * 加载开屏广告
     * @param activity  activity
     *
     * @param adContainer ViewGroup
     */
    fun loadSplashAd(activity: Activity, adContainer: ViewGroup, jump: () -> Unit) {

        // Every path that ends without a splash on screen calls jump: load failure, timeout, or a
        // successful load whose controller or ad is missing. The show-phase cases are handled in
        // SplashAdListener.
        splashAd = SplashAdController(activity, false, object : GMSplashAdLoadCallback {
            override fun onSplashAdLoadFail(adError: AdError) {
                Logger.withTag("TTMediationSDK").debug("---load splash ad error : ${adError.code}, ${adError.message}")
                jump()
            }

            override fun onAdLoadTimeout() {
                Logger.withTag("TTMediationSDK").info("---onAdLoadTimeout---")
                jump()
            }

            override fun onSplashAdLoadSuccess() {
                Logger.withTag("TTMediationSDK").info("---onSplashAdLoadSuccess------")
                // The container is made visible before the ad is known to exist, so it stays
                // visible even when the fallback jump runs.
                adContainer.visibility = View.VISIBLE
                splashAd?.let {
                    it.getSplashAd()?.let { ad ->
                        ad.showAd(adContainer)
                    } ?: jump()
                } ?: jump()
            }

        }, SplashAdListener(jump))
        // The controller was assigned just above, so this starts the load for the splash code id.
        splashAd?.let { it.loadAd("YOUR_SPLASH_CODE_ID") }

    }

    /**
     * Acts only on the most recent splash controller; a call before any load does nothing.
     */
    fun destroySplash() {
        splashAd?.destroy()
    }

    /**
     * 加载Banner广告
     * @param activity  activity
     *
     * @param adContainer ViewGroup
     */
    fun loadBanner(activity: Activity, adContainer: ViewGroup) {
        // Tearing down the previous banner first means repeated loads into the same screen do not
        // leave an old controller alive.
        bannerAd?.destroy()
        bannerAd = BannerAdController(activity, object : GMBannerAdLoadCallback {
            // A failed load only logs, so whatever the container already shows is left in place.
            override fun onAdFailedToLoad(adError: AdError) {
                Logger.withTag("TTMediationSDK").debug("---onAdFailedToLoad : ${adError.code}, ${adError.message}")
            }

            override fun onAdLoaded() {
                // Clearing first keeps one banner in the container, and the container ends up
                // empty if the loaded ad has no banner view.
                adContainer.removeAllViews()
                bannerAd?.let {
                    it.getBannerAd()?.let { ad ->
                        ad.bannerView?.let { banner ->
                            adContainer.addView(banner)
                        }
                    }
                }
            }
        }, BannerAdListener())
        bannerAd?.let { it.loadAd("YOUR_BANNER_CODE_ID") }

    }

    fun destroyBanner() {
        bannerAd?.destroy()
    }

    /**
     * 加载激励广告
     * @param activity  activity
     *
     * @param reward 激励状态
     */
    fun loadRewardAd(activity: Activity, reward: (Boolean) -> Unit) {
        // The listener is given its own controller so it shows and destroys only that ad.
        val listener = RewardAdLoadListener(
            this, reward, activity
        )
        rewardAd = RewardAdController(
            activity, listener
        )
        // This must happen before loadAd, because onRewardVideoCached reads controller; while it
        // is still null that callback reports false instead of showing the ad.
        listener.controller = rewardAd
        rewardAd?.let {
            it.loadAd("YOUR_REWARD_CODE_ID")
        }
    }

    /**
     * 加载信息流广告
     * @param activity  activity
     *
     * @param adWidth Int
     * @param adNum 广告数量
     * @param onResult 加载成功的广告列表
     */
    fun loadFeedAds(activity: Activity, adWidth: Int, adNum: Int, onResult: (List<GMNativeAd>) -> Unit) {
        // The list lambda is reached only through FeedAdLoadListener, which skips it when the
        // result is empty.
        feedAd = FeedAdController(
            activity, FeedAdLoadListener(onResult)
        )
        feedAd?.let {
            // adNum and adWidth pass straight through; the third argument is fixed at 1.
            it.loadAd("YOUR_FEED_CODE_ID", adNum, 1, adWidth)
        }
    }

    /**
     * 加载信息流广告
     * @param activity  activity
     *
     * @param adContainer ViewGroup
     * @param adWidth Int
     * @param adCallBack 实例化后加载的model
     */
    fun loadNativeAd(activity: Activity, adContainer: ViewGroup, adWidth: Int, adCallBack: (GMNativeAd) -> Unit) {
        // Shares the feedAd slot with loadFeedAds, so a later call to either replaces the
        // reference that destroyFeed acts on.
        feedAd = FeedAdController(
            activity, object : GMNativeAdLoadCallback {

                override fun onAdLoaded(ads: MutableList<GMNativeAd>) {
                    if (ads.isEmpty()) {
                        Logger.withTag("TTMediationSDK").debug("on FeedAdLoaded: ad is null!")
                        return
                    }
                    Logger.withTag("TTMediationSDK").info("---on FeedAdLoaded success---")
                    // Only the first ad is used even if more arrive; the caller gets it before
                    // dislike handling and rendering start.
                    ads[0].let {
                        adCallBack(it)
                        prepareNativeAd(activity, adContainer, it)
                    }
                }

                override fun onAdLoadedFail(adError: AdError) {
                    Logger.withTag("TTMediationSDK").debug("---load feed ad error : ${adError.code}, ${adError.message}")
                }

            }
        )
        feedAd?.let {
            it.loadAd("YOUR_FEED_CODE_ID", 1, 1, adWidth)
        }
    }

    /**
     * Uses the underlying SDK directly instead of a controller, so no reference is kept and no
     * destroy method reaches these ads.
     */
    fun loadDrawAd(activity: Activity, response: (TTNativeExpressAd) -> Unit) {
        // The accepted express size is the full screen measured in dp, and only one ad is
        // requested.
        val adSlot: AdSlot = AdSlot.Builder()
            .setCodeId("YOUR_DRAW_CODE_ID")
            .setExpressViewAcceptedSize(ScreenUtils.getScreenWidthDp(activity), ScreenUtils.getScreenHeightDp(activity))
            .setAdCount(1)
            .setSupportDeepLink(true)
            .setAdLoadType(TTAdLoadType.PRELOAD)
            .build()

        // A load error is only logged, so response is never invoked in that case.
        TTAdSdk.getAdManager().createAdNative(activity).loadExpressDrawFeedAd(adSlot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String) {
                Logger.withTag("TTMediationSDK").debug("loadExpressDrawFeedAd---onError,code:" + code + ",message:" + message)
            }

            override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>) {
                if (ads.isEmpty()) {
                    Logger.withTag("TTMediationSDK").debug("onNativeExpressAdLoad---ad empty")
                    return
                }
                Logger.withTag("TTMediationSDK").debug("onNativeExpressAdLoad---ad success")
                // Each ad gets its own interaction listener and then renders. response fires once
                // per ad whose render succeeds, and a render failure is only logged.
                for (ad in ads) {
                    ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
                        override fun onAdClicked(view: View?, type: Int) {
                            Logger.withTag("TTMediationSDK").info("---draw---onAdClicked---")
                        }

                        override fun onAdShow(view: View?, type: Int) {
                            Logger.withTag("TTMediationSDK").info("---draw---onAdShow---")
                        }

                        override fun onRenderFail(view: View?, msg: String?, code: Int) {
                            Logger.withTag("TTMediationSDK").info("---draw---onRenderFail---")
                        }

                        override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                            Logger.withTag("TTMediationSDK").info("---draw---onRenderSuccess---")
                            response.invoke(ad)
                        }

                    })

                    ad.render()
                }
            }

        })
    }

    /**
     * Ends the splash through jump when showing fails, when the user skips, or when the ad is
     * dismissed; clicks and shows are only logged.
     */
    class SplashAdListener(private val jump: () -> Unit) : GMSplashAdListener {
        override fun onAdClicked() {
            Logger.withTag("TTMediationSDK").info("---onAdClicked---")
        }

        override fun onAdShow() {
            Logger.withTag("TTMediationSDK").info("---onAdShow---")
        }

        override fun onAdShowFail(adError: AdError) {
            Logger.withTag("TTMediationSDK").info("---onAdShowFail---${adError.code}, ${adError.message}")
            jump()
        }

        override fun onAdSkip() {
            Logger.withTag("TTMediationSDK").info("---onAdSkip---")
            jump()
        }

        override fun onAdDismiss() {
            Logger.withTag("TTMediationSDK").info("---onAdDismiss---")
            jump()
        }
    }

    /**
     * Logs banner events only; load success and failure are handled by the load callback inside
     * loadBanner.
     */
    class BannerAdListener : GMBannerAdListener {
        override fun onAdClosed() {
            Logger.withTag("TTMediationSDK").info("---banner---onAdClosed---")
        }

        override fun onAdLeftApplication() {
            Logger.withTag("TTMediationSDK").info("---banner---onAdLeftApplication---")
        }

        override fun onAdOpened() {
            Logger.withTag("TTMediationSDK").info("---banner---onAdOpened---")
        }

        override fun onAdShow() {
            Logger.withTag("TTMediationSDK").info("---banner---onAdShow---")
        }

        override fun onAdShowFail(adError: AdError) {
            Logger.withTag("TTMediationSDK").info("---banner---onAdShowFail---")
        }

        override fun onAdClicked() {
            Logger.withTag("TTMediationSDK").info("---banner---onAdClicked---")
        }

    }

    /**
     * Forwards a non-empty result list unchanged. An empty list or a failure gives the caller no
     * callback at all.
     */
    class FeedAdLoadListener(private val onResult: (List<GMNativeAd>) -> Unit) : GMNativeAdLoadCallback {

        override fun onAdLoaded(ads: List<GMNativeAd>) {
            if (ads.isEmpty()) {
                Logger.withTag("TTMediationSDK").debug("on FeedAdLoaded: ad is null!")
                return
            }
            Logger.withTag("TTMediationSDK").info("---on FeedAdLoaded success---")
            onResult(ads)
        }

        override fun onAdLoadedFail(adError: AdError) {
            Logger.withTag("TTMediationSDK").debug("---load feed ad error : ${adError.code}, ${adError.message}")
        }
    }

    /**
     * One instance is created per loadRewardAd call, so the rewarded flag and the controller
     * belong to that single ad. Each terminal path reports through callback and then destroys the
     * controller.
     */
    class RewardAdLoadListener(private val manager: MediationAdManager, private val callback: (Boolean) -> Unit, private val activity: Activity) : GMRewardedAdLoadCallback {
        /**
         * Starts false and becomes true only on onRewardVerify. The value is read when the ad
         * closes.
         */
        private var rewarded: Boolean = false

        internal var controller: RewardAdController? = null

        /**
         * Turns show-phase events into a single callback result by updating the parent's flag and
         * reporting on close or on show failure.
         */
        class RewardAdListener(private val parent: RewardAdLoadListener) : GMRewardedAdListener {
            override fun onRewardClick() {
                Logger.withTag("TTMediationSDK").info("---onRewardClick---")
            }

            override fun onRewardVerify(rewardItem: RewardItem) {
                Logger.withTag("TTMediationSDK").info("---onRewardVerify---")
                parent.rewarded = true
            }

            /**
             * Reports whatever the flag holds at close. For example, verify followed by close
             * gives true, while verify followed by a video error and then close gives false.
             */
            override fun onRewardedAdClosed() {
                Logger.withTag("TTMediationSDK").info("---onRewardedAdClosed---")
                parent.callback(parent.rewarded)
                parent.controller?.destroy()
            }

            override fun onRewardedAdShow() {
                Logger.withTag("TTMediationSDK").info("---onRewardedAdShow---")
            }

            /**
             * Clears the flag and reports false directly, so the result does not depend on any
             * earlier verify.
             */
            override fun onRewardedAdShowFail(adError: AdError) {
                Logger.withTag("TTMediationSDK").debug("---onRewardedAdShowFail : ${adError.code}, ${adError.message}")
                parent.rewarded = false
                parent.callback(false)
                parent.controller?.destroy()
            }

            override fun onSkippedVideo() {
                Logger.withTag("TTMediationSDK").info("---onSkippedVideo---")
            }

            override fun onVideoComplete() {
                Logger.withTag("TTMediationSDK").info("---onVideoComplete---")
            }

            /**
             * Only clears the flag without reporting; the result is delivered later when the ad
             * closes.
             */
            override fun onVideoError() {
                Logger.withTag("TTMediationSDK").info("---onVideoError---")
                parent.rewarded = false
            }

        }

        /**
         * Shows the ad as soon as it is cached, attaching the show listener first so no event is
         * missed. If the controller or its ad is missing, false is reported and the controller is
         * destroyed.
         */
        override fun onRewardVideoCached() {
            controller?.let {
                it.getRewardAd()?.let { ad ->
                    ad.setRewardAdListener(RewardAdListener(this))
                    ad.showRewardAd(activity)
                } ?: run {
                    rewarded = false
                    callback(false)
                    controller?.destroy()
                }
            } ?: run {
                rewarded = false
                callback(false)
                controller?.destroy()
            }
        }

        override fun onRewardVideoAdLoad() {
            Logger.withTag("TTMediationSDK").info("load RewardVideo ad success !")
        }

        /**
         * A load failure ends the flow here with false, because no show listener was ever
         * attached.
         */
        override fun onRewardVideoLoadFail(adError: AdError) {
            Logger.withTag("TTMediationSDK").debug("---load RewardVideo ad error : ${adError.code}, ${adError.message}")
            rewarded = false
            callback(false)
            controller?.destroy()
        }


    }

    /**
     * Destroys only the controller from the latest loadFeedAds or loadNativeAd call.
     */
    fun destroyFeed() {
        feedAd?.destroy()
    }

    /**
     * 信息流广告
     *
     * @param activity Activity
     * @param nativeAd GMNativeAd
     */
    private fun prepareNativeAd(activity: Activity, adContainer: ViewGroup, nativeAd: GMNativeAd) {
        // A dislike callback is attached only when the ad reports that it supports dislike.
        // Rendering happens either way.
        if (nativeAd.hasDislike()) {
            nativeAd.setDislikeCallback(activity, DislikeCallback())
        }
        renderNativeAd(activity, adContainer, nativeAd)
    }


    /**
     * Only the cancel event is logged; selection, refusal and show are ignored.
     */
    class DislikeCallback : GMDislikeCallback {
        override fun onSelected(position: Int, value: String?) {
        }

        override fun onCancel() {
            Logger.withTag("TTMediationSDK").info("dislike 点击了取消")
        }

        override fun onRefuse() {

        }

        override fun onShow() {

        }
    }


    /**
     * 信息流广告渲染
     *
     * @param adContainer ViewGroup
     * @param ad          GMNativeAd
     */
    fun renderNativeAd(context: Context, adContainer: ViewGroup, ad: GMNativeAd) {
        // Both listeners are set before render so the render result reaches NativeExpressListener,
        // which inserts the view.
        ad.setNativeAdListener(NativeExpressListener(ad, context, adContainer))
        ad.setVideoListener(VideoListener())
        ad.render()
    }

    /**
     * Holds the ad and its target container so the rendered express view can be placed once
     * rendering succeeds.
     */
    class NativeExpressListener(private val ad: GMNativeAd,
                                private val context: Context,
                                private val adContainer: ViewGroup) : GMNativeExpressAdListener {
        override fun onAdShow() {
            Logger.withTag("TTMediationSDK").info("---模板广告show--onAdShow")
        }

        override fun onAdClick() {
            Logger.withTag("TTMediationSDK").info("--模板广告被点击onAdClick")
        }

        /**
         * On render failure the container is left unchanged.
         */
        override fun onRenderFail(view: View, msg: String, code: Int) {
            Logger.withTag("TTMediationSDK").info("模板广告渲染失败code--onRenderFail   code=" + code + ",msg=" + msg)
        }

        override fun onRenderSuccess(width: Float, height: Float) {
            Logger.withTag("TTMediationSDK").info("onRenderSuccess--模板广告渲染成功:width=" + width + ",height=" + height)
            val expressView = ad.getExpressView()
            // -1 and -2 are Android's MATCH_PARENT and WRAP_CONTENT layout sizes, and they are
            // kept when the reported size uses them.
            var adWidth = -1
            var adHeight = -2
            // When neither side is one of those values, the ad is stretched to screen width and its
            // aspect ratio is kept. For example, 600x300 on a 1080px screen becomes 1080x540.
            if (width != -1f && height != -2f) {
                adWidth = ScreenUtils.getScreenWidth(context).toInt()
                adHeight = (adWidth * height / width).toInt()
            }
            if (expressView != null) {
                //渲染成功后可以控制自定义容器的显示和隐藏
                adContainer.visibility = View.VISIBLE
                // Android rejects adding a view that already has a parent, so the express view is
                // first detached from any earlier container.
                ScreenUtils.removeFromParent(expressView)
                val layoutParams = FrameLayout.LayoutParams(adWidth, adHeight)
                // Clearing the container keeps only this ad in it. If expressView is null, the
                // container stays untouched and keeps its visibility.
                adContainer.removeAllViews()
                adContainer.addView(expressView, layoutParams)
            }
        }

    }

    /**
     * Logs template video playback events only; it does not change any state.
     */
    class VideoListener : GMVideoListener {
        override fun onVideoPause() {
            Logger.withTag("TTMediationSDK").info("onVideoPause--模板广告视频暂停")
        }

        override fun onVideoError(adError: AdError) {
            Logger.withTag("TTMediationSDK").info("onVideoError--模板广告视频播放出错")
        }

        override fun onVideoResume() {
            Logger.withTag("TTMediationSDK").info("onVideoResume--模板广告视频继续播放")
        }

        override fun onVideoCompleted() {
            Logger.withTag("TTMediationSDK").info("onVideoCompleted--模板播放完成")
        }

        override fun onVideoStart() {
            Logger.withTag("TTMediationSDK").info("onVideoStart--模板广告视频开始播放")
        }
    }
}
