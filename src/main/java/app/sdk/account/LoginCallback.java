package app.sdk.account;

/**
 * Told once the shared login cookies have been synced, whether or not any were found.
 */
public interface LoginCallback {
    void onSuccess();
}
