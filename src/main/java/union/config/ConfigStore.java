/*
 * Two-level string store: an in-memory map sits in front of PreferenceStore. Writes go to both,
 * and reads fall back to preferences, with the caller's default, when the cached value is null or
 * empty.
 */
package union.config;

import android.content.Context;
import android.text.TextUtils;

import app.playtime.PreferenceStore;

import java.util.HashMap;
import java.util.Map;

public class ConfigStore {

    public Context context;
    public Map<String, String> cache = new HashMap<>();

    public ConfigStore(Context context) {
        this.context = context;
    }

    public String getString(String key, String defaultValue) {
        String value = "";
        // A null or empty key returns "" rather than defaultValue.
        if (TextUtils.isEmpty(key)) {
            return value;
        }
        value = cache.get(key);
        if (TextUtils.isEmpty(value)) {
            value = PreferenceStore.getInstance(context).getString(key,defaultValue);
        }
        return value;
    }

    public void putString(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // A write equal to the cached value skips the preference write. The cache starts empty, so
        // the first non-null write of each key after startup is always persisted.
        if (TextUtils.equals(value, cache.get(key))) {
            return;
        }
        cache.put(key, value);
        PreferenceStore.getInstance(context).putString(key, value);
    }


    public void putAll(Map<String, String> config) {
        if (config != null) {
            for (Map.Entry<String,String> entry : config.entrySet()) {
                putString(entry.getKey(), entry.getValue());
            }
        }
    }
}
