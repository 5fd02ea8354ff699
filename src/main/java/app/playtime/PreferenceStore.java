package app.playtime;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The union layer's own preferences file.
 */
public class PreferenceStore {
    public static PreferenceStore instance;
    public final SharedPreferences preferences;
    // The model flags (boolean "APKModelList"/"H5ModelList") are kept apart from the config
    // strings of the same names, so reading the config does not throw ClassCastException.
    public final SharedPreferences flags;

    public PreferenceStore(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("union_preferences", Context.MODE_PRIVATE);
        flags = context.getApplicationContext().getSharedPreferences("union_model_flags", Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceStore getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceStore(context);
        }
        return instance;
    }

    public boolean getBoolean(String key) {
        return flags.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        flags.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public long getLastUpdateTime() {
        return preferences.getLong("lastUpdateTime", 0L);
    }

    public void setLastUpdateTime(long time) {
        preferences.edit().putLong("lastUpdateTime", time).apply();
    }
}
