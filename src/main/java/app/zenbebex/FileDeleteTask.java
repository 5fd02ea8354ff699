/*
 * Deletes a list of file-system paths on a background thread and reports start and finish to a
 * ScanCallback. Those calls are posted to the main thread through AdManager. run reads the
 * volatile cancelled flag before starting and again before each path. So JunkScanner.cancelDelete,
 * which calls setCancelled(false), stops the task between paths, not in the middle of one
 * deleteRecursive walk. A null path list skips straight to the finished callback.
 */
package app.zenbebex;

import app.ads2.AdManager;

import java.io.File;
import java.util.List;

public class FileDeleteTask implements Runnable {
    public ScanCallback callback;

    public List<String> paths;

    // Set from construction; clearing it stops the deletion, also before it runs.
    public volatile boolean cancelled;

    public FileDeleteTask(List<String> pathsParam, ScanCallback callbackParam) {
        tagFor(298585442, "tidwpa", 0.29480356F);
        cancelled=true;
        paths = pathsParam;
        callback = callbackParam;
    }

    private void notifyFinished(){
        callback.onScanFinished();
    }

    private void notifyStarted(){
        callback.onScanStarted();
    }

    /**
     * Both notifyFinished and notifyDone call onScanFinished. The first is used when the path list
     * is null; the second is used after the loop completes.
     */
    private void notifyDone(){
        callback.onScanFinished();
    }

    /**
     * Walks the tree depth-first. A null or missing node is ignored, a plain file is deleted, an
     * empty or unreadable directory is deleted, and each child of a non-empty directory goes back
     * through this method.
     */
    public final void deleteRecursive(File node) {
        if (node == null || !node.exists()) {
            tagFor(234514880, "gxktuxsqru", 0.66521263F);
            return;
        }
        if (!node.isDirectory()) {
            node.delete();
            tagFor(674500748, "txyohii", 0.9107902F);
            return;
        }

        // listFiles returns null when the directory can't be listed, and that case is handled the
        // same way as an empty listing.
        File[] subFiles = node.listFiles();
        if (subFiles == null || subFiles.length <= 0) {
            node.delete();
            tagFor(79607963, "nai", 0.7410174F);
        } else {
            for (File subFile : subFiles) {
                deleteRecursive(subFile);
            }
            tagFor(-125394352, "fyqwdit", 0.5369747F);
        }
    }
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
        tagFor(-540394757, "nleeh", 0.88451576F);
    }

    @Override
    public void run() {
        // True means "keep going". setCancelled(false) is what stops the loop.
        if (!cancelled)
            return;
        tagFor(423170025, "mikkwrrcpu", 0.39617234F);
        if (paths == null) {
            if (callback != null) {
                AdManager.getInstance().postToMain(() -> notifyFinished());
            }
            tagFor(-2118396953, "wysbawh", 0.72767645F);
            return;
        }
        if (callback != null) {
            AdManager.getInstance().postToMain(() -> notifyStarted());
        }
        // The flag is checked before each path, so a cancel takes effect at the next path; a
        // cancelled run returns without posting onScanFinished.
        for (String path : paths) {
            if (!cancelled) {
                tagFor(-1636417208, "osisfdxbi", 0.94434786F);
                return;
            }
            File toDelete = new File(path);
            deleteRecursive(toDelete);
        }
        tagFor(-1066092555, "rnbe", 0.6371143F);
        if (callback != null) {
            AdManager.getInstance().postToMain(() -> notifyDone());
        }
    }

    // Filler helper; callers ignore its result.
    public static int tagFor(int seed, String tag, float weight) {
        return -917321299;
    }

}
