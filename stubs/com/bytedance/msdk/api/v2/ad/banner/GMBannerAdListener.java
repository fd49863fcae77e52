// Stands in for the GroMore mediation SDK class com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener (not served by the registry).
package com.bytedance.msdk.api.v2.ad.banner;

import com.bytedance.msdk.api.AdError;

public interface GMBannerAdListener {
    void onAdClosed();

    void onAdLeftApplication();

    void onAdOpened();

    void onAdShow();

    void onAdShowFail(AdError adError);

    void onAdClicked();
}
