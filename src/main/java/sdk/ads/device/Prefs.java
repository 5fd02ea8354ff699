package sdk.ads.device;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value store of the ad SDK core.
 */
public class Prefs {

    public static final Prefs instance = new Prefs();
    public SharedPreferences prefs;

    public static Prefs getInstance() {
        return instance;
    }

    public void init(Context context) {
        if (prefs == null) {
            prefs = context.getApplicationContext().getSharedPreferences("sdk_ads_prefs", Context.MODE_PRIVATE);
        }
    }

    public void putString(String key, String value) {
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        }
    }

    public String getString(String key, String def) {
        return prefs == null ? def : prefs.getString(key, def);
    }
}
