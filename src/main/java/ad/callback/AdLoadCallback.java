package ad.callback;

/**
 * Failure of a preloaded video ad load.
 */
public interface AdLoadCallback {
    void onError(int code, String msg);
}
