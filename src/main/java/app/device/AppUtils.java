package app.device;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Process;

import app.core.SdkApplication;

/**
 * App, device and value helpers of the union layer.
 */
public class AppUtils {
    public static final String SDK_VERSION = "5.3.2";

    public static final String SERVICE_PACKAGE = "com.vivo.sdkplugin";

    public static void init() {
        DeviceIdProvider.init(SdkApplication.instance);
    }

    public static boolean isVendorDevice() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isFirstParty() {
        return SdkApplication.instance != null && SdkApplication.instance.getPackageName().startsWith("com.vivo.");
    }

    /**
     * True when the vendor's service app is installed.
     */
    public static boolean isSupported() {
        try {
            SdkApplication.instance.getPackageManager().getPackageInfo(SERVICE_PACKAGE, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static String getProcessName(Context context) {
        return Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : context.getPackageName();
    }

    public static String getAppVersion(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getSdkVersion(Context context) {
        return SDK_VERSION;
    }

    public static String sdkVersion(Activity activity) {
        return SDK_VERSION;
    }

    public static String readOaid() {
        return DeviceIdProvider.ids == null ? "" : DeviceIdProvider.ids.g();
    }

    public static void exitGame() {
        Process.killProcess(Process.myPid());
    }

    public static void openWebPage(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void startDownload(Activity activity, String url) {
        openWebPage(activity, url);
    }

    public static boolean toBoolean(String value, boolean defValue) {
        return value == null ? defValue : "1".equals(value) || Boolean.parseBoolean(value);
    }

    public static boolean parseBoolean(String value, boolean defValue) {
        return toBoolean(value, defValue);
    }

    public static int toInt(String value, int defValue) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return defValue;
        }
    }
}
