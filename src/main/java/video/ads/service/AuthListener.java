/*
 * Wraps an AuthProvider.AuthCallback so AuthManager can hand it to AuthService as an
 * IAuthService.OnAuthListener for provider codes other than 2.
 */
package video.ads.service;

import app.service.AuthProvider;

import vch.qfq.auth.base.IAuthService;

public final class AuthListener implements IAuthService.OnAuthListener {
    public final AuthProvider.AuthCallback callback;

    public AuthListener(AuthProvider.AuthCallback callback) {
        this.callback = callback;
    }
}
