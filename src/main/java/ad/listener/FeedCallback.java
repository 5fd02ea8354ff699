package ad.listener;

/**
 * Feed ad events; override the ones wanted.
 */
public abstract class FeedCallback {
    public void onAdShow() {
    }

    public void onAdClicked() {
    }

    public void onError(int code, String msg) {
    }
}
