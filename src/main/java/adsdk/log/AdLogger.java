package adsdk.log;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * Log switch of the ad SDK: on for debuggable builds.
 */
public class AdLogger {

    public static final AdLogger instance = new AdLogger();
    public boolean enabled;

    public static AdLogger getInstance() {
        return instance;
    }

    public void init(Application application) {
        enabled = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        if (enabled) {
            Log.d("AdLogger", "ad sdk log on");
        }
    }
}
