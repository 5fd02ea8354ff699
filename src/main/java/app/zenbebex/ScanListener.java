/*
 * Receives PackageScanTask results on the main thread: percentage progress with the current path
 * and running total, each AppCacheInfo update, and the final total size.
 */
package app.zenbebex;

public interface ScanListener {
    void onProgress(int progress, String currentPath, long fileSize);
    void onAppFound(AppCacheInfo info);
    void onTotal(long totalSize);
}
