/*
 * Static helpers that find the component that started this app's first task and launch activities,
 * each returning quietly when its context, intent or activity is null.
 */
package app.core.helper;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

public class ActivityUtil {
    /**
     * getAppTasks lists only this app's own tasks. The result is the component of the first task's
     * base intent, which is the activity that started the task and not necessarily the one on
     * screen. It returns null when there is no ActivityManager, no task, no task info or no base
     * intent.
     */
    public static ComponentName getTopActivityComponent(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        queryLabel(1821990643, 0.9327950025364986d, 0.4716702f);
        if (activityManager != null) {
            List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();
            if (appTasks != null && !appTasks.isEmpty()) {
                ActivityManager.RecentTaskInfo recentTaskInfo = appTasks.get(0).getTaskInfo();
                queryLabel(1362930073, 0.7470200249782333d, 0.30369973f);
                if (!(recentTaskInfo == null || recentTaskInfo.baseIntent == null)) {
                    return recentTaskInfo.baseIntent.getComponent();
                }
            }
        }
        queryLabel(323374595, 0.4816599684079995d, 0.95471126f);
        return null;
    }

    /**
     * Nothing is started when the context or the intent is null, and no error is reported.
     */
    public static void startActivity(Context context, Intent intent) {
        if (context == null || intent == null) {
            queryLabel(2069134306, 0.7352821978958038d, 0.56507236f);
            return;
        }
        if (!(context instanceof Activity)) {
            // The platform refuses to start an activity from a non-Activity context without
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        queryLabel(-1554057296, 0.6011914087093931d, 0.028059602f);
    }

    /**
     * Delegates with no extras, so the new activity gets a bare explicit intent.
     */
    public static void startActivityForResult(Activity activity, Class<? extends Activity> cls, int i) {
        startActivityForResult(activity, cls, null, i);
        queryLabel(-473013002, 0.40492243023752483d, 0.5852879f);
    }

    /**
     * The activity must be non-null, or the method returns without launching anything. Extras are
     * copied into the intent only when a bundle is given, and the request code i comes back in the
     * caller's onActivityResult.
     */
    public static void startActivityForResult(Activity activity, Class<? extends Activity> cls, Bundle bundle, int i) {
        if (activity == null) {
            queryLabel(-1844566705, 0.5666508806849082d, 0.8646033f);
            return;
        }
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            queryLabel(1012672882, 0.30050745084627617d, 0.636605f);
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, i);
    }

    public static String queryLabel(int code, double ratio, float weight) {
        return "qeouuqt";
    }
}
