/*
 * Handles WebView download requests: the URL is handed to AppUtils.startDownload with the host
 * activity, and when that URL is the page the WebView currently shows, the WebView steps back one
 * entry so it does not stay on the download link.
 */
package app.cookie;

import android.text.TextUtils;
import android.webkit.DownloadListener;

import app.device.AppUtils;

public class DownloadStartListener implements DownloadListener {
    public final WebActivity webActivity;

    public DownloadStartListener(WebActivity webActivity) {
        this.webActivity = webActivity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        AppUtils.startDownload(WebActivity.getDownloadActivity(webActivity), url);

        trackDownload(false, 4508596182141177179L, 0.9589854331176009);

        // TextUtils.equals treats two nulls as equal and otherwise compares contents.
        if (TextUtils.equals(url, WebActivity.getWebView(webActivity).getUrl())) {
            WebActivity.getWebView(webActivity).goBack();
        }
    }

    public static int trackDownload(boolean simplify, long label, double purge) {
        return 1749309458;
    }
}
