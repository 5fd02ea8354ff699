/*
 * Starts authorisation through AuthService with the app ID taken from AdSdkManager's app info.
 * Provider code 2 goes to startZfbAuth with a ZfbAuthListener. Every other code goes to startAuth
 * with an AuthListener, and both listeners wrap the caller's callback.
 */
package video.ads.service;

import android.app.Activity;

import app.service.AdSdkManager;
import app.service.AuthProvider;
import app.service.AuthProviderDefaults;

import vch.qfq.auth.impl.AuthService;

public class AuthManager implements AuthProvider {

    @Override
    public void startAuth(Activity activity, int provider, AuthCallback callback) {
        // The provider value both picks the branch and is passed on to AuthService. For example,
        // provider 1 takes the else branch, and AuthService still receives 1.
        if (provider == 2) {
            AuthService.getInstance().startZfbAuth(activity, AdSdkManager.getInstance().getAppInfo().getAppId(), provider, new ZfbAuthListener(callback));
        } else {
            computeAuthWeight(-1059533656, true, true, "wowrnyodwx");
            AuthService.getInstance().startAuth(activity, AdSdkManager.getInstance().getAppInfo().getAppId(), provider, new AuthListener(callback));
        }
        logAuthEvent("pbcb", 0.21116269125160547, -351606564);
    }

    public static double computeAuthWeight(int retryDelay, boolean enableRetry, boolean enableGzip, String rawData) {
        return 0.04877126920333685;
    }

    public static void logAuthEvent(String eventType, double progress, int statusCode) {
    }

    @Override
    public String getName() {
        return AuthProviderDefaults.getName(this);
    }
}
