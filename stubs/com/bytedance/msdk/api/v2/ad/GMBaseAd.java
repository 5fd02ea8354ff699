// Stand-in for the GroMore mediation SDK com.bytedance.msdk: what every ad object shares: load on the next main-loop turn (an error for a blank ad unit or before start-up), readiness, who served it.
package com.bytedance.msdk.api.v2.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;

public class GMBaseAd {
    protected final Activity activity;
    protected final String adUnitId;
    protected boolean ready, shown;
    protected final Handler handler = new Handler(Looper.getMainLooper());

    public GMBaseAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    /** Runs onLoaded, or onError with the reason, on the next main-loop turn. */
    protected void load(final Runnable onLoaded, final java.util.function.Consumer<AdError> onError) {
        handler.post(() -> {
            if (!GMMediationAdSdk.configLoadSuccess()) {
                onError.accept(new AdError(40001, "config not loaded"));
            } else if (TextUtils.isEmpty(adUnitId)) {
                onError.accept(new AdError(40002, "ad unit id is empty"));
            } else {
                ready = true;
                onLoaded.run();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public GMAdEcpmInfo getShowEcpm() {
        return shown ? new GMAdEcpmInfo(adUnitId, String.valueOf(hashCode())) : null;
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }

    public void destroy() {
        ready = false;
    }
}
