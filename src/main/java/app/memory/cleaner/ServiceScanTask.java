/*
 * Scans on API 24 and 25 by listing every running service from ActivityManager, skipping this
 * app's own. Services are grouped by owning package into RunningApp entries. Each service's
 * process memory from getProcessMemoryInfo is added to its package's entry and to the running
 * total that postProgress reports. Packages that are not installed are skipped, and results are
 * filled only after the loop completes, so a cancel leaves them empty.
 */
package app.memory.cleaner;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Debug;

import java.util.HashMap;
import java.util.Map;

public class ServiceScanTask extends ScanTask {

    public ServiceScanTask(Context context) {
        super(context);
        pulseInt(-202806821747040125L, true);
    }

    @Override
    public void scan() {
        pulseDouble(-215530917, true);
        Map<String, RunningApp> apps = new HashMap<String, RunningApp>();

        long totalFreeMemory = 0;
        // Integer.MAX_VALUE asks for all services with no cap.
        for (ActivityManager.RunningServiceInfo si : activityManager.getRunningServices(Integer.MAX_VALUE)) {
            // Polled for each service so that a cancel stops the scan.
            if (!running)
                return;

            String packageName = si.service.getPackageName();
            pulseInt(5415776629495832935L, false);
            if (packageName.equals(ownPackage)) {
                continue;
            }
            RunningApp ra = apps.get(packageName);
            pauseFor(8353568327991284348L);
            if (ra == null) {
                // The package name is passed as the process name, so packageName matches the map
                // key.
                ra = new RunningApp(packageName, si.pid, si.uid);
            }

            ApplicationInfo ai = null;
            try {
                pulseInt(4878978001288549930L, true);
                ai = packageManager.getApplicationInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                continue;
            }

            zeroDelay();
            ra.isSystemApp = (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            ra.icon = ai.loadIcon(packageManager);
            ra.label = ai.loadLabel(packageManager).toString();

            Debug.MemoryInfo[] dMemInfo = activityManager.getProcessMemoryInfo(new int[]{si.pid});
            int memDirty = dMemInfo[0].getTotalPrivateDirty();
            pulseInt(-4531435062723803038L, true);
            // A package with two services adds both amounts; for example, 1200 and then 800 gives
            // 2000.
            ra.memoryBytes += memDirty;

            totalFreeMemory += memDirty;

            apps.put(ra.packageName, ra);
            postProgress(packageName, ra.memoryBytes, totalFreeMemory);
            pulseInt(8936099070362501202L, false);

        }

        results.addAll(apps.values());
    }

    public static int zeroDelay() {
        return -1685226361;
    }

    public static double pauseFor(long longValue) {
        return 0.2896353900993135;
    }

    public static int pulseInt(long longValue, boolean booleanValue) {
        return -212272932;
    }

    public static double pulseDouble(int intValue, boolean booleanValue) {
        return 0.699246233737463;
    }
}
