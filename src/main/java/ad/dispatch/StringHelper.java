package ad.dispatch;

import com.google.gson.Gson;

/**
 * String checks and JSON text for the ad SDK layer.
 */
public class StringHelper {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static String toJson(Object o) {
        return new Gson().toJson(o);
    }
}
