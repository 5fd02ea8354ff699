package app.statusbar.impl;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;

/**
 * API 28+: 由 DisplayCutout 得到刘海高度
 */
@TargetApi(Build.VERSION_CODES.P)
public class ModernDefaultProvider extends FallbackStatusBarProvider {

    public DisplayCutout getCutout(Window window) {
        WindowInsets insets = window.getDecorView().getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }

    @Override
    public int getStatusBarHeight(Window window) {
        DisplayCutout cutout = getCutout(window);
        return cutout == null ? super.getStatusBarHeight(window) : cutout.getSafeInsetTop();
    }

    @Override
    public boolean isDarkMode(Window window) {
        DisplayCutout cutout = getCutout(window);
        return cutout != null && !cutout.getBoundingRects().isEmpty();
    }
}
