package app.http.core;

import app.ad.sdk.core.net.http.ApiResponse;

/**
 * Listener names under which some callers hand their listeners to ApiClient.
 */
public interface HttpResponse {
    interface ResponseListener<T> extends ApiResponse.ResponseListener<T> {
    }
}
