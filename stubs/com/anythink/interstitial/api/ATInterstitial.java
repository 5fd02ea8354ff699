// Stand-in for the AnyThink (TopOn) ad SDK com.anythink: an interstitial: loads on the next main-loop turn, shows the placeholder screen (show, video start/end, close).
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity;

public class ATInterstitial {
    private final String placementId;
    private ATInterstitialExListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialExListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdError error = ATSDK.loadError(placementId);
            ready = error == null;
            if (listener == null) return;
            if (ready) listener.onInterstitialAdLoaded();
            else listener.onInterstitialAdLoadFail(error);
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        if (!ready) return;
        ready = false;
        final ATAdInfo info = new ATAdInfo(placementId);
        Stub_Standard_Portrait_Activity.show(activity, "anythink.InterstitialActivity", placementId, new Stub_Standard_Portrait_Activity.Events() {
            public void shown() {
                if (listener == null) return;
                listener.onInterstitialAdShow(info);
                listener.onInterstitialAdVideoStart(info);
            }

            public void completed() {
                if (listener != null) listener.onInterstitialAdVideoEnd(info);
            }

            public void closed(boolean completed) {
                if (listener != null) listener.onInterstitialAdClose(info);
            }
        });
    }
}
