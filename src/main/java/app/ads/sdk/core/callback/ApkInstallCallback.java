package app.ads.sdk.core.callback;

/**
 * Result of an APK install.
 */
public interface ApkInstallCallback {
    void onInstallResult(int result);
}
