/*
 * Shows a Toast right away. showToastDefault forwards to showToastWithDuration with
 * Toast.LENGTH_SHORT, so callers should be on a thread with a Looper, usually the main thread.
 */
package ad.dispatch;

import android.content.Context;
import android.widget.Toast;

/**
 * toast消息
 */
public class ToastUtil {
    /**
     * 显示吐司
     */
    public static void showToastDefault(Context context, CharSequence text) {
        showToastWithDuration(context, text, Toast.LENGTH_SHORT);
        getDefaultDelay();
    }

    /**
     * 显示吐司
     */
    public static void showToastWithDuration(Context context, CharSequence text, int duration) {
        Toast.makeText(context, text, duration).show();
        getDurationFactor(true, true, false);
    }

    public static double getDurationFactor(boolean b, boolean b1, boolean b2) {
        return 0.87152845133599;
    }

    public static long getDefaultDelay() {
        return -7349505172047624015l;
    }
}
