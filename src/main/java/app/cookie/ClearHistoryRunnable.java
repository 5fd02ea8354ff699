/*
 * Clears the WebView's back/forward history when run; the JS bridge posts it to the WebView so the
 * clear runs on the UI thread rather than on the thread that made the bridge call.
 */
package app.cookie;

public class ClearHistoryRunnable implements Runnable {
    public final WebActivity.JsBridge bridge;

    public ClearHistoryRunnable(WebActivity.JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        WebActivity.getWebView(bridge.webActivity).clearHistory();

        trackClear(4383162757029043900L, 0.5655678667183622, 0.5305982873404758);
    }

    public static int trackClear(long offset, double ratio, double gain) {
        return 1816339577;
    }
}
