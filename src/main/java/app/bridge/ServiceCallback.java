package app.bridge;

import android.app.Application;

import app.config.Callbacks;
import app.config.StatusCallback;

import app.splash.ConfigManager;

/**
 * Adapts StatusCallback to ConfigManager. The completion flag goes to registerLifecycle together
 * with the Application captured at construction.
 */
public final class ServiceCallback implements StatusCallback {
    public final ConfigManager controller;
    public final Application application;

    public ServiceCallback(ConfigManager controller, Application application) {
        this.controller = controller;
        this.application = application;
    }

    @Override
    public final void onStatus(boolean completed) {
        controller.registerLifecycle(application, completed);
    }

    @Override
    public void onMessage(String message) {
        // Messages go to Callbacks.dispatch, which currently ignores them.
        Callbacks.dispatch(this, message);
    }
}
