package app.ads.sdk.core.net.http;

import app.ad.sdk.core.net.http.ApiResponse;

/**
 * Listener names under which some callers hand their listeners to ApiClient.
 */
public interface NetResponse {
    interface ResponseListener<T> extends ApiResponse.ResponseListener<T> {
    }

    interface ErrorListener extends ApiResponse.ErrorListener {
        void onError(NetworkError error);

        @Override
        default void onError(app.ad.sdk.core.net.http.NetworkError error) {
            onError(new NetworkError(error));
        }
    }
}
