package ad.listener;

import app.ads.sdk.core.FeedAdApi;

/**
 * Hands a feed ad's events on to a FeedCallback.
 */
public class FeedAdListener implements FeedAdApi.FeedAdCallback {
    public final FeedCallback callback;

    public FeedAdListener(FeedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAdShow() {
        if (callback != null) {
            callback.onAdShow();
        }
    }

    @Override
    public void onAdClicked() {
        if (callback != null) {
            callback.onAdClicked();
        }
    }

    @Override
    public void onError(int code, String msg) {
        if (callback != null) {
            callback.onError(code, msg);
        }
    }
}
