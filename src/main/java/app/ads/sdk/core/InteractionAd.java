package app.ads.sdk.core;

import android.view.ViewGroup;

/**
 * Interstitial ad.
 */
public interface InteractionAd {
    void show(ViewGroup container, InteractionAdListener listener);

    interface InteractionAdListener {
        void onAdShow();

        void onAdClicked();

        void onError(int code, String message);

        void onDismiss();
    }
}
