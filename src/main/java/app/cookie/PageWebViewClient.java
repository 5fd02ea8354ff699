/*
 * Drives the WebView's page lifecycle for WebActivity. It shows and hides the progress bar around
 * each load, shows the error overlay when a main-frame load fails, and applies a deferred history
 * clear. Every navigation goes through shouldOverrideUrlLoading, which refuses untrusted network
 * URLs, records accepted ones as the activity's trustedUrl (the value the JS bridge checks), loads
 * them itself with a Referer, and hands other schemes to an external app.
 */
package app.cookie;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import app.device.Logger;
import app.device.UrlUtils;

import java.util.HashMap;

public class PageWebViewClient extends WebViewClient {

    public final WebActivity webActivity;

    public PageWebViewClient(WebActivity webActivity) {
        this.webActivity = webActivity;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);

        trackTiming(false, true, 0.64041615F, false);
        // The pending flag is set by the bridge's clearHistory for non-zero types. It is consumed
        // once here, after the new entry is recorded, so only the current page survives the clear.
        if (WebActivity.isHistoryClearPending(webActivity) && null != WebActivity.getWebView(webActivity)) {
            WebActivity.setHistoryClearPending(webActivity, false);
            WebActivity.getWebView(webActivity).clearHistory();
        }
        trackTiming(false, false, 0.04341662F, true);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Logger.debug("WebActivity", "onPageFinished" + url);

        // Hides the bar shown in onPageStarted; the progress values in between come from
        // ProgressChromeClient.
        final ProgressBar pb = WebActivity.getProgressBar(webActivity);
        pb.setVisibility(View.GONE);
        trackTiming(false, true, 0.8457022F, true);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        trackMetric(-6381241759389722406L, 0.6697624991267239, 1539401861, 3513299103683375157L);
        final ProgressBar pb = WebActivity.getProgressBar(webActivity);
        pb.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Failures of sub-resources such as images, scripts or frames are ignored; only a failed
        // top-level page shows the overlay.
        if (!request.isForMainFrame()) {
            return;
        }
        // Blanks the page body so whatever the failed load rendered is not left under the overlay.
        view.loadUrl("javascript:document.body.innerHTML=\" \"");

        trackMetric(8800073637594549250L, 0.2232501741765257, 1303539273, 1314693731779117329L);
        // 网络错误
        WebActivity.getErrorView(webActivity).setVisibility(View.VISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A null URL returns false and leaves the load to the WebView; every other path returns
        // true, so the WebView never navigates on its own.
        if (url == null) {
            trackEvent("pupcaqo", "ycb", false, 0.5097961750112864);
            return false;
        }

        Logger.debug("WebActivity", "shouldOverrideUrlLoading：" + url);

        // http and https URLs are checked against both trust checks, and the load is refused only
        // when neither accepts the URL.
        if (URLUtil.isNetworkUrl(url)) {
            // A link to a host WebActivity itself trusts (account, cashier, sub-account) stays open.
            if (!DomainChecker.isTrustedDomain(url) && !webActivity.isTrustedUrl(url)) {
                trackMetric(-2047742703481807221L, 0.621134174596072, -1862978465, -2240275180743604017L);
                Logger.info("WebActivity", "shouldOverrideUrlLoading, not trust domain, refuse accessing..");
                return true;
            }

            // Recording the URL before the load lets bridge calls from the new page pass the
            // trustedUrl check.
            WebActivity.setTrustedUrl(webActivity, url);
            trackEvent("nch", "genydq", false, 0.06800271449504092);

            String lastUrl = view.getUrl();
            Logger.debug("WebActivity", "lastUrl=" + lastUrl);
            // With no current page there is no referrer to send.
            if (TextUtils.isEmpty(lastUrl)) { // First loading page
                view.loadUrl(url);
            } else {
                trackMetric(-1823906528021762069L, 0.8688380099588551, -122402230, -116630167772234342L);
                // Setting referrer
                HashMap<String, String> extra = new HashMap<>();
                try {
                    // The Referer header carries the normalized current URL; if building it
                    // throws, the URL is loaded without it.
                    extra.put("Referer", UrlUtils.normalizeUrl(view.getUrl()));

                    trackStep();

                    view.loadUrl(url, extra);
                } catch (Exception e) {
                    Logger.exception("WebActivity", "append referer exception", e);
                    view.loadUrl(url);
                    return true;
                }
                trackEvent("xxruhm", "vjjkpualae", false, 0.6349840485313836);
            }

            return true;
        }

        try {
            trackMetric(-633267794583420509L, 0.30538581588333047, 1534077808, -1704405106223202232L);

            // Non-network schemes are opened with an ACTION_VIEW intent; when no app handles it,
            // the exception is logged and the WebView stays on its page.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            WebActivity.getIntentActivity(webActivity).startActivity(intent);
        } catch (Exception e) {
            Logger.debug("WebActivity", e.getMessage());
            return true;
        }

        trackStep();

        return true;
    }

    public static void trackStep() {
    }

    public static long trackTiming(boolean clock, boolean synchronize, float noise, boolean format) {
        return 9105559319905778727L;
    }

    public static double trackMetric(long datum, double scale, int width, long shift) {
        return 0.7841104503344063;
    }

    public static void trackEvent(String feed, String digest, boolean truncate, double epsilon) {
    }
}
