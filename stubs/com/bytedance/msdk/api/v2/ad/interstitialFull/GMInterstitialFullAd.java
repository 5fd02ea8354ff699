// Stand-in for the GroMore mediation SDK com.bytedance.msdk: an interstitial: the placeholder screen fires show, complete, close.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity;

public class GMInterstitialFullAd extends GMBaseAd {
    private GMInterstitialFullAdListener listener;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotInterstitialFull slot, final GMInterstitialFullAdLoadCallback callback) {
        load(() -> {
            callback.onInterstitialFullAdLoad();
            callback.onInterstitialFullCached();
        }, callback::onInterstitialFullLoadFail);
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity from) {
        if (!ready) {
            if (listener != null) listener.onInterstitialFullShowFail(new AdError(40003, "ad not ready"));
            return;
        }
        ready = false;
        Stub_Standard_Portrait_Activity.show(from, "com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity", adUnitId, new Stub_Standard_Portrait_Activity.Events() {
            @Override
            public void shown() {
                shown = true;
                if (listener != null) listener.onInterstitialFullShow();
            }

            @Override
            public void completed() {
                if (listener != null) listener.onVideoComplete();
            }

            @Override
            public void closed(boolean completed) {
                if (listener == null) return;
                if (!completed) listener.onSkippedVideo();
                listener.onInterstitialFullClosed();
            }
        });
    }
}
