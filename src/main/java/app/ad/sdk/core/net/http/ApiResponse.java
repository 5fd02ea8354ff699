package app.ad.sdk.core.net.http;

/**
 * Listeners for a JSON request sent through a RequestQueue.
 */
public interface ApiResponse {
    interface ResponseListener<T> {
        void onResponse(T response);
    }

    interface ErrorListener {
        void onError(NetworkError error);
    }
}
