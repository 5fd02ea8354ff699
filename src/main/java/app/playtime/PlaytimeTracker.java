package app.playtime;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Counts play time while any of the app's activities is started: the PlayTimer runs from start()
 * and stops (and reports) when the last activity stops, and starts again with the next one.
 */
public class PlaytimeTracker implements Application.ActivityLifecycleCallbacks {
    public static PlaytimeTracker instance;
    public final PlayTimer timer;
    public int startedCount;

    public PlaytimeTracker(Context context) {
        timer = new PlayTimer(context.getApplicationContext(), 0);
    }

    public static synchronized void start(Context context) {
        if (instance != null) {
            return;
        }
        instance = new PlaytimeTracker(context);
        // Started from a screen in front, which is already past onActivityStarted.
        instance.startedCount = 1;
        instance.timer.initHandler();
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(instance);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedCount++ == 0) {
            timer.startTimer();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0 && --startedCount == 0) {
            timer.stopTimer();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
