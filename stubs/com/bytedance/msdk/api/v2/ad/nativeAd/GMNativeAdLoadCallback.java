// Stands in for the GroMore mediation SDK class com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback (not served by the registry).
package com.bytedance.msdk.api.v2.ad.nativeAd;

import com.bytedance.msdk.api.AdError;

import java.util.List;

public interface GMNativeAdLoadCallback {
    void onAdLoaded(List<GMNativeAd> ads);

    void onAdLoadedFail(AdError adError);
}
