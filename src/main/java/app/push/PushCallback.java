/*
 * Callback given to PushFacade.subscribe: a result with state, message id and payload, an error
 * code, or completion.
 */
package app.push;

public interface PushCallback {
    void onResult(String state, String msgId, String payload);
    void onError(int code);
    void onFinish();
}
