package sdk.browser.core.web;

import ad.rewardvideo.WebViewActivity2;

/**
 * The SDK's system-WebView page host (extras ext_webView_from_url / ext_webView_pageconfig,
 * addJsInterfaces, getWebView) is WebViewActivity2; this is its name here.
 */
public class BaseWebViewActivity extends WebViewActivity2 {
}
