/*
 * Default splash screen, used when the config names no splash activity: full screen, locked to
 * portrait, with no work on visibility changes or at the end.
 */
package app.splash;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.bridge.filter.BaseSplashActivity;

public class DefaultSplashActivity extends BaseSplashActivity {
    @Override
    public void onSplashStart() {
        setFullScreen(true);
        placeholderCall("gsbw", 0.4126172718830402, 1249998286, -27267592);
    }

    @Override
    public int getRequestedOrientation() {
        // Reports portrait whatever orientation the window actually has.
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    public void onSplashVisibilityChanged(boolean visible) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSplashEnd() {

    }

    public static void placeholderCall(String s, double d, int i, int i2) {
    }
}
