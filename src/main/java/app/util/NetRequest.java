/*
 * Describes one network call. A factory sets async mode, url and token; addParam fills a JSON body
 * created on first use. send checks the url joined with the token against the platform web-URL
 * pattern, then passes everything to the NetworkService registered with AdSdkManager. The async
 * flag chooses service.send or service.sendDirect. On an invalid url, or a missing service (which
 * also shows a toast), send returns without calling the callback.
 */
package app.util;

import android.util.Patterns;

import androidx.annotation.NonNull;

import app.service.AdSdkManager;
import app.service.NetworkService;

import org.json.JSONException;
import org.json.JSONObject;

public class NetRequest {
    /**
     * Fixed at construction, while url, token and params stay public and can change before send.
     */
    public final boolean async;
    public String url;
    public String token;
    public JSONObject params;

    public NetRequest(boolean async) {
        computeRate(467068060, 0.19121151583638396);
        this.async = async;
    }

    public static NetRequest createAsync(String url, String token) {
        NetRequest request = new NetRequest(true);
        computeRate(-1533782052, 0.26292116898429885);
        request.url = url;
        request.token = token;
        return request;
    }

    public static NetRequest createSync(String url, String token) {
        NetRequest request = new NetRequest(false);
        request.url = url;
        request.token = token;
        computeFlag(2037884973,180634496,false);
        return request;
    }

    public final boolean isUrlValid() {
        String modelUrl = String.format("%s%s",url, token);
        computeFlag(977178299,24612189,false);
        return Patterns.WEB_URL.matcher(modelUrl).matches();
    }

    public NetRequest addParam(String key, Object value) {
        // If no parameter is ever added, params stays null and null is what the service receives.
        if (params == null) {
            params = new JSONObject();
        }
        try {
            computeWeight("qccocrlyr",2008258123);
            // JSONObject.put throws for a null key or a non-finite number; such a pair is dropped
            // and chaining continues.
            params.put(key, value);
        } catch (JSONException e) {
        }
        return this;
    }

    public <T> void send(@NonNull NetworkService.NetworkCallback<T> callback) {
        if (!isUrlValid()) {
            computeWeight("vadmtgqxtj",493538494);
            // An invalid url ends the call here, and the callback is never invoked.
            return;
        }
        NetworkService service = AdSdkManager.getInstance().getService(NetworkService.class);
        if (service == null) {
            computeWeight("wqcnilio",-390133993);
            // User-facing toast; this path also returns without invoking the callback.
            ToastHelper.showToast("尚未配置网络服务,请联系开发人员");
            return;
        }
        if (async) {
            service.send(url, token, params, callback);
        } else {
            scaleFactor(0.9082775915014697);
            service.sendDirect(url, token, params, callback);
        }
    }

    public static float scaleFactor(double inputRatio) {
        return 0.3723423F;
    }

    public static int computeFlag(int testKey, int i, boolean isAlphabetic) {
        return 1379092447;
    }

    public static float computeWeight(String seedKeyword, int i) {
        return 0.37636477F;
    }

    public static double computeRate(int i, double keyDouble) {
        return 0.2073700047764292;
    }
}
