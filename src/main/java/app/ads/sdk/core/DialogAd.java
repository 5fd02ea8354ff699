package app.ads.sdk.core;

import android.app.Activity;

/**
 * Pull-video dialog followed by a video ad.
 */
public interface DialogAd {
    void show(Activity activity, int type, String json, DialogListener listener);

    void release();

    interface DialogListener {
        void onError(String message);

        void onDialogClose();
    }
}
