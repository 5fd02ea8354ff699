package ad.listener;

import vch.qqf.common.loader.QfqAdLoader;

/**
 * Feed callback that also hears when the ad closes after a click.
 */
public interface ExtendedFeedCallback extends QfqAdLoader.QfqFeedCallback {
    void onAdClosed();

    default void onFeedClicked() {
        onAdClosed();
    }
}
