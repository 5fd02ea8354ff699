/*
 * Carries a successful cookie sync back to the UI thread. onSuccess posts a LoginResultRunnable
 * onto the Activity held by the owning LoginRunnable.
 */
package app.callback;

import app.sdk.account.LoginCallback;

public class LoginCallbackAdapter implements LoginCallback {
    public final LoginRunnable owner;

    public LoginCallbackAdapter(LoginRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        // The sync was started on a TaskRunner task, and opening the web page touches the UI, so
        // the work is moved to the Activity's UI thread.
        owner.activity.runOnUiThread(new LoginResultRunnable(this));
    }
}
