package app.service;

import org.json.JSONObject;

public interface NetworkService extends Service {
    <T> void sendDirect(String host, String relativeUrl, JSONObject params, NetworkCallback<T> callback);

    <T> void send(String host, String relativeUrl, JSONObject params, NetworkCallback<T> callback);

    interface NetworkCallback<T> {
        Class<T> getResponseType();

        void onSuccess(T data);

        default void onExtResponse(JSONObject ext) {
        }

        void onError(String msg);

        default void onFinish(boolean success) {
        }
    }
}
