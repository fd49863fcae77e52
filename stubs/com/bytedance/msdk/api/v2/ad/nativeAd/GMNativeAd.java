// Stands in for the GroMore mediation SDK class com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd (not served
// by the registry): a template feed ad whose express view is a placeholder of the asked width, 2:1.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.AdPlaceholder;

public class GMNativeAd {

    private final Context context;
    private final int widthDp;
    private GMNativeExpressAdListener listener;
    private TextView expressView;

    GMNativeAd(Context context, int widthDp) {
        this.context = context;
        this.widthDp = widthDp;
    }

    /**
     * Always false in this stub, and the dislike and video setters below drop their arguments,
     * while the GroMore ad can offer a dislike dialog and report video events.
     */
    public boolean hasDislike() {
        return false;
    }

    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public void setVideoListener(GMVideoListener listener) {
    }

    /**
     * Always reports success on the next main-loop turn; the GroMore ad renders a template and can
     * call onRenderFail instead.
     */
    public void render() {
        float width = widthDp * context.getResources().getDisplayMetrics().density;
        float height = width / 2;
        expressView = AdPlaceholder.create(context);
        expressView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) listener.onAdShow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        AdPlaceholder.MAIN.post(() -> {
            if (listener != null) listener.onRenderSuccess(width, height);
        });
    }

    public View getExpressView() {
        return expressView;
    }

    void destroy() {
        if (expressView != null && expressView.getParent() instanceof ViewGroup) {
            ((ViewGroup) expressView.getParent()).removeView(expressView);
        }
        listener = null;
    }
}
