// Stand-in for the AnyThink (TopOn) ad SDK com.anythink: a splash: loads on the next main-loop turn; show puts the placeholder in the container (show, then dismiss after 5 s).
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

import java.util.HashMap;
import java.util.Map;

public class ATSplashAd {
    private final String placementId;
    private ATSplashExListener mListener;
    private final Map<String, Object> localExtra = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    /** fetchTimeout: ms the load may take; defaultAdSourceConfig: fallback source (none here). */
    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, int fetchTimeout, String defaultAdSourceConfig) {
        this.placementId = placementId;
        this.mListener = listener;
    }

    public void setLocalExtra(Map<String, Object> extra) {
        localExtra.putAll(extra);
    }

    public void loadAd() {
        handler.post(() -> {
            AdError error = ATSDK.loadError(placementId);
            ready = error == null;
            if (mListener == null) return;
            if (ready) mListener.onAdLoaded(false);
            else mListener.onNoAdError(error);
        });
    }

    public void show(Activity activity, ViewGroup container) {
        if (!ready || container == null) return;
        ready = false;
        final ATAdInfo info = new ATAdInfo(placementId);
        TextView view = new TextView(activity);
        view.setBackgroundColor(Color.rgb(255, 214, 102));
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER);
        view.setText("开屏广告 " + placementId);
        view.setOnClickListener(v -> {
            if (mListener != null) mListener.onAdClick(info);
        });
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(-1, -1));
        // The SDK reports the show after show() has returned, once the view is on screen.
        handler.post(() -> {
            if (mListener != null) mListener.onAdShow(info);
        });
        handler.postDelayed(() -> {
            if (mListener != null) mListener.onAdDismiss(info, new ATSplashAdExtraInfo());
        }, 5000);
    }
}
