package ad.listener;

/**
 * Outcome of one ad request: success and the ad code or SDK that answered.
 */
public interface AdResponseCallback {
    void onResponse(boolean success, String msg);
}
