package sdk.ads.slot.check;

import android.content.Context;

import sdk.ads.core.AdRequest;
import sdk.init.SdkManager;

/**
 * Whether an ad can be shown: loaded and not older than 30 minutes.
 */
public class AdChecker {
    public static final long MAX_AGE = 30 * 60 * 1000;

    public static boolean isAvailable(AdRequest ad) {
        return ad != null && ad.getState() == AdRequest.STATE_LOADED && System.currentTimeMillis() - ad.loadTime < MAX_AGE;
    }

    /**
     * Checks the core's loaded ad of the placement and tells the callback.
     */
    public static boolean verify(Context context, String placementId, AdRequest ad, AdCheckCallback callback) {
        boolean available = isAvailable(SdkManager.getInstance().core.get(placementId));
        if (callback != null) {
            callback.onChecked(available);
        }
        return available;
    }
}
