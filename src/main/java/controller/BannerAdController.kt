/*
 * Loads and keeps the latest banner ad for an activity, sized from AdConfig. The caller reads it
 * back with getBannerAd once loadCallback reports, and calls destroy when done.
 */
package controller

import ads.mediation.AdConfig
import android.app.Activity
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback

/**
 * Holds one banner ad of AdConfig's banner size.
 */
class BannerAdController(
    private val activity: Activity,
    private val loadCallback: GMBannerAdLoadCallback,
    private val listener: GMBannerAdListener
) {
    private var bannerAd: GMBannerAd? = null

    fun loadAd(adUnitId: String) {
        bannerAd = GMBannerAd(activity, adUnitId).apply {
            // The listener is set before loadAd, so it is in place for any callback the load
            // triggers.
            setAdBannerListener(listener)
            loadAd(AdConfig.bannerWidth, AdConfig.bannerHeight, loadCallback)
        }
    }

    fun getBannerAd(): GMBannerAd? = bannerAd

    fun destroy() {
        bannerAd?.destroy()
        // A second destroy finds null and does nothing.
        bannerAd = null
    }
}
