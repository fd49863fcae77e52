package com.selrario.admob.util

import android.app.Activity
import ads.mediation.MediationAdManager
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd

/**
 * Feed ads for the wallpaper lists: each setAdWidth loads a batch into the shared adList, which
 * the list pages take their ad rows from.
 */
class StreamAd(private val activity: Activity) {

    /**
     * adWidth is in pixels; the ads are asked for in dp.
     */
    fun setAdWidth(adWidth: Int) {
        val widthDp = (adWidth / activity.resources.displayMetrics.density).toInt()
        MediationAdManager.instance.loadFeedAds(activity, widthDp, AD_COUNT) { ads ->
            adList().addAll(ads)
        }
    }

    companion object {
        private const val AD_COUNT = 3

        private val ads = mutableListOf<GMNativeAd>()

        @JvmStatic
        fun adList(): MutableList<GMNativeAd> = ads
    }
}
