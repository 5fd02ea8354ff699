package app.ad.sdk.core.net.http.request;

import app.ad.sdk.core.net.http.ApiResponse;
import app.ad.sdk.core.net.http.NetworkError;

import org.json.JSONObject;

/**
 * One request whose answer is a JSON object. Method 0 is GET, 1 is POST with the body as given.
 */
public class JsonRequest {
    public static final int GET = 0;
    public static final int POST = 1;

    public final int method;
    public final String url;
    public final String body;
    public final ApiResponse.ResponseListener<JSONObject> listener;
    public final ApiResponse.ErrorListener errorListener;

    public JsonRequest(String url, String body, ApiResponse.ResponseListener<JSONObject> listener, ApiResponse.ErrorListener errorListener) {
        this(body == null ? GET : POST, url, body, listener, errorListener);
    }

    public JsonRequest(int method, String url, String body, ApiResponse.ResponseListener<JSONObject> listener, ApiResponse.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.body = body;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    public void deliverResponse(JSONObject response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    public void deliverError(NetworkError error) {
        if (errorListener != null) {
            errorListener.onError(error);
        }
    }
}
