/*
 * Wraps an AuthProvider.AuthCallback as the IAuthService.OnAuthListener that AuthManager passes to
 * startZfbAuth for provider code 2.
 */
package video.ads.service;

import app.service.AuthProvider;

import vch.qfq.auth.base.IAuthService;

public final class ZfbAuthListener implements IAuthService.OnAuthListener {
    public final AuthProvider.AuthCallback callback;

    public ZfbAuthListener(AuthProvider.AuthCallback callback) {
        this.callback = callback;
    }
}
