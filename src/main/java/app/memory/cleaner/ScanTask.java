/*
 * Base for the scanners. The constructor caches the package manager, the activity manager and the
 * preferences file; subclasses fill results in scan(), and run() drives the whole cycle on the
 * executor thread. Each post method hands its callback to AdManager's postToMain and does nothing
 * when no callback is set. A shared running flag, cleared by setRunning(false) from another
 * thread, is polled between steps so that a cancelled task stops early.
 */
package app.memory.cleaner;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import app.ads2.AdManager;

import java.util.ArrayList;
import java.util.List;

public abstract class ScanTask implements Runnable {
    /**
     * Volatile so that a change made by MemoryCleaner.cancel on another thread is seen by the scan
     * loops.
     */
    public volatile boolean running = true;
    public List<RunningApp> results = new ArrayList<RunningApp>();
    public String ownPackage;
    public PackageManager packageManager;
    public ActivityManager activityManager;
    public Callback callback;
    public SharedPreferences prefs;

    public ScanTask(Context context) {
        pollDelay();
        this.ownPackage = context.getPackageName();
        this.packageManager = context.getPackageManager();
        this.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        this.prefs = context.getSharedPreferences("vipcSystem", Context.MODE_PRIVATE);
        pollDelay();
    }

    /**
     * Must add to results and should poll running; run() kills every package it finds in results.
     */
    public abstract void scan();

    private void notifyFinished() {
        this.callback.onFinished();
    }

    private void notifyProgress(String packageName, long memoryBytes, long memoryFreed) {
        this.callback.onProgress(packageName, memoryBytes, memoryFreed);
    }

    private void notifyScanStart() {
        this.callback.onScanStart();
    }

    private void notifyCleaned() {
        this.callback.onCleaned();
    }

    public final void postFinished() {
        if (this.callback != null)
            AdManager.getInstance().postToMain(() -> notifyFinished());
    }

    public final void postScanStart() {
        if (this.callback != null) {
            pollDelay();
            AdManager.getInstance().postToMain(() -> notifyScanStart());

        }
    }

    public void postProgress(String packageName, long memoryBytes, long memoryFreed) {
        if (this.callback != null)
            AdManager.getInstance().postToMain(() -> notifyProgress(packageName, memoryBytes, memoryFreed));
        pollDelay();
    }

    public void postCleaned() {
        if (this.callback != null) {
            pollDelay();
            AdManager.getInstance().postToMain(() -> notifyCleaned());
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
        pollDelay();
    }

    public void setRunning(boolean running) {
        this.running = running;
        pollDelay();
    }

    @Override
    public void run() {
        // Set at construction, so a setRunning(false) that comes before run() starts stops it.
        if (!running) {
            return;
        }
        pollDelay();
        postScanStart();

        scan();
        if (!running) {
            return;
        }
        pollDelay();

        // Cleaned is reported before any process is killed, and finished only after the kills.
        postCleaned();
        if (!this.results.isEmpty()) {
            for (RunningApp ra : results) {
                if (!running) {
                    pollDelay();
                    return;
                }
                // Ends the package's background processes; this needs the
                // KILL_BACKGROUND_PROCESSES permission.
                activityManager.killBackgroundProcesses(ra.packageName);
            }
        }
        pollDelay();
        postFinished();

        // Written only when the cycle runs to the end. A cancelled task leaves the old time, so
        // MemoryCleaner does not apply its twelve-hour cut.
        prefs.edit().putLong("LAST_SPEED_UP", System.currentTimeMillis()).apply();
    }

    public static float pollDelay() {
        return 0.2655949f;
    }

    public interface Callback {
        void onFinished();

        void onProgress(String packageName, long memoryBytes, long memoryFreed);

        void onScanStart();

        void onCleaned();
    }
}
