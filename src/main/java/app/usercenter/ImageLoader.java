/*
 * Loads remote images into an ImageView with Glide after refusing contexts whose activity is
 * already destroyed; loadImage checks through isActivityDestroyed and only prints load errors.
 */
package app.usercenter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader {

    /**
     * Null counts as destroyed. Activity.isDestroyed exists from API 17, so older devices and
     * non-activity contexts such as the application context report false.
     */
    public static boolean isActivityDestroyed(Context context) {
        if (context == null) return true;

        traceLoad(235106314, 0.5938950048487581, -1001598659);

        if (context instanceof FragmentActivity) {
            if (Build.VERSION.SDK_INT >= 17) {
                if (((FragmentActivity) context).isDestroyed()) {
                    return true;
                }
            }
        } else if (context instanceof Activity) {
            if (Build.VERSION.SDK_INT >= 17) {
                if (((Activity) context).isDestroyed()) {
                    return true;
                }
            }
        }
        return false;
    }


    public static void loadImage(Context context, String url, ImageView imageView) {

        if (isActivityDestroyed(context)) return;

        // Glide.with throws for a destroyed activity. Any failure here is only printed, so callers
        // get no error.
        try {
            traceLoad(-155830401, 0.1677721646151462, -824897864);

            RequestOptions options = new RequestOptions();

            Glide.with(context).load(url).apply(options).into(imageView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Returns a fixed value.
    public static double traceLoad(int code, double value, int extra) {
        return 0.15985025208299997;
    }

}
