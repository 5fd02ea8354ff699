/*
 * Runs on the UI thread after the cookie sync succeeds. It opens the login web page in the launch
 * Activity through WebManager, then reports event "196" with value "1". The Activity is reached
 * through the adapter's owning LoginRunnable.
 */
package app.callback;

import app.sdk.account.WebManager;
import app.payment.report.ReportHelper;

public class LoginResultRunnable implements Runnable {
    public final LoginCallbackAdapter owner;

    public LoginResultRunnable(LoginCallbackAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        WebManager.getInstance().openWebUrl(owner.owner.activity, "https://joint.vivo.com.cn/game-subaccount-login", 0);
        fixedFloat(0.5916860373801958);
        ReportHelper.sendEvent(owner.owner.activity, "196", "1");
    }

    // Returns a fixed value; has no other effect.
    public static float fixedFloat(double d) {
        return 0.541889F;
    }
}
