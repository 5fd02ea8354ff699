/*
 * Receives a completion flag through onStatus and free-form text through onMessage.
 */
package app.config;

public interface StatusCallback {

    void onStatus(boolean completed);

    void onMessage(String message);
}
