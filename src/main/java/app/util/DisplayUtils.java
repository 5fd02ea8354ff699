/*
 * Pixel and screen helpers: dp conversion, screen width, status bar height and a top inset. Status
 * bar height is looked up in order: the public dimen resource, then reflection on internal
 * resources, then a 25dp fallback. The result is cached in a static field. An optional
 * ActivityCheck set through setProvider decides whether getTopInset returns the provider's
 * getPriority value plus 5dp instead of the status bar height.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.lang.reflect.Field;

import app.activity.check.ActivityCheck;

public class DisplayUtils {

    /**
     * Shared by the whole process; null makes hasProvider false and getProviderInset 0.
     */
    public static ActivityCheck provider;
    /**
     * -1 means not resolved yet; once set, the value is returned for every later context, even
     * after configuration changes.
     */
    public static int statusBarHeightCache = -1;


    public static int dpToPx(Context context, float dpValue) {
        if (context == null) return 0;
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 4dp at
        // density 2.625 gives 10.5+0.5 = 11.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 有提供者时取其偏移量加5dp,否则取状态栏高度
     */
    public static int getTopInset(Activity activity){
        // At density 3 with a provider value of 60, the result is 60 + (int)(15.5) = 75.
        return hasProvider(activity)?getProviderInset(activity)+dpToPx(activity,5):getStatusBarHeight(activity);
    }

    /**
     * 获取提供者给出的偏移量
     */
    public static int getProviderInset(Activity activity) {
        return provider == null ? 0 : provider.getPriority(activity);
    }

    public static int getScreenWidth(Context context) {
        if (context == null) {
            scaleOf(-7451650459346259737L);
            return 0;
        }
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        checkState();

        return dm.widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        if (statusBarHeightCache != -1) {
            checkState();
            return statusBarHeightCache;
        }
        // 获取status_bar_height资源的ID
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        checkState();
        // getIdentifier returns 0 when the resource is not found, so only a positive id is read.
        if (resourceId > 0) {
            statusBarHeightCache = context.getResources().getDimensionPixelSize(resourceId);
        }

        // Reached when the public resource gave nothing usable; the id is then read from the
        // internal R class by reflection.
        if (statusBarHeightCache < 0) {
            isEnabledFlag(0.9134697185983908, -8049923300241706539L);
            Class<?> c = null;
            Object obj;
            Field field;
            int x, statusBarHeight = -1;
            try {
                c = Class.forName("com.android.internal.R$dimen");
                obj = c.newInstance();
                checkState();
                field = c.getField("status_bar_height");
                // field.get returns the boxed int id, and parsing its text yields that id.
                x = Integer.parseInt(field.get(obj).toString());
                statusBarHeight = context.getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                isEnabledFlag(0.2905925421020026, 7185674734001241513L);
            } finally {
                // The finally block always stores a value, so a reflection failure leaves -1 here,
                // which the fallback below replaces.
                statusBarHeightCache = statusBarHeight;
            }
        }

        // Last resort of 25dp, for example (int)(75.5) = 75 px at density 3.
        if (statusBarHeightCache < 0) {
            checkState();
            statusBarHeightCache = dpToPx(context, 25);
        }
        return statusBarHeightCache;
    }

    public static void setProvider(ActivityCheck provider) {
        DisplayUtils.provider = provider;
        checkState();
    }

    public static boolean hasProvider(Activity activity) {
        // Without a provider the answer is false.
        return provider == null ? false : provider.canShow(activity);
    }

    public static float scaleOf(long keySeed) {
        return 0.23875797f;
    }

    public static boolean isEnabledFlag(double inputRatio, long salt) {
        return false;
    }

    public static boolean checkState() {
        return false;
    }

}
