package ad.dispatch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.InputStream;
import java.util.Scanner;
import java.util.UUID;

import ad.config.model.AdRecord;
import adsdk.init.AdSdkManager;
import app.ads.sdk.core.callback.ApkInstallCallback;

/**
 * Device, package and text helpers shared by the ad SDK layer.
 */
public class AppUtils {

    public static boolean isBlankString(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    /**
     * True when url is on the host of the page now shown (pageUrl), so that following it keeps
     * the page's own bridges with the page's own site.
     */
    public static boolean isSameHost(String pageUrl, String url) {
        return pageUrl != null && TextUtils.equals(Uri.parse(pageUrl).getHost(), Uri.parse(url).getHost());
    }

    public static String getAndroidId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Android id, else a random id kept in the app's prefs.
     */
    public static String getUniqueId(Context context) {
        String id = getAndroidId(context);
        if (!isBlankString(id)) {
            return id;
        }
        SharedPreferences prefs = context.getSharedPreferences("qfq_config", Context.MODE_PRIVATE);
        id = prefs.getString("qfq_unique_id", null);
        if (isBlankString(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("qfq_unique_id", id).apply();
        }
        return id;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean isVivoOs() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static String readAssetText(Context context, String name) {
        try (InputStream in = context.getAssets().open(name); Scanner sc = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return sc.hasNext() ? sc.next() : "";
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null || isBlankString(packageName)) {
            return false;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Opens the system installer for the apk; the callback hears 1 when it opened, 0 otherwise.
     */
    public static boolean installApk(Context context, String path, ApkInstallCallback callback) {
        boolean started = false;
        try {
            File file = new File(path);
            if (file.exists()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".qfq.fileprovider", file);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(intent);
                started = true;
            }
        } catch (Exception ignored) {
        }
        if (callback != null) {
            callback.onInstallResult(started ? 1 : 0);
        }
        return started;
    }

    public static boolean isApkFileValid(String path) {
        if (isBlankString(path) || !new File(path).exists()) {
            return false;
        }
        return getPackageArchiveInfo2(AdSdkManager.getInstance().getContext(), path) != null;
    }

    /**
     * Package info read from an apk file, or null when it isn't a readable apk.
     */
    public static PackageInfo getPackageArchiveInfo2(Context context, String path) {
        if (context == null || isBlankString(path)) {
            return null;
        }
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
        if (info != null) {
            info.applicationInfo.sourceDir = path;
            info.applicationInfo.publicSourceDir = path;
        }
        return info;
    }

    /**
     * The global ad switch saved from the config ("qfq_ad_turn"); on until a config says 0.
     */
    public static boolean isAdTurnOn() {
        Context context = AdSdkManager.getInstance().getContext();
        if (context == null) {
            return true;
        }
        return ConfigPrefs.getConfigInt(context, "qfq_ad_turn", 1) != 0;
    }

    /**
     * @param penetrable page drawn under a transparent status bar
     * @param color      status bar colour (#rrggbb), used when not penetrable
     * @param dark       dark status bar icons
     */
    public static void setStatusBarStyle(Activity activity, boolean penetrable, String color, boolean dark) {
        if (activity == null || Build.VERSION.SDK_INT < 21) {
            return;
        }
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = 0;
        if (penetrable) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (!isBlankString(color)) {
            try {
                window.setStatusBarColor(Color.parseColor(color));
            } catch (IllegalArgumentException ignored) {
            }
        }
        if (dark && Build.VERSION.SDK_INT >= 23) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    public static boolean hasAdId(AdRecord record) {
        return record != null && !isBlankString(record.getAdId());
    }

    /**
     * The MAC address is not readable on current Android, so this is always "".
     */
    public static String getEmptyText(Context context) {
        return "";
    }

    /**
     * AnyThink network firm id to the platform code used in reports.
     */
    public static String getAdPlatformCode(int networkFirmId) {
        switch (networkFirmId) {
            case 8:
                return "gdt";
            case 15:
                return "csj";
            case 22:
                return "bd";
            case 28:
                return "ks";
            default:
                return "";
        }
    }

    /**
     * GroMore network name to the platform code; custom networks report their own name.
     */
    public static String getPlatformCode(String networkName, String customNetworkName) {
        if (isBlankString(networkName)) {
            return "";
        }
        switch (networkName) {
            case "pangle":
                return "csj";
            case "baidu":
                return "bd";
            case "custom":
                return customNetworkName == null ? "" : customNetworkName;
            default:
                return networkName;
        }
    }

    public static String getAdPlacementName(int type) {
        switch (type) {
            case 1:
                return "激励视频";
            case 2:
                return "全屏视频";
            case 3:
                return "插屏";
            case 4:
                return "信息流";
            case 5:
                return "开屏";
            case 6:
                return "横幅";
            default:
                return String.valueOf(type);
        }
    }

    public static String getOperatorName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : tm.getNetworkOperatorName();
    }

    /**
     * "wifi", "mobile" or "" when offline.
     */
    public static String getNetworkName(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppLabel(Context context) {
        try {
            return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        } catch (Exception e) {
            return "";
        }
    }
}
