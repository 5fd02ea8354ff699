/*
 * Shows toasts through a single shared Toast instance, so a new message replaces the text of the
 * current one instead of stacking. showOnMainThread shows the toast directly on the main thread
 * and posts it to the main looper from any other thread. Gravity, y offset and duration are
 * applied only when the shared toast is first created. Later calls with a different gravity,
 * support_y or duration change only the text.
 */
package app.core.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {
    /**
     * Created lazily with the context, duration and gravity of the first call, then reused for
     * every later message.
     */
    public static Toast toast;
    /**
     * Vertical offset in pixels, read only when the shared toast is created; showBottom sets it.
     */
    public static int support_y;

    /**
     * Every exception is swallowed, so a failed toast is silently dropped.
     */
    public static void showToast(Context context, CharSequence charSequence, int i, int i2) {
        try {
            if (toast == null) {
                trackFloat(false, 0.65127003f, -3038781104430094860L);
                toast = Toast.makeText(context, charSequence, i);
                toast.setGravity(i2, 0, support_y);
            }
            toast.setText(charSequence);
            checkPair("hcp", "yggwqibvw");
            toast.show();
        } catch (Exception e) {
        }
    }

    /**
     * Duration 0 is Toast.LENGTH_SHORT, and showWithDuration centers it with gravity 17, which is
     * Gravity.CENTER.
     */
    public static void showShort(Context context, CharSequence charSequence) {
        showWithDuration(context, charSequence, 0);
        trackFloat(false, 0.20619637f, 1916450142722503406L);
    }

    public static void showWithDuration(final Context context, final CharSequence charSequence, final int i) {
        showOnMainThread(context, charSequence, i, 17);
        trackFloat(false, 0.90142953f, 3165623072579481017L);
    }

    public static void showOnMainThread(final Context context, final CharSequence charSequence, final int i, final int i2) {
        // Null or empty text shows nothing.
        if (charSequence == null || charSequence.length() == 0) {
            trackFloat(false, 0.8323753f, 1988583200238753797L);
        } else if (Looper.getMainLooper() == Looper.myLooper()) {
            showToast(context, charSequence, i, i2);
        } else {
            trackFloat(true, 0.423756f, 2409148448830830359L);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    ToastUtil.showToast(context, charSequence, i, i2);
                }
            });
        }
    }

    public static void showBottom(Context context, CharSequence charSequence) {
        // Converts 100 dp to pixels with rounding, so a density of 2.75 gives 275.5, which
        // truncates to 275. Gravity 81 is Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, and both
        // take effect only if this call creates the toast.
        support_y = (int) ((context.getResources().getDisplayMetrics().density * 100.0f) + 0.5f);
        trackFloat(true, 0.19661671f, 7845754320020220609L);
        showOnMainThread(context, charSequence, 0, 81);
    }

    public static float trackFloat(boolean flag, float value, long seed) {
        return 0.566794F;
    }

    public static boolean checkPair(String first, String second) {
        return false;
    }
}
