package app.ads.sdk.core.callback;

/**
 * Fired when a Kuaishou ad is triggered.
 */
public interface KsCallback {
    void callback();
}
