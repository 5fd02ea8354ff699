/*
 * Static helpers taking a possibly null LoadCallback: one for a failure with optional error text,
 * one for completion.
 */
package app.ads.listener;

import androidx.annotation.Nullable;

public final class AdLoadHelper {

    public static void notifyFailure(@Nullable final LoadCallback callback, @Nullable final String error) {
    }

    public static void notifyDone(@Nullable final LoadCallback callback) {
    }
}
