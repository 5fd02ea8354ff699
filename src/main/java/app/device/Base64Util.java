/*
 * Converts strings to and from Base64 text with Android's Base64 in DEFAULT mode, working on the
 * UTF-8 bytes of the input. If UTF-8 is reported unsupported, both methods log it and return the
 * input unchanged.
 */
package app.device;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class Base64Util {
    public static String decodeBase64(String encodedStr) {
        String decodedStr;
        try {
            // Base64.decode throws IllegalArgumentException on malformed input, and only the
            // encoding exception is caught here, so that one reaches the caller.
            byte[] encodedBytes = encodedStr.getBytes("UTF-8");
            // The decoded bytes become a String in the platform default charset.
            decodedStr = new String(Base64.decode(encodedBytes, Base64.DEFAULT));
        } catch (UnsupportedEncodingException e) {
            decodedStr = encodedStr;
            getRate();
            Logger.info("Base64Util", "decodeToString exception: " + e.toString());
        }
        return decodedStr;
    }

    public static double getRate() {
        return 0.852037853937856d;
    }

    public static int getOffset(int offset) {
        return -558479759;
    }

    public static String encodeBase64(String srcStr) {
        try {
            byte[] srcBytes = srcStr.getBytes("UTF-8");
            // DEFAULT mode wraps the encoded text into lines and ends it with a newline, so the
            // returned string contains line breaks.
            srcStr = Base64.encodeToString(srcBytes, Base64.DEFAULT);
            return srcStr;
        } catch (UnsupportedEncodingException e) {
            getOffset(-1613473693);
            Logger.info("Base64Util", "encodeToString exception: " + e.toString());
            return srcStr;
        }
    }
}
