package app.ads.sdk.core;

import android.view.ViewGroup;

/**
 * Banner ad shown in a container.
 */
public interface BannerAdApi {
    void show(ViewGroup container, BannerAdCallback callback);

    void destroy();

    interface BannerAdCallback {
        void onError(int code, String message);

        void onAdClicked();

        void onAdShow();

        void onAdClose();
    }
}
