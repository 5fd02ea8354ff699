/*
 * Interface for JS-bridge actions. open reports its integer outcome through the nested
 * ResultCallback, alongside reporting, launching, state queries and release.
 */
package app.bridge2;

import android.content.Context;

/**
 * @describe JS Bridge operation interface
 */
public interface BridgeHandler {
    void open(Context context, String constantUrl, ResultCallback callback);
    void report(boolean flag, String value, String data);
    void launch(Context context, String value);
    interface ResultCallback {
        void onResult(int result);
    }


    boolean checkState(boolean result);

    boolean isReady();
    boolean isLoaded();
    boolean isVisible();

    void release();
}
