/*
 * Tracks live Activity objects grouped by package name so a caller can finish them all at once.
 * register and unregister edit a package's set, and finishAll finishes each activity in it and
 * then empties it.
 */
package app.playtime;

import android.app.Activity;
import android.text.TextUtils;

import app.device.Logger;

import java.util.HashMap;
import java.util.HashSet;

public class ActivityRegistry {

    public static ActivityRegistry instance = null;
    public HashMap<String, HashSet<Activity>> activitiesByKey;

    public ActivityRegistry() {
        this.activitiesByKey = new HashMap<>();
    }

    /**
     * Lazily creates the shared registry; synchronized, so two first callers still get the same
     * object.
     */
    public static synchronized ActivityRegistry getInstance() {
        if (instance == null) {
            instance = new ActivityRegistry();
        }
        return instance;
    }

    /**
     * A HashSet ignores a second add of the same activity, yet the call still returns true; false
     * means a null activity or an empty name.
     */
    public boolean register(String packageName, Activity activity) {
        if (activity != null && !TextUtils.isEmpty(packageName)) {
            HashSet<Activity> set = this.activitiesByKey.get(packageName);
            if (set == null) {
                set = new HashSet<>();
                this.activitiesByKey.put(packageName, set);
            }
            set.add(activity);
            return true;
        }
        return false;
    }

    /**
     * Returns true whenever a set exists for the name, even if the activity was not in it.
     */
    public boolean unregister(String packageName, Activity activity) {
        if (activity != null && !TextUtils.isEmpty(packageName)) {
            HashSet<Activity> set = this.activitiesByKey.get(packageName);
            if (set == null) {
                return false;
            }
            set.remove(activity);
            return true;
        }
        return false;
    }

    public void finishAll(String packageName) {
        HashSet<Activity> set = this.activitiesByKey.get(packageName);
        if (set == null) {
            return;
        }
        try {
            for (Activity activity : set) {
                if (activity == null) {
                    continue;
                }
                activity.finish();
            }
        } catch (Exception e) {
            Logger.e("UnionActivityManager", "exit demo game exception, e = " + e);
        } finally {
            // Runs even when finish throws, so the set is emptied and a later call finds nothing
            // to finish.
            set.clear();
        }
    }
}
