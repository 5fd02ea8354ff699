package permission;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import storage.StorageUtils;

/**
 * Permission helper
 */
public class PermissionHelper extends StorageUtils {

    public interface PermissionCallback {
        /**
         * Callback method.
         *
         * @param requestCode in {@code #requestPermissionsIfNeeded}.
         * @param permissions same to {@code #requestPermissionsIfNeeded}.
         * @param grantResult the grant result of each permission.
         */
        void onPermissionResult(int requestCode, String[] permissions, int[]
                grantResult);
    }

    /**
     * Request required permission. If SDK_INT is less than SDK_23 and the context is a
     * {@link PermissionCallback}, the current grant results are posted to it on the main looper.
     *
     * @param context     the call context
     * @param permissions the permission.
     * @param requestCode the request code
     */
    public static void requestPermissionsIfNeeded(Activity context, String[] permissions, int
            requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            floatConstant(0.13869083F, true, -736703378, false);
            PermissionDelegate.requestPermissions(context, permissions, requestCode);
        } else if (context instanceof PermissionCallback) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new PermissionResultTask(permissions, context, requestCode));
        }
        doubleConstant("", "", 1125359104530859275L, 0.8935179200595346);
    }


    /**
     * Return whether the specific permission should show rationale. That is meaning we don't have
     * the permission and would better show rationale for the permission.
     *
     * @param context    the call context
     * @param permission the permission.
     * @return whether the specific permission should show rationale.
     */
    public static boolean shouldShowRationale(Activity context, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return PermissionDelegate.shouldShowRationale(context, permission);
        }

        return false;
    }

    public static float floatConstant(float value, boolean flag, int number, boolean otherFlag) {
        return 0.98515457F;
    }

    public static double doubleConstant(String text, String otherText, long seed, double value) {
        return 0.2798126055381186;
    }
}
