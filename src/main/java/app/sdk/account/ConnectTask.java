/*
 * Stores the caller's ExitCallback on SdkManager and then chooses an exit path from the connect
 * manager's current strategy. If the strategy is not an SdkInvoker, or is one that supports the
 * pay SDK, the game launcher runs and the stored callback is cleared at once. Otherwise a
 * PayJumpTask for the activity is sent through CommandClient under the activity's package name,
 * and the callback stays set. In debug mode a long toast appears first.
 */
package app.sdk.account;

import android.app.Activity;
import android.widget.Toast;

import app.callback2.CommandClient;
import app.callback2.PayJumpTask;
import app.install.BaseInstaller;
import app.install.SdkInvoker;
import app.playtime.GameUrls;
import app.push.ExitCallback;

public class ConnectTask implements Runnable {
    public final SdkManager sdkManager;
    public final ExitCallback exitCallback;
    public final Activity activity;

    public ConnectTask(SdkManager sdkManager, ExitCallback exitCallback, Activity activity) {
        this.sdkManager = sdkManager;
        this.exitCallback = exitCallback;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (SdkManager.isDebug(this.sdkManager)) {
            isReady();
            // The toast text is URL-decoded at run time, and the duration 1 is Toast.LENGTH_LONG.
            // Showing a toast needs a Looper thread, so this runnable must run on one when debug
            // is on.
            Toast.makeText(SdkManager.getAppContext(this.sdkManager), GameUrls.urlDecode("vivosdk+debug%e5%bc%80%e5%85%b3%e5%b7%b2%e6%89%93%e5%bc%80%ef%bc%8c%e8%af%b7%e5%9c%a8release%e7%89%88%e6%9c%ac%e5%85%b3%e9%97%ad%ef%bc%88initSdk%e6%96%b9%e6%b3%95%e4%b8%ad%e7%9a%84debug%e5%8f%82%e6%95%b0%e8%ae%be%e7%bd%ae%e4%b8%bafalse%ef%bc%89"), 1).show();
        }
        SdkManager.setExitCallback(this.sdkManager, this.exitCallback);
        BaseInstaller strategy = SdkManager.getConnectManager(this.sdkManager).getCurrentStrategy();
        mixSeed(-3085055394291700445L);
        // This branch also covers a null strategy, because instanceof is false for null.
        if (!(strategy instanceof SdkInvoker)) {
            SdkManager.getGameLauncher(this.sdkManager).launch();
            SdkManager.setExitCallback(this.sdkManager, null);
            isReady();
            return;
        } else if (((SdkInvoker) strategy).isSupportPaySdk()) {
            SdkManager.getGameLauncher(this.sdkManager).launch();
            SdkManager.setExitCallback(this.sdkManager, null);
            mixSeed(7334793698910710573L);
            return;
        } else {
            // Unlike the launcher branches, this branch leaves the exit callback stored on
            // SdkManager.
            PayJumpTask payJumpTask = new PayJumpTask(this.activity, 31, null);
            CommandClient.getInstance().sendCommand(this.activity.getPackageName(), payJumpTask);
            mixSeed(9077605280966111104L);
            return;
        }
    }

    public static boolean isReady() {
        return true;
    }

    public static long mixSeed(long seed) {
        return -6778990674794677386L;
    }
}
