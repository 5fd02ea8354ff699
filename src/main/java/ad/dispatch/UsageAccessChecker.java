package ad.dispatch;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;

import java.util.Map;

import app.ads.model.PackageCallbackInfo;
import lib.ad.web.core.provider.ActivityProvider;

/**
 * Usage-access tasks: asks for the permission (request 17), then tells the page's callback how
 * many seconds the package was in the foreground since the task's timestamp.
 */
public class UsageAccessChecker {

    public static void checkUsageAccess(PackageCallbackInfo info, ActivityProvider host) {
        Activity activity = host == null ? null : host.getHostActivity();
        if (info == null || activity == null) {
            return;
        }
        if (!hasUsageAccess(activity)) {
            Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            if (host.getHostFragment() != null) {
                host.getHostFragment().startActivityForResult(intent, 17);
            } else {
                activity.startActivityForResult(intent, 17);
            }
            return;
        }
        UsageStatsManager usm = (UsageStatsManager) activity.getSystemService(Context.USAGE_STATS_SERVICE);
        long seconds = 0;
        if (usm != null) {
            Map<String, UsageStats> stats = usm.queryAndAggregateUsageStats(info.timestamp * 1000L, System.currentTimeMillis());
            UsageStats s = stats.get(info.pkgName);
            if (s != null) {
                seconds = s.getTotalTimeInForeground() / 1000;
            }
        }
        host.callJsFunction(info.callback, (int) seconds);
    }

    public static boolean hasUsageAccess(Context context) {
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return ops != null && ops.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }
}
