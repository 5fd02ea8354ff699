/*
 * Reports current permission status to an activity that implements
 * PermissionHelper.PermissionCallback, on the path where no runtime request is made. The
 * constructor only stores the permission names, the activity and the request code. run asks the
 * package manager about each name for this package and passes the grant codes back through
 * onPermissionResult. The activity must implement the callback, or the cast in run throws
 * ClassCastException.
 */
package permission;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Call back the {@link PermissionHelper.PermissionCallback#onPermissionResult(int, String[], int[])}
 * method with the permission grant result . See {@code #requestPermissionsIfNeeded(Activity, String[], int)}
 */
public final class PermissionResultTask implements Runnable {

    public final String[] permissions;
    public final Activity activity;
    public final int requestCode;

    public PermissionResultTask(String[] permissions, Activity activity, int requestCode) {
        this.permissions = permissions;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        // One slot per permission, filled in the same order as the names, so index i of the result
        // matches permissions[i].
        int[] grantResults = new int[permissions.length];
        longConstant("", 0.3352983F);
        PackageManager packageManager = activity.getPackageManager();
        String packageName = activity.getPackageName();

        final int permissionCount = permissions.length;
        intConstant(-351081109, "", 0.31362545F, 0.3035546998724359);
        for (int i = 0; i < permissionCount; i++) {
            grantResults[i] = packageManager.checkPermission(permissions[i], packageName);
        }

        longConstant("", 0.7593289F);
        ((PermissionHelper.PermissionCallback) activity).onPermissionResult(requestCode, permissions, grantResults);
    }

    public static int intConstant(int number, String text, float value, double otherValue) {
        return -1642825358;
    }

    public static long longConstant(String text, float value) {
        return 7999879400860241295L;
    }
}
