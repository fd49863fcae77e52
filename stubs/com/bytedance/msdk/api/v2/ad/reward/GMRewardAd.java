// Stands in for the GroMore mediation SDK class com.bytedance.msdk.api.v2.ad.reward.GMRewardAd (not served by
// the registry): loads at once, shows a full-screen placeholder, and once watched through reports
// complete, rewarded and closed.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.AdPlaceholder;

public class GMRewardAd {

    private GMRewardedAdListener listener;
    private TextView view;
    private final Runnable watchedThrough = () -> {
        removeView();
        GMRewardedAdListener l = listener;
        if (l != null) {
            l.onVideoComplete();
            l.onRewardVerify(new RewardItem());
            l.onRewardedAdClosed();
        }
    };

    public GMRewardAd(Activity activity, String adUnitId) {
    }

    public void loadAd(GMRewardedAdLoadCallback callback) {
        AdPlaceholder.MAIN.post(() -> {
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        });
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    /**
     * The GroMore reward ad plays until the user closes it; this one covers the activity's content
     * and closes itself after WATCH_MS, reporting complete, reward and close in that order.
     */
    public void showRewardAd(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        view = AdPlaceholder.create(activity);
        content.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (listener != null) listener.onRewardedAdShow();
        AdPlaceholder.MAIN.postDelayed(watchedThrough, AdPlaceholder.WATCH_MS);
    }

    public void destroy() {
        AdPlaceholder.MAIN.removeCallbacks(watchedThrough);
        removeView();
        listener = null;
    }

    private void removeView() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }
}
