package adsdk.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages for the user.
 */
public class VisibilityUtil {
    public static void showText(Context context, String text) {
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
