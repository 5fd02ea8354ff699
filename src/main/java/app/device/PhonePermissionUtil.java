/*
 * Reports whether READ_PHONE_STATE is missing by inverting PermissionChecker.hasPermission, so
 * true means the permission is not granted.
 */
package app.device;

import android.content.Context;

import app.playtime.PermissionChecker;

public final class PhonePermissionUtil {
    public static boolean hasNoPhoneStatePermission(Context context) {
        if (PermissionChecker.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
            return false;
        }
        return true;
    }
}
