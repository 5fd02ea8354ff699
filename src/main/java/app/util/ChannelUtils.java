/*
 * Reads the app's distribution channel from a manifest meta-data entry and caches it in a static
 * field. Later calls return the cache without querying the package manager. isDefaultChannel
 * checks whether that value is the text "0".
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

public class ChannelUtils {

    /**
     * Process-wide cache; a null or empty value means the channel has not been read yet.
     */
    public static String channel;

    public static String getChannel(Context context) {
        if (TextUtils.isEmpty(channel)) {
            try {
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA);
                // A manifest value such as 0 is stored as a number and becomes "0". A missing key
                // becomes the non-empty text "null", which is cached. If there is no meta-data
                // bundle at all, metaData is null and the catch path runs.
                channel = String.valueOf(applicationInfo.metaData.get("UMENG_CHANNEL"));
            } catch (Exception e) {
                Log.w("iws", "获取友盟渠道失败:" + e.getMessage());
                // On failure the cache stays empty, so the next call tries the lookup again.
                return channel;
            }
            noteChannel(0.004004782247921668, 23050328, 0.005129575596768743, true);
        }
        return channel;
    }

    public static boolean isDefaultChannel(Context context) {
        // The literal comes first, so a null channel simply gives false.
        return "0".equals(getChannel(context));
    }

    public static void noteChannel(double ratio, int count, double weight, boolean enabled) {
    }
}
