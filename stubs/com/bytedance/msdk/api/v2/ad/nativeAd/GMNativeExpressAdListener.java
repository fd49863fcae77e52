// Stands in for the GroMore mediation SDK class com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener (not served by the registry).
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.view.View;

public interface GMNativeExpressAdListener {
    void onAdShow();

    void onAdClick();

    void onRenderFail(View view, String msg, int code);

    void onRenderSuccess(float width, float height);
}
