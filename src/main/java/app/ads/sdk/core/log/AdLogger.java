package app.ads.sdk.core.log;

import android.util.Log;

/**
 * Logs ad shows and clicks (type: reward 0, full-screen 1, interstitial 2, splash 3, feed 5).
 */
public class AdLogger {
    private static final AdLogger instance = new AdLogger();

    public static AdLogger getInstance() {
        return instance;
    }

    public void logShow(String requestId, int type, String ecpm, String platform) {
        Log.i("AdLogger", "show type=" + type + " platform=" + platform + " ecpm=" + ecpm + " requestId=" + requestId);
    }

    public void logClick(String requestId, int type, String platform) {
        Log.i("AdLogger", "click type=" + type + " platform=" + platform + " requestId=" + requestId);
    }
}
