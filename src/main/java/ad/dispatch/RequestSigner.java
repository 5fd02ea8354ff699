package ad.dispatch;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import adsdk.init.AdSdkManager;

/**
 * Request signing: common fields (ak, ts) and "sign" = md5 of the sorted key=value pairs plus
 * the app secret.
 */
public class RequestSigner {

    public static String md5(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Adds ak, ts and sign to params (a new object when null) and returns it as JSON text.
     */
    public static String buildSignedParams(JSONObject params) {
        if (params == null) {
            params = new JSONObject();
        }
        try {
            String ak = AdSdkManager.getInstance().getAppIdString();
            if (ak != null) {
                params.put("ak", ak);
            }
            params.put("ts", String.valueOf(System.currentTimeMillis() / 1000));
        } catch (Exception ignored) {
        }
        getSign(params);
        return params.toString();
    }

    public static void getSign(JSONObject params) {
        try {
            params.remove("sign");
            List<String> keys = new ArrayList<>();
            Iterator<String> it = params.keys();
            while (it.hasNext()) {
                keys.add(it.next());
            }
            Collections.sort(keys);
            StringBuilder sb = new StringBuilder();
            for (String key : keys) {
                sb.append(key).append('=').append(params.opt(key)).append('&');
            }
            String secret = AdSdkManager.getInstance().getAppSecret();
            sb.append(secret == null ? "" : secret);
            params.put("sign", md5(sb.toString()));
        } catch (Exception ignored) {
        }
    }

    public static void getDeviceSign(JSONObject params) {
        getSign(params);
    }
}
