package adsdk.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import adsdk.init.AdSdkManager;

/**
 * Follows the app's activities: the one on top and whether the app is in the foreground.
 */
public class LifecycleHelper {

    public static WeakReference<Activity> topActivity;
    public static int started;
    public static boolean registered;

    public static void registerLifecycleCallback() {
        Application app = (Application) AdSdkManager.getInstance().getContext();
        if (registered || app == null) {
            return;
        }
        registered = true;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                started++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                started--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
