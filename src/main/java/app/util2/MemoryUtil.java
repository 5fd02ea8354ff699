/*
 * Returns a MemoryInfo snapshot from ActivityManager. With a null context, or when no
 * ActivityManager is found, it returns an unfilled MemoryInfo with default field values instead of
 * null.
 */
package app.util2;

import android.app.ActivityManager;
import android.content.Context;

public class MemoryUtil {
    public static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        if (context == null) {
            return new ActivityManager.MemoryInfo();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        if (am != null) {
            am.getMemoryInfo(memInfo);
        }
        return memInfo;
    }
}
