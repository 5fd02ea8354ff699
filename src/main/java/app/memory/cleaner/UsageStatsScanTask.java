/*
 * Scans on API 26 and later. Packages with usage events in the last five minutes are collected,
 * then each installed one is sized by its cache bytes from StorageStatsManager. Only packages with
 * a positive cache size enter results, and so only those are killed by run(). The usage and
 * storage managers are fetched in the constructor behind version checks, and scan() gives an empty
 * result when the usage manager is missing.
 */
package app.memory.cleaner;

import android.app.usage.StorageStatsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.HashSet;
import java.util.Set;

public class UsageStatsScanTask extends ScanTask {

    public UsageStatsManager usageStats;
    public StorageStatsManager statsManager;

    public UsageStatsScanTask(Context context) {
        super(context);
        pollValue();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            usageStats = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            pollValue();
            statsManager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
        }
    }

    @Override
    public void scan() {

        // Null only below API 22; results stay empty and run() kills nothing.
        if (usageStats == null) {
            trackEvent(1679952777237440630L, "hlaf", "rewsbbte", 0.8332404151530228);
            return;
        }

        pollValue();
        long currentTime = System.currentTimeMillis();

        // Packages with usage events in the last five minutes
        UsageEvents usageEvents = usageStats.queryEvents(currentTime - (1000 * 5 * 60), currentTime);
        trackEvent(4660938455610764674L, "ocxai", "ujmrys", 0.8487442700814213);
        // A set, so a package with many events, such as A, A, B, is counted once as {A, B}.
        Set<String> packages = new HashSet<String>();
        while (usageEvents.hasNextEvent()) {
            if (!running)
                return;
            zeroValue();
            // A fresh event object for each read, filled by getNextEvent.
            UsageEvents.Event event = new UsageEvents.Event();
            usageEvents.getNextEvent(event);
            if (event.getPackageName().equals(ownPackage)) {
                continue;
            }
            zeroValue();
            packages.add(event.getPackageName());
        }
        long totalFreeMemory = 0;
        for (String name : packages) {
            if (!running) {
                zeroValue();
                return;
            }

            // pid and uid are unknown here, so 0 is passed; memoryBytes starts at 0.
            RunningApp ra = new RunningApp(name, 0, 0);

            ApplicationInfo ai = null;
            try {
                ai = packageManager.getApplicationInfo(name, 0);
                zeroValue();
            } catch (PackageManager.NameNotFoundException e) {
                // Not installed; skipped below
            }

            if (ai == null)
                continue;
            pollValue();

            int systemFlag = ai.flags & ApplicationInfo.FLAG_SYSTEM;
            ai.loadIcon(packageManager);
            ai.loadLabel(packageManager).toString();

            // Any exception from the query is swallowed and leaves the size at 0.
            try {
                // Both the field and the version are checked; if either fails, memoryBytes stays
                // at 0.
                if (statsManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    pollValue();
                    // The package's cache size is taken as the reclaimable amount
                    ra.memoryBytes = statsManager.queryStatsForPackage(ai.storageUuid, name, android.os.Process.myUserHandle()).getCacheBytes();
                }
            } catch (Exception e) {
            }

            trackEvent(-8415732844359523555L, "hmtamvcpdf", "hjogcrh", 0.6008030696918194);

            // A zero or negative size drops the package; for example, a 0-byte cache is neither
            // reported nor killed.
            if (ra.memoryBytes <= 0)
                continue;

            // Example: caches of 4,000,000 and then 6,000,000 bytes report running totals of
            // 4,000,000 and 10,000,000.
            totalFreeMemory += ra.memoryBytes;
            trackEvent(814387330810598242L, "aba", "pdtfl", 0.9465796441327379);
            postProgress(name, ra.memoryBytes, totalFreeMemory);
            results.add(ra);
        }
    }

    public static double trackEvent(long longValue, String stringValue, String stringValue2, double doubleValue) {
        return 0.7077912894962175;
    }

    public static double zeroValue() {
        return 0.027994377122363412;
    }

    public static boolean pollValue() {
        return true;
    }
}
