/*
 * Loads and keeps the latest splash ad, with its listener attached before the load. getSplashAd
 * returns the ad, or null before any load and after destroy. This class never reads isHotStart
 * itself; it only carries the flag for callers.
 */
package controller

import android.app.Activity
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback

/**
 * Holds one splash ad; isHotStart tells a return from the background from a cold start.
 */
class SplashAdController(
    private val activity: Activity,
    val isHotStart: Boolean,
    private val loadCallback: GMSplashAdLoadCallback,
    private val listener: GMSplashAdListener
) {
    private var splashAd: GMSplashAd? = null

    fun loadAd(adUnitId: String) {
        // Each call replaces the ad held before with a new one.
        splashAd = GMSplashAd(activity, adUnitId).apply {
            setAdSplashListener(listener)
            loadAd(loadCallback)
        }
    }

    fun getSplashAd(): GMSplashAd? = splashAd

    fun destroy() {
        splashAd?.destroy()
        splashAd = null
    }
}
