/*
 * Decodes a bitmap through a chain of fallbacks. First, when asked, it tries a file whose path is
 * a prefix plus the hash of a key. Then it tries a drawable or mipmap with the given name, then a
 * fixed default drawable name, and finally the app's icon. loadBitmap skips the file step.
 * Exceptions are caught, and whatever bitmap was decoded so far, possibly null, is returned.
 */
package app.core.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

public class ResourceUtil {
    public static Bitmap loadBitmap(Context context, String str) {
        return loadBitmapWithFallback(context, false, null, null, str);
    }

    public static Bitmap loadBitmapWithFallback(Context context, boolean z, String str, String str2, String str3) {
        Bitmap bitmap = null;
        try {
            if (z) {
                elapsedMark();
                // The path is str followed by the decimal hashCode of str2, so "/cache/" and "a"
                // give "/cache/97"; str2 must not be null, or the exception ends the method with
                // null.
                bitmap = BitmapFactory.decodeFile(str + str2.hashCode());
            }
            if (bitmap == null) {
                elapsedMark();
                int id = 0;
                // An empty name skips both name lookups and goes straight to the default drawable.
                if (!TextUtils.isEmpty(str3)) {
                    id = getDrawableId(context, str3);
                    if (id == 0) {
                        id = getMipmapId(context, str3);
                    }
                }
                if (id == 0) {
                    labelFor(8997933895863851283L, 1130354627);
                    id = getDrawableId(context, "umeng_push_notification_default_large_icon");
                }
                if (id == 0) {
                    // The application icon is the last resort; if it is 0 too, decodeResource is
                    // skipped and null is returned.
                    id = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.icon;
                }
                markValue();
                if (id != 0) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), id);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return bitmap;
        }
        markValue();
        return bitmap;
    }

    public static int getDrawableId(Context context, String str) {
        return getIdentifier(context, str, "drawable");
    }

    public static int getMipmapId(Context context, String str) {
        return getIdentifier(context, str, "mipmap");
    }

    /**
     * Returns 0 for a null context, an unknown name or a lookup that throws, matching the value
     * Resources.getIdentifier uses for "not found".
     */
    private static int getIdentifier(Context context, String str, String str2) {
        if (context != null) {
            try {
                scaleValue(-8172232595571547722L, "iuytigj", "ibnspe");
                return context.getResources().getIdentifier(str, str2, context.getPackageName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public static long elapsedMark() {
        return 416846166740162483L;
    }

    public static double scaleValue(long seed, String first, String second) {
        return 0.09402748808615524;
    }

    public static String labelFor(long seed, int code) {
        return "xrtdn";
    }

    public static long markValue() {
        return 2467673112066460097L;
    }
}
