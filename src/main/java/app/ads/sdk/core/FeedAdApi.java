package app.ads.sdk.core;

import android.view.ViewGroup;

/**
 * Feed ad loaded into a container.
 */
public interface FeedAdApi {
    void loadAd(ViewGroup container, FeedAdCallback callback);

    void loadAd(ViewGroup container, FeedAdCallback callback, boolean useCache);

    void destroy();

    default void show(ViewGroup container, FeedAdCallback callback) {
        loadAd(container, callback);
    }

    interface FeedAdCallback {
        void onAdShow();

        void onAdClicked();

        void onError(int code, String message);
    }
}
