package sdk.ads.track;

import sdk.ads.core.AdRequest;
import sdk.ads.hub.LogHub;
import sdk.ads.slot.view.AdListener;

/**
 * Event log of the SDK core, written through the host's LogCallback.
 */
public class AdTracker {
    private static final AdTracker instance = new AdTracker();

    public static AdTracker getInstance() {
        return instance;
    }

    private void log(String msg) {
        if (LogHub.getInstance().callback != null) {
            LogHub.getInstance().callback.logInfo("AdTracker", msg);
        }
    }

    public void trackEvent(AdRequest ad, String placementId) {
        log("event state=" + ad.getState() + " placement=" + placementId);
    }

    public void trackEvent(AdListener listener, String info) {
        log("view error " + info);
    }

    public void trackResult(AdRequest ad, int resultCode, int adCount, String placementId) {
        log("result " + resultCode + " ads=" + adCount + " placement=" + placementId);
    }

    public void trackClose(AdRequest ad, String placementId) {
        log("close placement=" + placementId);
    }
}
