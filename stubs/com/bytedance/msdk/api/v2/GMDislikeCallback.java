// Stands in for the GroMore mediation SDK class com.bytedance.msdk.api.v2.GMDislikeCallback (not served by the registry).
package com.bytedance.msdk.api.v2;

public interface GMDislikeCallback {
    void onSelected(int position, String value);

    void onCancel();

    void onRefuse();

    void onShow();
}
