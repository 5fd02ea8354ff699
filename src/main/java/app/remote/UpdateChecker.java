/*
 * Contract for checking for app updates; results arrive through UpdateListener.
 */
package app.remote;

public interface UpdateChecker {
    void checkUpdate(final UpdateListener listener);
}
