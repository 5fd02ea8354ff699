package adsdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import ad.dispatch.AppUtils;
import adsdk.init.AdSdkManager;

/**
 * Page helpers: blank checks, the ad switch and a small key-value store for page data.
 */
public class CommonUtil {

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isAdEnabled() {
        return AppUtils.isAdTurnOn();
    }

    private static SharedPreferences store() {
        return AdSdkManager.getInstance().getContext().getSharedPreferences("qfq_js_data", Context.MODE_PRIVATE);
    }

    public static String readData(String key) {
        return store().getString(key, "");
    }

    public static void writeData(String key, String data) {
        store().edit().putString(key, data).apply();
    }

    public static void removeData(String key) {
        store().edit().remove(key).apply();
    }
}
