package vch.qqf.common.utils;

import android.os.SystemClock;
import android.view.View;

import java.util.WeakHashMap;
import java.util.Map;

/**
 * Click and call throttling: a run under the same key within the window is dropped.
 */
public class QfqFunctionUtil {
    public static final long CLICK_WINDOW = 500;

    public static final Map<Object, Long> lastRuns = new WeakHashMap<>();

    public static void setClickEvent(View view, Runnable action) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(v -> throttle(v, action, CLICK_WINDOW));
    }

    public static void throttle(Object key, Runnable action, long windowMs) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastRuns.get(key);
        if (last != null && now - last < windowMs) {
            return;
        }
        lastRuns.put(key, now);
        action.run();
    }
}
