package app.ads.sdk.core;

import android.app.Activity;

/**
 * Starts the pop-ad screen.
 */
public interface AdLauncher {
    void launch(Activity activity, String code, boolean isTransparent);
}
