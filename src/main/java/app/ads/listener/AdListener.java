/*
 * Callbacks for ad readiness, dismissal, errors, display and clicks, each marked to run on the
 * main thread.
 */
package app.ads.listener;

import androidx.annotation.MainThread;

public interface AdListener {

    @MainThread
    void onReady(boolean isReady);

    @MainThread
    void onDismiss();

    @MainThread
    void onError(int platform, String placeId);

    @MainThread
    void onAdShow();

    @MainThread
    void onAdClicked();
}
