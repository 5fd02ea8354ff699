package app.playtime;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Storage permission check: 0 granted, 1 not granted and not to be asked, 2 asked (the answer
 * arrives in onRequestPermissionsResult with the request code).
 */
public class PermissionChecker {
    public static int mode = 0;

    public static int check(int requestCode, Activity activity, int mode) {
        if (hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return 0;
        }
        if (mode != 0 || Build.VERSION.SDK_INT < 23) {
            return 1;
        }
        activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        return 2;
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
