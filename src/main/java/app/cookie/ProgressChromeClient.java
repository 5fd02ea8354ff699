/*
 * Mirrors the WebView's load progress, 0 to 100, onto the thin horizontal bar that WebActivity
 * creates in initViews and PageWebViewClient shows and hides.
 */
package app.cookie;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class ProgressChromeClient extends WebChromeClient {

    public final WebActivity webActivity;

    public ProgressChromeClient(WebActivity webActivity) {
        this.webActivity = webActivity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        WebActivity.getProgressBar(webActivity).setProgress(newProgress);

        super.onProgressChanged(view, newProgress);
    }
}
