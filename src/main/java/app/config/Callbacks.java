/*
 * Static entry point that takes a StatusCallback together with a message string.
 */
package app.config;

public final class Callbacks {
    public static void dispatch(StatusCallback callback, String message) {
    }
}
