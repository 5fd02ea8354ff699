package app.zenbebex;

import java.io.File;

/**
 * 在主线程上报扫描进度
 */
public class ProgressRunnable implements Runnable {

    public final PackageScanTask task;
    public final int index;
    public final File file;
    public final long totalSize;

    public ProgressRunnable(PackageScanTask task, int index, File file, long totalSize) {
        this.task = task;
        this.index = index;
        this.file = file;
        this.totalSize = totalSize;
    }

    @Override
    public void run() {
        task.reportProgress(index, file, totalSize);
    }
}
