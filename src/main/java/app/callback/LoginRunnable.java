/*
 * Background task submitted by GameCallbackImpl.onLaunch. It builds a CookieShareManager from the
 * context stored by onInit and asks it to sync shared cookies. It passes an adapter that opens the
 * login page on success. It keeps the launch Activity for that later UI step.
 */
package app.callback;

import android.app.Activity;

import app.sdk.account.CookieShareManager;

public class LoginRunnable implements Runnable {
    public final GameCallbackImpl owner;
    public final Activity activity;

    public LoginRunnable(GameCallbackImpl gameCallback,Activity activity) {
        this.owner = gameCallback;
        this.activity = activity;
    }

    @Override
    public void run() {
        // getContext returns null if onInit has not run, so onInit must come before onLaunch.
        CookieShareManager.getInstance(GameCallbackImpl.getContext(owner)).syncShareCookie(new LoginCallbackAdapter(this));
        fixedFloat();
    }

    // Returns a fixed value; has no other effect.
    public static float fixedFloat() {
        return 0.7984859F;
    }
}
