package app.ad.sdk.core.net.http;

/**
 * A failed request; networkResponse is null when no HTTP answer came back.
 */
public class NetworkError extends Exception {
    public final NetworkResponse networkResponse;

    public NetworkError(int statusCode, String message) {
        super(message);
        this.networkResponse = statusCode > 0 ? new NetworkResponse(statusCode) : null;
    }

    public static class NetworkResponse {
        public final int statusCode;

        public NetworkResponse(int statusCode) {
            this.statusCode = statusCode;
        }
    }
}
