package app.ads.sdk.core;

import android.view.ViewGroup;

/**
 * Splash ad shown in a visible container.
 */
public interface SplashAdAdapter {
    void show(ViewGroup container, SplashCallback callback);

    void load(ViewGroup container, SplashCallback callback, boolean useCache);

    interface SplashCallback {
        void onAdShow(String source, String ecpm);

        void onAdClicked();

        void onTimeout();

        void onSkip();

        void onError(int code, String message, String placementId);
    }
}
