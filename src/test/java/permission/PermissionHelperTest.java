package permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Runtime permission request with its request-code hook, and the grant results handed back below M. */
@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    public static class Asking extends Activity
            implements PermissionDelegate.RequestCodeListener, PermissionHelper.PermissionCallback {
        final List<String> seen = new ArrayList<>();

        @Override
        public void onPermissionRequest(int requestCode) {
            seen.add("hook " + requestCode);
        }

        @Override
        public void onPermissionResult(int requestCode, String[] permissions, int[] grantResult) {
            seen.add("result " + requestCode + " " + grantResult[0] + " " + grantResult[1]);
        }
    }

    private static final String[] WANTED = {Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};

    @Test
    public void asksTheSystemAfterTheHook() {
        Asking activity = Robolectric.buildActivity(Asking.class).setup().get();
        PermissionHelper.requestPermissionsIfNeeded(activity, WANTED, 7);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(7, request.requestCode);
        assertArrayEquals(WANTED, request.requestedPermissions);
        assertEquals(List.of("hook 7"), activity.seen);

        assertFalse(PermissionHelper.shouldShowRationale(activity, Manifest.permission.CAMERA));
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        assertTrue(PermissionHelper.shouldShowRationale(activity, Manifest.permission.CAMERA));
    }

    @Test
    public void resultTaskReportsTheCurrentGrants() {
        Asking activity = Robolectric.buildActivity(Asking.class).setup().get();
        PackageInfo info = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
        info.requestedPermissions = new String[] {Manifest.permission.READ_PHONE_STATE};
        info.requestedPermissionsFlags = new int[] {PackageInfo.REQUESTED_PERMISSION_GRANTED};
        new PermissionResultTask(WANTED, activity, 9).run();
        assertEquals(List.of("result 9 " + PackageManager.PERMISSION_DENIED + " " + PackageManager.PERMISSION_GRANTED),
                activity.seen);
    }
}
