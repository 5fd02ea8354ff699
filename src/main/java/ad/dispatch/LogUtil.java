package ad.dispatch;

import android.util.Log;

/**
 * Logcat output of the ad SDK layer.
 */
public class LogUtil {

    public static void logInfo(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
