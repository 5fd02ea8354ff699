package sdk.ads.core;

import android.content.Context;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import sdk.ads.slot.AdSlot;
import sdk.ads.slot.params.request.AdRequestParams;
import sdk.ads.slot.params.show.AdShowParams;
import sdk.ads.slot.view.AdListener;
import sdk.ads.slot.view.AdViewConfig;
import sdk.ads.track.AdTracker;

/**
 * Loads and shows the SDK core's own ads. This core has no ad server configured (app id only),
 * so every load ends as no-fill and shows report an error to their view.
 */
public class AdCore {
    public static final int ERROR_NO_AD = 20001;
    public final Map<String, AdRequest> loaded = new HashMap<>();

    public AdCore(Context context, String appId, String appKey) {
    }

    public void load(Context context, AdSlot slot, AdRequestParams params, int times) {
        AdTracker.getInstance().trackResult(new AdRequest(slot, AdRequest.STATE_NO_FILL), ERROR_NO_AD, 0, slot.getId());
    }

    public AdRequest get(String placementId) {
        return loaded.get(placementId);
    }

    public void show(AdSlot slot, AdShowParams params, int listenerId) {
        AdRequest ad = loaded.remove(slot.getId());
        if (ad == null) {
            AdTracker.getInstance().trackResult(new AdRequest(slot, AdRequest.STATE_NO_FILL), ERROR_NO_AD, 0, slot.getId());
        }
    }

    public void showInto(AdListener listener, AdSlot slot, AdViewConfig config, ViewGroup container, int retryInterval, boolean forceCount) {
        if (loaded.remove(slot.getId()) == null) {
            listener.setState(ERROR_NO_AD);
            listener.dismiss();
        }
    }
}
