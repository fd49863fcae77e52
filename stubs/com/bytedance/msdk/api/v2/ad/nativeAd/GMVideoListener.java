// Stands in for the GroMore mediation SDK class com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener (not served by the registry).
package com.bytedance.msdk.api.v2.ad.nativeAd;

import com.bytedance.msdk.api.AdError;

public interface GMVideoListener {
    void onVideoPause();

    void onVideoError(AdError adError);

    void onVideoResume();

    void onVideoCompleted();

    void onVideoStart();
}
