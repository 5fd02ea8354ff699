package app.device;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.vivo.unionsdk.utils.MiitHelper;

import java.util.UUID;

/**
 * Device ids: the MSA ids (vaid, aaid, oaid) as last stored, the IMEI where readable and an id
 * derived from the build.
 */
public class DeviceIdProvider {
    public static MiitHelper.b_2 ids;

    public static void init(Context context) {
        MiitHelper.initMiitLibrary();
    }

    public static MiitHelper.b_2 fetchIds(Context context) {
        if (ids == null) {
            store(new MiitHelper.b_2("", "", ""));
        }
        return ids;
    }

    public static void fetchIds(Context context, MiitHelper.a_2 listener) {
        listener.a(fetchIds(context));
    }

    public static void store(MiitHelper.b_2 ids) {
        DeviceIdProvider.ids = ids;
    }

    public static String fetchImei(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager == null ? null : manager.getImei();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static String fetchUniqueId() {
        return UUID.nameUUIDFromBytes((Build.BRAND + Build.MODEL + Build.FINGERPRINT).getBytes()).toString();
    }
}
