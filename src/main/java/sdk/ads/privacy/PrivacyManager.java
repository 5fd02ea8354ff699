package sdk.ads.privacy;

import android.content.Context;

import sdk.ads.device.Prefs;

/**
 * Whether the user allowed personal data use ("privacy_allowed" in the SDK prefs, default on).
 */
public class PrivacyManager {
    private static final PrivacyManager instance = new PrivacyManager();
    private boolean allowed = true;

    public static PrivacyManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        allowed = !"0".equals(Prefs.getInstance().getString("privacy_allowed", "1"));
    }

    public boolean isAllowed() {
        return allowed;
    }
}
