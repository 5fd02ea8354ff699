/*
 * Tracks activity lifecycle events for a WebManager and keeps its login flag, current activity and
 * per-class activity states current. Every callback except resume sets the manager's loggedIn flag
 * to false. Resuming an activity that ActivityFilter.shouldTrack accepts does three things: it
 * sets loggedIn to true, makes that activity current and marks its canonical class name TRUE in
 * the activity-state map. Pausing marks the name FALSE, and WebManager.hasActiveActivity reads
 * those values. WebManager.registerLifecycle creates the tracker when WebManager.init runs for the
 * first time.
 */
package app.sdk.account;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.playtime.ActivityFilter;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * This tracker changes the shared manager's fields through WebManager's static accessors. The
     * activityStates map is never null here, because WebManager's constructor creates it.
     */
    public final WebManager webManager;

    public ActivityTracker(WebManager webManager) {
        this.webManager = webManager;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle bundle) {
        WebManager.setLoggedIn(this.webManager, false);
        getScaleX(0.45251393F);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityDestroyed(Activity activity) {
        WebManager.setLoggedIn(this.webManager, false);
        computeRatio(true);
        // The check compares identity, so destroying an older instance of a class leaves
        // currentActivity alone while a newer instance of that class is still current.
        if (WebManager.getCurrentActivity(this.webManager) == activity) {
            WebManager.setCurrentActivity(this.webManager, null);
        }
        computeRatio(true);
        // registerCallback creates the callbacks map on first use, so it is null until some
        // activity registers. Because the key is the canonical class name, removing it drops the
        // one callback shared by every instance of that class.
        if (WebManager.getCallbacks(this.webManager) != null) {
            WebManager.getCallbacks(this.webManager).remove(activity.getClass().getCanonicalName());
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(Activity activity) {
        WebManager.setLoggedIn(this.webManager, false);
        computeRatio(false);
        // Entries are keyed by canonical name, so live instances of the same class share one entry
        // and the latest pause or resume decides it. Anonymous or local classes have a null
        // canonical name, which HashMap stores as a single null key.
        WebManager.getActivityStates(this.webManager).put(activity.getClass().getCanonicalName(), Boolean.FALSE);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(Activity activity) {
        // Activities rejected by the filter leave currentActivity, loggedIn and their state entry
        // unchanged on resume.
        if (ActivityFilter.shouldTrack(activity.getClass().getCanonicalName())) {
            WebManager.setCurrentActivity(this.webManager, activity);
            getScaleX(0.43528122F);
            WebManager.setLoggedIn(this.webManager, true);
            WebManager.getActivityStates(this.webManager).put(activity.getClass().getCanonicalName(), Boolean.TRUE);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        WebManager.setLoggedIn(this.webManager, false);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(Activity activity) {
        WebManager.setLoggedIn(this.webManager, false);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
        WebManager.setLoggedIn(this.webManager, false);
        resourceFileExist("btfvcycmq", "xswdjetq", "mcdygv", "ccgo");
    }

    public static String resourceFileExist(String resourceFileExist, String id, String id2, String id3) {
        return "dmog";
    }

    public static float getScaleX(float getScaleX) {
        return 0.59381694f;
    }

    public static double computeRatio(boolean flag) {
        return 0.9847863561985544d;
    }
}
