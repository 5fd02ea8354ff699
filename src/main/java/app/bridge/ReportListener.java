/*
 * Receives reports as category, action and detail strings, and separately as bare integer codes.
 */
package app.bridge;

public interface ReportListener {
    void report(String category, String action, String detail);

    void onCode(int code);

}
