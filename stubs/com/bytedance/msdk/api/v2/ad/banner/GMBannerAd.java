// Stands in for the GroMore mediation SDK class com.bytedance.msdk.api.v2.ad.banner.GMBannerAd (not served by
// the registry): loads at once and its banner view is a placeholder that reports being shown.
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.msdk.api.v2.ad.AdPlaceholder;

public class GMBannerAd {

    private final Activity activity;
    private GMBannerAdListener listener;
    private TextView bannerView;

    public GMBannerAd(Activity activity, String adUnitId) {
        this.activity = activity;
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the GroMore banner, which is fetched over the network and can end in
     * onAdFailedToLoad, this always loads on the next main-loop turn.
     */
    public void loadAd(int widthDp, int heightDp, GMBannerAdLoadCallback callback) {
        float density = activity.getResources().getDisplayMetrics().density;
        bannerView = AdPlaceholder.create(activity);
        bannerView.setLayoutParams(new ViewGroup.LayoutParams((int) (widthDp * density), (int) (heightDp * density)));
        bannerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) listener.onAdShow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        AdPlaceholder.MAIN.post(callback::onAdLoaded);
    }

    public View getBannerView() {
        return bannerView;
    }

    public void destroy() {
        if (bannerView != null && bannerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
        bannerView = null;
        listener = null;
    }
}
