/*
 * Runnable that sets a login callback, an exit listener and the activity on the SdkManager and
 * starts initialization, without setting an init state first. If the manager is already
 * initialized, it sets state -1 and passes SdkManager's error code, as a string, to the login
 * callback's onFailure.
 */
package app.sdk.account;

import android.app.Activity;

import app.push.ExitListener;
import app.push.LoginCallback;

public class DelayedInitTask implements Runnable {
    public LoginCallback loginCallback;
    public final SdkManager unionManager;
    public final ExitListener exitListener;
    public final Activity activity;

    public DelayedInitTask(SdkManager sdkManager, LoginCallback loginCallback, ExitListener exitListener, Activity activity) {
        this.unionManager = sdkManager;
        this.loginCallback = loginCallback;
        this.exitListener = exitListener;
        this.activity = activity;
    }

    public void run() {
        if (!SdkManager.isInitialized(this.unionManager)) {
            SdkManager.bindActivity(this.unionManager, this.activity);
            SdkManager.setLoginCallback(this.unionManager, this.loginCallback);
            SdkManager.setExitListener(this.unionManager, this.exitListener);
            SdkManager.startInit(this.unionManager, this.activity);
            return;
        }
        SdkManager.setInitState(this.unionManager, -1);
        this.loginCallback.onFailure(String.valueOf(SdkManager.getErrorCode()));
    }
}
