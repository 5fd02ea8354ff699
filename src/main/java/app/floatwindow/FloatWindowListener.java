/*
 * Passes login status callbacks to a FloatWindowManager: each status change starts its deferred
 * float-view setup, and plain messages go to Callbacks.dispatch.
 */
package app.floatwindow;

import app.config.Callbacks;
import app.config.StatusCallback;

public final class FloatWindowListener implements StatusCallback {
    public final FloatWindowManager manager;

    public FloatWindowListener(FloatWindowManager manager) {
        this.manager = manager;
    }

    @Override
    public void onMessage(String message) {
        Callbacks.dispatch(this,message);
    }

    @Override
    public final void onStatus(boolean status) {
        manager.onFloatVisibilityChanged(status);
    }
}
