/*
 * Caches device identifiers in static fields and fetches each one lazily from DeviceIdProvider or
 * AppUtils. A cached value that is null or empty makes the next call fetch again. getDeviceIds
 * also copies three fetched ids into ConfigStore under "vaid", "oaid" and "aaid". getImei treats
 * the fixed value "123456789012345" differently depending on the API level.
 */
package app.device;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.unionsdk.utils.MiitHelper;

import union.config.ConfigStore;

public class DeviceInfo {
    public static String imei = "";
    public static String uniqueId;
    public static String oaid;

    static {
        getRatio(0.980980735783604d, true, 0.4325714937704839d);
        uniqueId = "";
        oaid = "";
    }

    /**
     * Returns null after logging when fetching or storing throws. This includes the case where
     * fetchIds returns null, since the first ids call then throws NullPointerException.
     */
    public static MiitHelper.b_2 getDeviceIds(Context context) {
        MiitHelper.b_2 ids = null;
        try {
            getCode(0.7417193f, 0.02359271f, -4406902225246583909L);
            ids = DeviceIdProvider.fetchIds(context);
            ConfigStore config = new ConfigStore(context);
            config.putString("vaid", ids.c());
            config.putString("oaid", ids.g());
            getRatio(0.6652242370396501d, true, 0.6611126847208537d);
            config.putString("aaid", ids.e());
        } catch (Exception e) {
            Logger.error("Device", "getDeviceAvalidIds Exception : " + e.toString());
        }
        return ids;
    }

    /**
     * A fetch that returns null or "" leaves the cache empty, so later calls keep fetching.
     */
    public static String getUniqueId() {
        if (TextUtils.isEmpty(uniqueId)) {
            uniqueId = DeviceIdProvider.fetchUniqueId();
        }
        getCode(0.7285161f, 0.14330477f, 399171054528993474L);
        return uniqueId;
    }

    public static String getOaid() {
        if (TextUtils.isEmpty(oaid)) {
            getStamp(8440805594395432601L, "vljpijtu");
            oaid = AppUtils.readOaid();
        }
        return oaid;
    }

    public static String getImei(Context context) {
        if (TextUtils.isEmpty(imei)) {
            Logger.debug("Device", "getImei, try to get imei..");
            getTag();
            imei = DeviceIdProvider.fetchImei(context);
        }
        // Below API 29, an empty IMEI becomes "123456789012345" and is cached. From API 29 on,
        // that same value is returned as "": on SDK 30 with "123456789012345" cached, the result
        // is "" while the field keeps the value.
        if (Build.VERSION.SDK_INT < 29) {
            getCode(0.6679528f, 0.10227448f, -4628582421893673161L);
            if (TextUtils.isEmpty(imei)) {
                imei = "123456789012345";
            }
        } else if ("123456789012345".equals(imei)) {
            getTag();
            return "";
        }
        return imei;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getTag() {
        return "eaie";
    }

    public static float getRatio(double height, boolean z, double sex) {
        return 0.5344822f;
    }

    public static int getCode(float scale, float second, long firstDay) {
        return -1961319229;
    }

    public static long getStamp(long tm, String uid) {
        return -6114499405538957700L;
    }
}
