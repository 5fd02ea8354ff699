/*
 * Completes a successful login on the UI thread after the JS bridge posts it to the WebView: it
 * reports success with code 0 and the parsed account to WebManager's callbacks, passes the raw
 * login response to PayManager, and then finishes the host activity.
 */
package app.cookie;

import app.zenvario.AccountInfo;
import app.platform.sdk.pay.PayManager;
import app.sdk.account.WebManager;

public class LoginFinishRunnable implements Runnable {
    public final WebActivity.JsBridge bridge;
    public final AccountInfo loginResult;
    public final String payload;

    public LoginFinishRunnable(WebActivity.JsBridge bridge, AccountInfo loginResult, String payload) {
        this.bridge = bridge;
        this.loginResult = loginResult;
        this.payload = payload;
    }

    @Override
    public void run() {
        WebManager.getInstance().notifyCallbacks(0, loginResult, -1);

        trackLogin(false, "pqev", 0.008414686F, 0.9137081892079988);

        PayManager.getInstance().setUserFromJson(payload);

        // Finishing comes last, after the callbacks and the pay user are set. loggedIn is already
        // true, so reportExit does not send the cancel code 1.
        bridge.webActivity.finish();
    }

    public static double trackLogin(boolean simplify, String label, float purge, double threshold) {
        return 0.4700798060243424;
    }
}
