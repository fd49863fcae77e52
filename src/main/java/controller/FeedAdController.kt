package controller

import android.app.Activity
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd

/**
 * Loads template feed ads; adStyle 1 is the template (express) style, the only one used.
 */
class FeedAdController(
    private val activity: Activity,
    private val loadCallback: GMNativeAdLoadCallback
) {
    private var nativeAd: GMUnifiedNativeAd? = null

    fun loadAd(adUnitId: String, adCount: Int, adStyle: Int, adWidth: Int) {
        nativeAd = GMUnifiedNativeAd(activity, adUnitId).apply {
            loadAd(adCount, adWidth, loadCallback)
        }
    }

    fun destroy() {
        nativeAd?.destroy()
        nativeAd = null
    }
}
