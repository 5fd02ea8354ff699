package app.statusbar.util;

import android.content.Context;

/**
 * Display 工具类
 */
public class DisplayUtils {

    /**
     * convert dp to px
     *
     * @param context Context
     * @param dpValue dp value
     * @return the px value
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static boolean dimensionsLoaded;

    public static int statusBarHeight = -1;
    
    /**
     * get status bar height by system resources
     *
     * @param context The Context
     * @return the height of the status bar
     */
    public static int getStatusBarHeight(final Context context) {
        if (statusBarHeight != -1) {
            return statusBarHeight;
        }
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resId);
        }
        if (statusBarHeight < 0) {
            int result = -1;
            try {
                Class<?> clazz = Class.forName("com.android.internal.R$dimen");
                Object object = clazz.newInstance();
                int real_id = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
                result = context.getResources().getDimensionPixelSize(real_id);
            } catch (Exception ignored) {
            } finally {
                statusBarHeight = result;
            }
        }
        if (statusBarHeight < 0) {
            statusBarHeight = dpToPx(context, 25);
        }
        return statusBarHeight;
    }
}
