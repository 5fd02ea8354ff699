/*
 * Relays login status callbacks to BaseApplication. A status change calls applyForeground with the
 * flag, and a message goes to Callbacks.dispatch with this forwarder as its source.
 */
package video.ads.bridge;

import app.config.Callbacks;
import app.config.StatusCallback;

public final class AdCallbackForwarder implements StatusCallback {
    public final BaseApplication application;

    public AdCallbackForwarder(BaseApplication application) {
        this.application = application;
    }

    @Override
    public final void onStatus(boolean status) {
        application.applyForeground(status);
    }

    @Override
    public void onMessage(String message) {
        Callbacks.dispatch(this, message);
    }
}
