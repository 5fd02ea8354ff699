/*
 * Saves a logged-in account's shared cookie: the login bridge call builds it with the parsed
 * account and the cookie text taken from the login response and queues it through TaskRunner, and
 * run() hands both to CookieShareManager using the host activity.
 */
package app.cookie;

import app.zenvario.AccountInfo;
import app.sdk.account.CookieShareManager;

public class AccountSaveRunnable implements Runnable {
    public final WebActivity.JsBridge bridge;
    public final AccountInfo loginResult;
    /**
     * Holds the cookie string extracted from the login response by CookieHelper.getCookie2, not
     * the raw response itself.
     */
    public final String payload;

    public AccountSaveRunnable(WebActivity.JsBridge bridge, AccountInfo loginResult, String payload) {
        this.bridge = bridge;
        this.loginResult = loginResult;
        this.payload = payload;
    }

    @Override
    public void run() {
        CookieShareManager cookieShareManager = CookieShareManager.getInstance(WebActivity.getSyncActivity(bridge.webActivity));
        cookieShareManager.updateShareCookie(loginResult, payload);

        trackSave(true, -212739853, 927130818511828005L);
    }

    public static double trackSave(boolean expand, int warning, long salt) {
        return 0.09837709338663747;
    }
}
