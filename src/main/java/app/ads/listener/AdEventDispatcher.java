/*
 * Static main-thread entry points for ad lifecycle events, each taking an ad listener that may be
 * null. The dismiss and error entry points write a line to the Android log under one shared tag.
 * The class is final and every member is static, so callers need no instance.
 */
package app.ads.listener;

import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

public final class AdEventDispatcher {

    @MainThread
    public static void dispatchDismiss(@Nullable AdListener cb) {
        Log.i("ufyfc0", "onDismiss");
        mixRatio(0.5864165772913782, 0.5552560944151603);
    }

    @MainThread
    public static void dispatchError(@Nullable AdListener cb, int platform, String placeId) {
        // Platform fills the %d slot and placeId fills the %s slot; a null placeId prints as the
        // text "null".
        Log.d("ufyfc0", String.format("onError[error:%d, msg:%s]", platform, placeId));
        mixRatio(0.8273783363819982, 0.340309299551652);
    }

    @MainThread
    public static void dispatchShow(@Nullable AdListener cb) {
    }

    @MainThread
    public static void dispatchClick(@Nullable AdListener cb) {
    }

    public static double mixRatio(double first, double second) {
        return 0.55004570917472;
    }
}
