// Stand-in for the GroMore mediation SDK com.bytedance.msdk: a splash ad: showAd puts the placeholder in the container; show when on screen, dismiss after 5 s.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.ad.PlaceholderView;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class GMSplashAd extends GMBaseAd {
    private GMSplashAdListener listener;

    public GMSplashAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotSplash slot, PangleNetworkRequestInfo fallback, final GMSplashAdLoadCallback callback) {
        load(callback::onSplashAdLoadSuccess, callback::onSplashAdLoadFail);
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void showAd(ViewGroup container) {
        if (!ready || container == null) {
            if (listener != null) listener.onAdShowFail(new AdError(40003, "ad not ready"));
            return;
        }
        ready = false;
        View view = PlaceholderView.make(container.getContext(), "开屏 " + adUnitId);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked();
        });
        PlaceholderView.onAttached(view, () -> {
            shown = true;
            if (listener != null) listener.onAdShow();
            handler.postDelayed(() -> {
                if (listener != null) listener.onAdDismiss();
            }, 5000);
        });
        container.removeAllViews();
        container.addView(view);
    }

    @Override
    public void destroy() {
        super.destroy();
        handler.removeCallbacksAndMessages(null);
    }
}
