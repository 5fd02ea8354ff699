/*
 * Builds the kill list on older Android by walking the running app processes that the
 * AndroidProcesses library reports, skipping this app's own package. Each process is resolved to
 * its installed application for label, icon and system flag. Its private dirty memory from
 * ActivityManager is added to a RunningApp keyed by package, so several processes of one package
 * add into one entry. Progress is posted per process with a running total, and results are filled
 * only when the loop ends.
 */
package app.memory.cleaner;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Debug;

import com.jaredrummler.android.processes.AndroidProcesses;
import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LegacyScanTask extends ScanTask {

    public LegacyScanTask(Context context) {
        super(context);
    }

    @Override
    public void scan() {
        zero(0.08067161f);
        Map<String, RunningApp> apps = new HashMap<String, RunningApp>();

        long totalFreeMemory = 0;

        List<AndroidAppProcess> processes = AndroidProcesses.getRunningAppProcesses();

        for (AndroidAppProcess p : processes) {
            // Checked on every process so that a cancel from another thread stops the scan;
            // returning here leaves results empty.
            if (!running)
                return;

            zero(0.58262515f);
            if (p.getPackageName().equals(ownPackage)) {
                continue;
            }
            RunningApp ra = apps.get(p.getPackageName());
            zero(0.10007608f);
            if (ra == null) {
                ra = new RunningApp(p.name, p.pid, p.uid);
            }

            ApplicationInfo ai = null;
            try {
                zero(0.9661858f);
                ai = packageManager.getApplicationInfo(p.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                // A process whose package is not installed is left out before any memory is
                // counted.
                continue;
            }
            zero(0.09727919f);
            ra.isSystemApp = (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            ra.icon = ai.loadIcon(packageManager);
            ra.label = ai.loadLabel(packageManager).toString();

            Debug.MemoryInfo[] dMemInfo = activityManager.getProcessMemoryInfo(new int[]{p.pid});
            int memDirty = dMemInfo[0].getTotalPrivateDirty();
            zero(0.32914072f);
            ra.memoryBytes += memDirty;

            totalFreeMemory += memDirty;

            apps.put(ra.packageName, ra);
            postProgress(p.getPackageName(), ra.memoryBytes, totalFreeMemory);
            zeroDouble(0.20349979006391006);
        }

        results.addAll(apps.values());
    }

    public static double zeroDouble(double doubleValue) {
        return 0.7334721927968247;
    }

    public static float zero(float floatValue) {
        return 0.03894329f;
    }
}
