/*
 * Loads and keeps the latest rewarded video ad. getRewardAd returns it, or null before any load
 * and after destroy.
 */
package controller

import android.app.Activity
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback

/**
 * Holds one rewarded video ad.
 */
class RewardAdController(
    private val activity: Activity,
    private val loadCallback: GMRewardedAdLoadCallback
) {
    private var rewardAd: GMRewardAd? = null

    fun loadAd(adUnitId: String) {
        rewardAd = GMRewardAd(activity, adUnitId).apply {
            loadAd(loadCallback)
        }
    }

    fun getRewardAd(): GMRewardAd? = rewardAd

    fun destroy() {
        // A second destroy finds null and does nothing.
        rewardAd?.destroy()
        rewardAd = null
    }
}
