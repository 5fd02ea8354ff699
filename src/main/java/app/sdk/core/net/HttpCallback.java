package app.sdk.core.net;

public interface HttpCallback {
    void onSuccess(HttpResponse response);

    void onError(HttpError error);
}
