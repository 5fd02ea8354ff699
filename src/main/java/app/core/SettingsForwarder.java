package app.core;

import app.config.Callbacks;
import app.config.StatusCallback;

/**
 * Forwards the login result to the home screen's notifyReady. Messages go to Callbacks.dispatch,
 * which ignores them.
 */
public final class SettingsForwarder implements StatusCallback {
    public final AdSplashActivity activity;

    public SettingsForwarder(AdSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStatus(boolean completed) {
        activity.notifyReady(completed);
    }

    @Override
    public void onMessage(String message) {
        Callbacks.dispatch(this, message);
    }
}
