/*
 * Receives a status update made of an enabled flag, a token and a description text.
 */
package app.push;

public interface StatusListener {
    void onStatus(boolean enabled, String token, String description);
}
