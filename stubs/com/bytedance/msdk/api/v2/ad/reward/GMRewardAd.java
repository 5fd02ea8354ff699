// Stand-in for the GroMore mediation SDK com.bytedance.msdk: a reward video: the placeholder screen fires show, complete, reward, close.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity;

public class GMRewardAd extends GMBaseAd {
    private GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotRewardVideo slot, final GMRewardedAdLoadCallback callback) {
        load(() -> {
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        }, callback::onRewardVideoLoadFail);
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void showRewardAd(Activity from) {
        if (!ready) {
            if (listener != null) listener.onRewardedAdShowFail(new AdError(40003, "ad not ready"));
            return;
        }
        ready = false;
        Stub_Standard_Portrait_Activity.show(from, "com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity", adUnitId, new Stub_Standard_Portrait_Activity.Events() {
            @Override
            public void shown() {
                shown = true;
                if (listener != null) listener.onRewardedAdShow();
            }

            @Override
            public void completed() {
                if (listener == null) return;
                listener.onVideoComplete();
                listener.onRewardVerify(new RewardItem() {
                });
            }

            @Override
            public void closed(boolean completed) {
                if (listener == null) return;
                if (!completed) listener.onSkippedVideo();
                listener.onRewardedAdClosed();
            }
        });
    }
}
