// Stands in for the Pangle SDK class com.bytedance.sdk.openadsdk.TTNativeExpressAd (not served by the
// registry): the express view is a placeholder of the slot's accepted size.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TTNativeExpressAd {

    private final TextView expressView;
    private final float widthDp;
    private final float heightDp;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot slot) {
        widthDp = slot.getExpressViewAcceptedWidth();
        heightDp = slot.getExpressViewAcceptedHeight();
        float density = context.getResources().getDisplayMetrics().density;
        expressView = new TextView(context);
        expressView.setText("Ad");
        expressView.setTextColor(Color.WHITE);
        expressView.setTextSize(24);
        expressView.setGravity(Gravity.CENTER);
        expressView.setBackgroundColor(Color.rgb(0x3F, 0x51, 0xB5));
        expressView.setLayoutParams(new ViewGroup.LayoutParams((int) (widthDp * density), (int) (heightDp * density)));
        expressView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) listener.onAdShow(v, 0);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Always succeeds on the next main-loop turn and hands back the accepted size, while the
     * Pangle ad renders a template and can call onRenderFail.
     */
    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onRenderSuccess(expressView, widthDp, heightDp);
        });
    }

    public View getExpressAdView() {
        return expressView;
    }

    /** Releases the ad: its view leaves its container and reports no more events. */
    public void destroy() {
        listener = null;
        if (expressView.getParent() instanceof ViewGroup) {
            ((ViewGroup) expressView.getParent()).removeView(expressView);
        }
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
