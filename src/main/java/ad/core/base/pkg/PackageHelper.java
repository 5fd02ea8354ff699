package ad.core.base.pkg;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * Installed-package lookups.
 */
public class PackageHelper {

    /**
     * The installed package's info, or null when it is not installed.
     */
    public static PackageInfo getPackageInfo(Context context, String packageName) {
        if (context == null || packageName == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            return null;
        }
    }
}
