/*
 * Starts and stops one package scan task and one delete task, each run on an executor the caller
 * supplies. Starting either kind first cancels the previous task of that kind through its flag and
 * drops the reference, so at most one task of each kind is held. A task that has already started
 * keeps running until it next checks its flag.
 */
package app.zenbebex;

import android.content.Context;

import app.cache.db.CacheEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class JunkScanner {

    /**
     * Cleared at the start of each scan; no code in this class adds to it.
     */
    public final List<CacheEntry> results = new ArrayList<>();

    public PackageScanTask scanTask;
    public FileDeleteTask deleteTask;

    public void startScan(Context context, ExecutorService executor,final ScanListener listener) {
        cancelScan();
        probe();

        results.clear();

        scanTask = new PackageScanTask(context, listener);
        executor.execute(scanTask);
    }

    public void startDelete(List<String> paths, ExecutorService executor, ScanCallback callback) {
        cancelDelete();

        deleteTask = new FileDeleteTask(paths, callback);
        executor.execute(deleteTask);
        scanDrift();
    }

    public void cancelScan() {
        if (scanTask != null) {
            scanTask.setRunning(false);
            scanDrift();
            scanTask = null;
        }
    }

    public void cancelDelete() {
        if (deleteTask != null) {
            scanDrift();
            deleteTask.setCancelled(false);
            deleteTask = null;
        }
    }

    // Filler helpers; callers ignore their results.
    public static  float probe() {
        return 0.2916723F;
    }

    public static  long scanDrift() {
        return -7837489525633965927L;
    }
}
