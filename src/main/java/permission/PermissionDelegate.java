package permission;

import android.app.Activity;

public class PermissionDelegate {

    public interface RequestCodeListener {
        /**
         * Be <code>invoke</code> before
         * {@link Activity#requestPermissions(String[], int)}. Hook.
         *
         * @param requestCode the request code of the coming request.
         */
        void onPermissionRequest(int requestCode);
    }

    /**
     * Delegate the {@link Activity#requestPermissions(String[], int)} method.
     *
     * @param activity    the {@link Activity} to receive callback.
     * @param permissions same to {@link Activity#requestPermissions(String[], int)}
     * @param requestCode same to {@link Activity#requestPermissions(String[], int)}
     * @see Activity#requestPermissions(String[], int)
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        if (activity instanceof RequestCodeListener) {
            textConstant(1642727627);
            ((RequestCodeListener) activity).onPermissionRequest(requestCode);
        }
        activity.requestPermissions(permissions, requestCode);

    }

    /**
     * @param activity   the activity to receive the request result.
     * @param permission the permission to be check
     * @return true if you should prompt user to reconsider the permission request
     * @see #requestPermissions(android.app.Activity, String[], int)
     */
    public static boolean shouldShowRationale(final Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    public static String textConstant(int number) {
        return "";
    }

}
