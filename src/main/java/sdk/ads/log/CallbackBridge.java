package sdk.ads.log;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import sdk.ads.device.AppInfo;
import sdk.ads.hub.LogHub;
import sdk.ads.privacy.PrivacyManager;

/**
 * Default answers for a LogCallback: logcat output and values from the app and device.
 */
public class CallbackBridge {

    public static void logDebug(LogCallback cb, String tag, String msg) {
        if (cb.isLogEnabled()) Log.d(tag, msg);
    }

    public static void logDebugWithThrowable(LogCallback cb, String tag, String msg, Throwable e) {
        if (cb.isLogEnabled()) Log.d(tag, msg, e);
    }

    public static void logInfo(LogCallback cb, String tag, String msg) {
        if (cb.isLogEnabled()) Log.i(tag, msg);
    }

    public static void logInfoWithThrowable(LogCallback cb, String tag, String msg, Throwable e) {
        if (cb.isLogEnabled()) Log.i(tag, msg, e);
    }

    public static void logWarn(LogCallback cb, String tag, String msg) {
        if (cb.isLogEnabled()) Log.w(tag, msg);
    }

    public static void logError(LogCallback cb, String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }

    public static boolean isDebug(LogCallback cb) {
        return LogHub.getInstance().debug;
    }

    public static boolean isLogEnabled(LogCallback cb) {
        return cb.isDebug();
    }

    public static boolean isTestMode(LogCallback cb) {
        return cb.isDebug();
    }

    public static boolean isPrivacyAllowed(LogCallback cb) {
        return PrivacyManager.getInstance().isAllowed();
    }

    public static String getChannel(LogCallback cb) {
        return AppInfo.getInstance().getChannel();
    }

    public static String getAppKey(LogCallback cb) {
        return LogHub.getInstance().key;
    }

    public static String getAppName(LogCallback cb) {
        Context c = LogHub.getInstance().context;
        return c == null ? "" : String.valueOf(c.getApplicationInfo().loadLabel(c.getPackageManager()));
    }

    public static String getAppVersion(LogCallback cb) {
        Context c = LogHub.getInstance().context;
        try {
            return c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getUserId(LogCallback cb) {
        return cb.getDeviceIdentifier();
    }

    public static String getOperator(LogCallback cb) {
        return "";
    }

    public static String getRegion(LogCallback cb) {
        return Locale.getDefault().getCountry();
    }

    public static long getTimeout(LogCallback cb) {
        return 5000;
    }

    public static Map getExtraParams(LogCallback cb) {
        return new HashMap<>();
    }
}
