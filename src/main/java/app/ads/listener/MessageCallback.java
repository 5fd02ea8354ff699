/*
 * Single-method callback that receives a text message.
 */
package app.ads.listener;

public interface MessageCallback {
    void onMessage(String message);
}
