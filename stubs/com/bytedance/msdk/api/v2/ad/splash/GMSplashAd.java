// Stands in for the GroMore mediation SDK class com.bytedance.msdk.api.v2.ad.splash.GMSplashAd (not served by
// the registry): loads at once, shows a placeholder, and dismisses itself once watched through.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.msdk.api.v2.ad.AdPlaceholder;

public class GMSplashAd {

    private final Activity activity;
    private GMSplashAdListener listener;
    private TextView view;
    private final Runnable dismiss = () -> {
        removeView();
        if (listener != null) listener.onAdDismiss();
    };

    public GMSplashAd(Activity activity, String adUnitId) {
        this.activity = activity;
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMSplashAdLoadCallback callback) {
        AdPlaceholder.MAIN.post(callback::onSplashAdLoadSuccess);
    }

    /**
     * The GroMore splash ad can also report skips and clicks; this one only shows, then always
     * dismisses itself after WATCH_MS.
     */
    public void showAd(ViewGroup container) {
        view = AdPlaceholder.create(activity);
        container.removeAllViews();
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (listener != null) listener.onAdShow();
        AdPlaceholder.MAIN.postDelayed(dismiss, AdPlaceholder.WATCH_MS);
    }

    public void destroy() {
        AdPlaceholder.MAIN.removeCallbacks(dismiss);
        removeView();
        listener = null;
    }

    private void removeView() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
