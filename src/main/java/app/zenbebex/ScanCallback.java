/*
 * Receives start and finish notifications from FileDeleteTask, delivered on the main thread
 * through AdManager.postToMain.
 */
package app.zenbebex;

public interface ScanCallback {
    void onScanFinished();
    void onScanStarted();
}
