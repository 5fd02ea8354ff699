/*
 * Adapts StatusCallback to a BaseSplashActivity. The completion flag from onStatus goes unchanged
 * to the activity's onStatusChanged. Messages go to Callbacks.dispatch together with this callback
 * instance.
 */
package app.bridge.filter;

import app.config.Callbacks;
import app.config.StatusCallback;

public final class FilterStatusCallback implements StatusCallback {
    public final BaseSplashActivity filter;

    public FilterStatusCallback(BaseSplashActivity filter) {
        this.filter = filter;
    }

    @Override
    public final void onStatus(boolean completed) {
        filter.onStatusChanged(completed);
    }

    @Override
    public void onMessage(String message) {
        Callbacks.dispatch(this, message);
    }
}
