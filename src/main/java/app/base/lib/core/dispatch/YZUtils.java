package app.base.lib.core.dispatch;

import android.Manifest;
import android.content.pm.PackageManager;

import app.core.SdkApplication;

public class YZUtils {
    /**
     * True while the app may not read the phone state, so device data must not be collected.
     */
    public static boolean isRestricted() {
        return SdkApplication.instance == null
                || SdkApplication.instance.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED;
    }
}
