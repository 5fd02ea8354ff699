// Stand-in for the GroMore mediation SDK com.bytedance.msdk: a full-screen video: the placeholder screen fires show, complete, close.
package com.bytedance.msdk.api.v2.ad.fullvideo;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity;

public class GMFullVideoAd extends GMBaseAd {
    private GMFullVideoAdListener listener;

    public GMFullVideoAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotFullVideo slot, final GMFullVideoAdLoadCallback callback) {
        load(() -> {
            callback.onFullVideoAdLoad();
            callback.onFullVideoCached();
        }, callback::onFullVideoLoadFail);
    }

    public void setFullVideoAdListener(GMFullVideoAdListener listener) {
        this.listener = listener;
    }

    public void showFullAd(Activity from) {
        if (!ready) {
            if (listener != null) listener.onFullVideoAdShowFail(new AdError(40003, "ad not ready"));
            return;
        }
        ready = false;
        Stub_Standard_Portrait_Activity.show(from, "com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity", adUnitId, new Stub_Standard_Portrait_Activity.Events() {
            @Override
            public void shown() {
                shown = true;
                if (listener != null) listener.onFullVideoAdShow();
            }

            @Override
            public void completed() {
                if (listener != null) listener.onVideoComplete();
            }

            @Override
            public void closed(boolean completed) {
                if (listener == null) return;
                if (!completed) listener.onSkippedVideo();
                listener.onFullVideoAdClosed();
            }
        });
    }
}
