/*
 * Runnable that starts SDK initialization for one activity. If the shared SdkManager is not yet
 * initialized, it stores this activity and both listeners on the manager and then calls startInit.
 * Otherwise it sets the init state to -1 and reports failure.
 */
package app.sdk.account;

import android.app.Activity;

import app.push.LoginListener;
import app.push.SdkInitListener;

public class ActivityInitTask implements Runnable {
    public SdkInitListener initCallback;
    public final SdkManager initManager;
    public final LoginListener loginListener;
    public final Activity activity;

    public ActivityInitTask(SdkManager initManager, SdkInitListener initCallback, LoginListener loginListener, Activity activity) {
        this.initManager = initManager;
        this.initCallback = initCallback;
        this.loginListener = loginListener;
        this.activity = activity;
    }

    public void run() {
        if (!SdkManager.isInitialized(this.initManager)) {
            SdkManager.setInitState(this.initManager, 5);
            SdkManager.bindActivity(this.initManager, this.activity);
            SdkManager.setInitCallback(this.initManager, this.initCallback);
            SdkManager.setLoginListener(this.initManager, this.loginListener);
            SdkManager.startInit(this.initManager, this.activity);
            return;
        }
        // Already initialized: -1 is stored before onFailure() runs, so the callback sees the
        // failed state.
        SdkManager.setInitState(this.initManager, -1);
        this.initCallback.onFailure();
    }
}
