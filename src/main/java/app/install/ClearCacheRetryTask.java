package app.install;

import app.sdk.account.SdkManager;

public class ClearCacheRetryTask implements Runnable {

    public ClearCacheRetryTask(ApkInstaller installer) {}

    @Override 
    public void run() {
        // Resets SdkManager state to "0"; the installer is unused.
        SdkManager.getInstance().setState("0");
    }
}
