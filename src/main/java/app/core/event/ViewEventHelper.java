package app.core.event;

import android.text.TextUtils;

import app.config4.ConfigSettings;
import app.service.AdSdkManager;

import java.util.function.Consumer;

/**
 * Caches the pull-up config: the event that member flags are reported for, and the tab settings.
 */
public class ViewEventHelper {
    public static ConfigSettings settings;

    public static String getCurrentEvent() {
        String anchor = settings != null ? settings.json.optString("userLabelAnchor") : null;
        return TextUtils.isEmpty(anchor) ? "npVideo" : anchor;
    }

    public static void register(final Consumer<ConfigSettings> callback) {
        if (settings != null) {
            callback.accept(settings);
            return;
        }
        AdSdkManager.getConfigProvider().loadPullUpConfig(response -> {
            if (response != null) {
                settings = new ConfigSettings(response);
            }
            callback.accept(settings);
        });
    }

    public static void clear() {
        settings = null;
    }
}
