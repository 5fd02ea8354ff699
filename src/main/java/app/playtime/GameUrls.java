/*
 * Holds the service base URLs, the endpoint URLs built from them, and helpers that UTF-8 encode or
 * decode URL text.
 */
package app.playtime;

import android.text.TextUtils;

import java.net.URLDecoder;
import java.net.URLEncoder;

public class GameUrls {
    public static String payBaseUrl = "https://pay.example";
    public static String jointBaseUrl = "https://joint.example";
    public static String jointAccountUrl = "https://joint-account.example";

    /**
     * These finals are built once at class load from the base values in place at that moment, so a
     * later change to a base field does not alter them.
     */
    public static final String reportChannelUrl = payBaseUrl + "/vcoin/reportchannelinfo";
    public static final String commonConfigUrl = jointBaseUrl + "/base/commonConfig";
    public static final String gameLoginUrl = jointAccountUrl + "/account-event/union/game-login";
    public static final String gameEchoUrl = jointAccountUrl + "/account-event/union/game-echo";

    /**
     * Returns an empty string for null or empty input and also when encoding throws; spaces become
     * plus signs, e.g. "a b" gives "a+b".
     */
    public static String urlEncode(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        } else {
            String encodeUrl = "";

            try {
                encodeUrl = URLEncoder.encode(url, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }

            return encodeUrl;
        }
    }

    /**
     * Like urlEncode, empty input or a decoding failure yields an empty string.
     */
    public static String urlDecode(String src) {
        if (TextUtils.isEmpty(src)) {
            return "";
        } else {
            String decodeUrl = "";

            try {
                decodeUrl = URLDecoder.decode(src, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }

            return decodeUrl;
        }
    }
}
