// Stand-in for the AnyThink (TopOn) ad SDK com.anythink: a reward video: loads on the next main-loop turn, shows the placeholder screen (play start, play end, reward, close).
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity;

import java.util.HashMap;
import java.util.Map;

public class ATRewardVideoAd {
    private final String placementId;
    private ATRewardVideoExListener listener;
    private final Map<String, Object> localExtra = new HashMap<>();
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoExListener listener) {
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> extra) {
        localExtra.putAll(extra);
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdError error = ATSDK.loadError(placementId);
            ready = error == null;
            if (listener == null) return;
            if (ready) listener.onRewardedVideoAdLoaded();
            else listener.onRewardedVideoAdFailed(error);
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(ready);
    }

    public void show(Activity activity) {
        if (!ready) return;
        ready = false;
        final ATAdInfo info = new ATAdInfo(placementId);
        Stub_Standard_Portrait_Activity.show(activity, "anythink.RewardVideoActivity", placementId, new Stub_Standard_Portrait_Activity.Events() {
            public void shown() {
                if (listener != null) listener.onRewardedVideoAdPlayStart(info);
            }

            public void completed() {
                if (listener == null) return;
                listener.onRewardedVideoAdPlayEnd(info);
                listener.onReward(info);
            }

            public void closed(boolean completed) {
                if (listener != null) listener.onRewardedVideoAdClosed(info);
            }
        });
    }
}
