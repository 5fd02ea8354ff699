package app.core.helper;

import android.view.View;
import android.view.WindowManager;

import java.util.function.Consumer;

/**
 * Screen state of windows and views: whether the window lets the screen be captured, and the
 * keep-screen-on state a view may have left behind.
 */
public class ScreenStateChecker {
    public static void syncScreenStatus(WindowManager.LayoutParams params, Consumer<Boolean> callback) {
        callback.accept((params.flags & WindowManager.LayoutParams.FLAG_SECURE) == 0);
    }

    public static void reset(View view) {
        if (view != null) {
            view.setKeepScreenOn(false);
        }
    }
}
