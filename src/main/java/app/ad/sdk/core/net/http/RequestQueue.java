package app.ad.sdk.core.net.http;

import android.content.Context;

import app.ad.sdk.core.net.http.request.JsonRequest;
import app.sdk.core.net.HttpClient;
import app.sdk.core.net.HttpError;

import org.json.JSONObject;

/**
 * Runs JSON requests on the shared HTTP transport and answers on the main thread.
 */
public class RequestQueue {
    public final Context context;

    public RequestQueue(Context context) {
        this.context = context;
    }

    public void add(final JsonRequest request) {
        HttpClient.EXECUTOR.execute(() -> {
            try {
                String text = HttpClient.fetch(request.method == JsonRequest.POST ? "POST" : "GET", request.url, request.body, "application/json");
                final JSONObject json = new JSONObject(text);
                HttpClient.MAIN.post(() -> request.deliverResponse(json));
            } catch (HttpError e) {
                HttpClient.MAIN.post(() -> request.deliverError(new NetworkError(e.getCode(), e.getMessage())));
            } catch (Exception e) {
                HttpClient.MAIN.post(() -> request.deliverError(new NetworkError(0, String.valueOf(e))));
            }
        });
    }
}
