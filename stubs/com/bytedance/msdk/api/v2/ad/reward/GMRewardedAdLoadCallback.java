// Stands in for the GroMore mediation SDK class com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback (not served by the registry).
package com.bytedance.msdk.api.v2.ad.reward;

import com.bytedance.msdk.api.AdError;

public interface GMRewardedAdLoadCallback {
    void onRewardVideoCached();

    void onRewardVideoAdLoad();

    void onRewardVideoLoadFail(AdError adError);
}
