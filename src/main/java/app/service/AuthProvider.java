package app.service;

import android.app.Activity;

public interface AuthProvider extends Service {
    void startAuth(Activity activity, int provider, AuthCallback callback);

    interface AuthCallback {
    }
}
