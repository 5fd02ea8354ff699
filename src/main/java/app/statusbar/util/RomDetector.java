/*
 * Answers yes/no checks on Build.MANUFACTURER and on properties read through PropertyReader.
 * StatusBarManager uses these checks to pick a provider. A single instance is created lazily with
 * double-checked locking.
 */
package app.statusbar.util;

import android.os.Build;
import android.text.TextUtils;

/**
 * ROM 厂商 检测器
 */
public class RomDetector {

    public static RomDetector instance = null;

    /**
     * get singleton instance
     */
    public static RomDetector getInstance() {
        if (instance == null) {
            synchronized (RomDetector.class) {
                if (instance == null) {
                    instance = new RomDetector();
                }
            }
        }
        return instance;
    }

    /**
     * get a property from {@link PropertyReader}
     *
     * @param key the key(name) of the property
     * @return the value of the property
     */
    public final String getProperty(String key) {
        // PropertyReader returns an empty string when a property cannot be read, so callers treat
        // an unreadable property the same as an absent one.
        return PropertyReader.getInstance().getProperty(key);
    }

    public final boolean isManufacturerContains() {
        String manufacturer = Build.MANUFACTURER;
        // A null or empty manufacturer counts as no match.
        if (!TextUtils.isEmpty(manufacturer)) {
            if (manufacturer.contains("")) {
                return true;
            }
        }
        return false;
    }

    public final boolean hasSystemProperty() {
        String statusBarHeight = getProperty("");
        // TextUtils.isEmpty covers both null and "", so this is true only when a non-empty value
        // was read.
        return !TextUtils.isEmpty(statusBarHeight);
    }

    public final boolean isManufacturerExact() {
        // The comparison ignores case, and a null Build.MANUFACTURER yields false because
        // equalsIgnoreCase(null) returns false.
        if ("".equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        }
        return false;
    }

    public final boolean isManufacturerIgnoreCase() {
        String manufacturer = Build.MANUFACTURER;
        if ("".equalsIgnoreCase(manufacturer)) {
            return true;
        }
        return false;
    }

    public final boolean hasSystemPropertyFallback() {
        String statusBarHeight = getProperty("");
        // Follows the same rule as hasSystemProperty: true only for a non-empty value.
        return !TextUtils.isEmpty(statusBarHeight);
    }
}
