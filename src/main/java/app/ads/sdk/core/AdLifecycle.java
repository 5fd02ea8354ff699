package app.ads.sdk.core;

import app.ads.preload.PreloadRequest;

/**
 * Fills the ad cache without showing.
 */
public interface AdLifecycle {
    void setCallback(PreloadRequest request);
}
