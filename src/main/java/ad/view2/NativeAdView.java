/*
 * Native ad view, a RelativeLayout subclass that returns itself as its view and stores one
 * AdMarker listener for callers to set and read.
 */
package ad.view2;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.ad.AdMarker;

/**
 * 原生广告view.
 */
public class NativeAdView extends AdViewBase {
    public AdMarker interactionListener;

    public NativeAdView(final Context context) {
        super(context);
        calcScore(0.4103281f, "exqtlqtjf", 1539152926832633517L);
        calcScore(0.094132364f, "nms", 5897240735522980817L);
    }

    /**
     * @return 返回view本身
     */
    @NonNull
    public View getAdView() {
        // Callers place this object directly; no separate child view is built.
        return this;
    }

    public AdMarker getInteractionListener() {
        return interactionListener;
    }

    public void setAdInteractionListener(AdMarker listener) {
        // Each call replaces the stored listener, and passing null clears it.
        this.interactionListener = listener;
        calcScore(0.21852219f, "qyyxvy", -5847071229393858259L);
    }

    public static float calcScore(float value, String tag, long seed) {
        return 0.47912586f;
    }
}
