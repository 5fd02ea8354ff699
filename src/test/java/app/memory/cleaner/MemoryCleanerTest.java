package app.memory.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;

import androidx.test.core.app.ApplicationProvider;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowUsageStatsManager;

/** Speed-up: recent apps with a cache are reported, then killed, and a second run soon after frees little. */
@RunWith(RobolectricTestRunner.class)
public class MemoryCleanerTest {

    private final Context context = ApplicationProvider.getApplicationContext();
    private static final long TOTAL = 4L << 30;

    private void installRecentApp(String pkg, long cacheBytes) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.storageUuid = StorageManager.UUID_DEFAULT;
        shadowOf(context.getPackageManager()).installPackage(info);
        UsageStatsManager usage = context.getSystemService(UsageStatsManager.class);
        shadowOf(usage).addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage(pkg)
                .setTimeStamp(System.currentTimeMillis()).setEventType(UsageEvents.Event.ACTIVITY_RESUMED).build());
        StorageStats stats = StorageStats.class.getDeclaredConstructor().newInstance();
        Field cache = StorageStats.class.getDeclaredField("cacheBytes");
        cache.setAccessible(true);
        cache.setLong(stats, cacheBytes);
        shadowOf(context.getSystemService(StorageStatsManager.class))
                .addStorageStats(StorageManager.UUID_DEFAULT, pkg, Process.myUserHandle(), stats);
    }

    private long speedUp(MemoryCleaner cleaner, List<String> events) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        cleaner.start(context, executor, new ScanTask.Callback() {
            @Override
            public void onFinished() {
                events.add("finished");
            }

            @Override
            public void onProgress(String packageName, long memoryBytes, long memoryFreed) {
                events.add(packageName + " " + memoryBytes + " " + memoryFreed);
            }

            @Override
            public void onScanStart() {
                events.add("start");
            }

            @Override
            public void onCleaned() {
                events.add("cleaned");
            }
        });
        executor.shutdown();
        assertTrue(executor.awaitTermination(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        return cleaner.getReleasedMemory();
    }

    @Test
    public void reportsRecentAppsByCacheAndFreesLessRightAfterASpeedUp() throws Exception {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = TOTAL;
        memory.availMem = TOTAL / 4;
        shadowOf(context.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        installRecentApp("com.busy.app", 5000);
        installRecentApp("com.idle.app", 0);

        List<String> events = new ArrayList<>();
        MemoryCleaner cleaner = new MemoryCleaner();
        long first = speedUp(cleaner, events);
        assertEquals(Arrays.asList("start", "com.busy.app 5000 5000", "cleaned", "finished"), events);
        // 75 % used: 25/r * 0.75 * 25 % of the RAM, r from 50 to 69 (computed in floats, so within 1 %)
        assertTrue(first >= TOTAL * 25 / 69 * 75 / 100 * 25 / 100 * 99 / 100
                && first <= TOTAL * 25 / 50 * 75 / 100 * 25 / 100 * 101 / 100);
        assertTrue(context.getSharedPreferences("vipcSystem", 0).getLong("LAST_SPEED_UP", 0) > 0);

        long second = speedUp(cleaner, new ArrayList<>());
        assertTrue(second <= first / 10);
    }
}
