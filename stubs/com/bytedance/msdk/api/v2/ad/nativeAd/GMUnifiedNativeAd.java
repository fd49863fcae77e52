// Stands in for the GroMore mediation SDK class com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd (not
// served by the registry): loads the asked number of template feed ads at once.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.AdPlaceholder;

import java.util.ArrayList;
import java.util.List;

public class GMUnifiedNativeAd {

    private final Context context;
    private final List<GMNativeAd> loaded = new ArrayList<>();

    public GMUnifiedNativeAd(Context context, String adUnitId) {
        this.context = context;
    }

    public void loadAd(int adCount, int widthDp, GMNativeAdLoadCallback callback) {
        List<GMNativeAd> ads = new ArrayList<>();
        for (int i = 0; i < adCount; i++) {
            ads.add(new GMNativeAd(context, widthDp));
        }
        loaded.addAll(ads);
        AdPlaceholder.MAIN.post(() -> callback.onAdLoaded(ads));
    }

    public void destroy() {
        for (GMNativeAd ad : loaded) {
            ad.destroy();
        }
        loaded.clear();
    }
}
