package app.ads.sdk.core.net.http;

public class NetworkError extends app.ad.sdk.core.net.http.NetworkError {
    public NetworkError(app.ad.sdk.core.net.http.NetworkError error) {
        super(error.networkResponse == null ? 0 : error.networkResponse.statusCode, error.getMessage());
    }
}
