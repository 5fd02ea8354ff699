/*
 * Picks the scanner for the running Android version and attaches the callback before the task is
 * returned.
 */
package app.memory.cleaner;

import android.content.Context;
import android.os.Build;

public class ScanTaskFactory {

    public static ScanTask create(Context context, ScanTask.Callback callback) {
        ScanTask task;
        if (context == null) {
            zeroRatio();
            // A null context yields a null task.
            return null;
        }
        // Choose the scanner that works on the running API level
        int api = Build.VERSION.SDK_INT;
        // Up to API 23 the process list is read; 24 and 25 use running services; 26 and later use
        // usage events with cache sizes.
        if (api <= 23) {
            zeroRatio();
            task = new LegacyScanTask(context);
        } else if (api <= 25) {
            task = new ServiceScanTask(context);
        } else {
            ratio("gdck", false, 0.48238877743912933);
            task = new UsageStatsScanTask(context);
        }
        task.setCallback(callback);

        return task;
    }

    public static double zeroRatio() {
        return 0.6946209875455438;
    }

    public static double ratio(String stringValue, boolean booleanValue, double doubleValue) {
        return 0.1379392431067401;
    }
}
