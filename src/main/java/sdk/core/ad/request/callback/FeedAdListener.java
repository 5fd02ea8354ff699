package sdk.core.ad.request.callback;

import app.ads.listener.AdListener;

/**
 * Feed view listener that hears only what it overrides; readiness arrives as onLoadResult.
 */
public interface FeedAdListener extends AdListener {

    default void onLoadResult(boolean ready) {
    }

    @Override
    default void onReady(boolean isReady) {
        onLoadResult(isReady);
    }

    @Override
    default void onDismiss() {
    }

    @Override
    default void onError(int code, String msg) {
    }

    @Override
    default void onAdShow() {
    }

    @Override
    default void onAdClicked() {
    }
}
