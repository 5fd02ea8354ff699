/*
 * Banner ad view that is itself the displayed view and holds one AdOptions listener, set and read
 * through its accessors.
 */
package ad.view2;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.ad.AdOptions;

public class BannerAdView extends AdViewBase {

    public AdOptions interactionListener;

    public BannerAdView(final Context context) {
        super(context);
        isAdReady(true, 1353461118);
    }

    /**
     * @return 返回view本身
     */
    @NonNull
    public View getAdView() {
        // Returns this instance, so callers add the banner itself to their layout.
        return this;
    }

    public AdOptions getInteractionListener() {
        return interactionListener;
    }

    public void setAdInteractionListener(AdOptions listener) {
        // A later call replaces the stored listener, and null is stored as given.
        this.interactionListener = listener;
        trackEvent(0.21204323f, 771291545, "vpk", 0.7972073f);
    }

    public static boolean isAdReady(boolean flag, int value) {
        return false;
    }

    public static void trackEvent(float first, int value, String tag, float second) {
    }
}
