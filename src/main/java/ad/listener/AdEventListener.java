package ad.listener;

/**
 * Request outcome plus the moment the video starts showing.
 */
public interface AdEventListener extends AdResponseCallback {
    void onVideoShow();
}
