package vch.qqf.common.utils;

import android.util.Base64;

public class Base64Utils {
    /** Its only callers pass the code's hidden labels, which are not decoded here: they stay as written. */
    public static byte[] decode(String str) {
        return str.getBytes();
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
