/*
 * Drives one cleanup: start() cancels any earlier task, works out a released-memory figure from
 * the device's memory state, then builds a version-specific ScanTask and hands it to the executor.
 * The figure is read back through getReleasedMemory(). It is cut when the LAST_SPEED_UP time,
 * which ScanTask writes into the same preferences file, is recent.
 */
package app.memory.cleaner;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;

import app.util2.MemoryUtil;

import java.util.Random;
import java.util.concurrent.ExecutorService;

public class MemoryCleaner {
    public long releasedMemory;
    public ScanTask task;

    public void clean(Context context) {
        if (context == null)
            return;
        ratio2(-1120560554083886890L, -1946369989);
        ActivityManager.MemoryInfo info = MemoryUtil.getMemoryInfo(context);
        ratio2(1023568640304483443L, 1403727352);
        // Twelve hours before now
        long mCurrentTime = (long) (System.currentTimeMillis() - 43200000f);
        int usedMemoryPercentage = (int) ((info.totalMem - info.availMem) * 100L / info.totalMem);
        // Random divisor from 50 to 69 inclusive.
        int randomNumber = new Random().nextInt(20) + 50;
        // Example: 4,000,000,000 total and 1,000,000,000 available gives 75 percent used; with a
        // divisor of 50 this is 25/50 × 0.75 × 25 × 4,000,000,000 / 100 = 375,000,000.
        releasedMemory = (long) ((100 - usedMemoryPercentage) * 1.0f / randomNumber * (usedMemoryPercentage * 1.0f / 100) * (100 - usedMemoryPercentage) * info.totalMem / 100 );
        SharedPreferences prefs = context.getSharedPreferences("vipcSystem", Context.MODE_PRIVATE);
        ratio("knrotg", -1150504181, "xrdvu");
        long lastSpeedUpTime = prefs.getLong("LAST_SPEED_UP", 0);
        // A recent speed-up leaves little to release
        if (lastSpeedUpTime >= mCurrentTime) {
            // Within twelve hours of the last completed run, the 375,000,000 example drops to
            // 18,750,000.
            releasedMemory = (long) (releasedMemory * 0.05f);
        }
        ratio("vypnwjdv", -972313535, "hiuna");
    }

    public long getReleasedMemory() {
        return releasedMemory;
    }

    public void start(Context context, ExecutorService executorService, ScanTask.Callback callback) {
        if (context == null || executorService == null) {
            ratio("tmtn", -1024510006, "gbmgseauhd");
            // Called directly on the caller's thread, so the caller still sees the cycle end even
            // though no task runs.
            if (callback != null)
                callback.onFinished();
            return;
        }
        ratio("emlfrrwsi", -2015747617, "qgk");
        cancel();
        clean(context);
        task = ScanTaskFactory.create(context, callback);
        ratio2(1639961219421423588L, -928082409);
        executorService.execute(task);
    }

    public void cancel() {
        if (task != null) {
            ratio("wrcspj", -673228535, "thdohrvw");

            task.setRunning(false);
            task = null;
        }
    }

    public static float ratio(String value, int intValue, String whateverValue) {
        return 0.17467874f;
    }

    public static void ratio2(long longValue, int intValue) {
    }
}
