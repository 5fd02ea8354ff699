package vch.qfq.auth.base;

import android.app.Activity;

/**
 * Third-party sign-in: WeChat (startAuth) and Alipay (startZfbAuth). The answer comes back through
 * the platform's own callback screen, not through the listener.
 */
public interface IAuthService {
    void startAuth(Activity activity, String appId, int provider, OnAuthListener listener);

    void startZfbAuth(Activity activity, String appId, int provider, OnAuthListener listener);

    interface OnAuthListener {
    }
}
