package app.ads.sdk.core;

import android.app.Activity;

/**
 * Reward popup whose button result is handed back.
 */
public interface DialogAdHandler {
    void show(Activity activity, int buttonType, String json, DialogCallback callback);

    void release();

    interface DialogCallback {
        void onDialogButtonClick(String sessionId, String result);

        void onDialogClose();
    }
}
