/*
 * Hosts an in-app WebView for account login and payment pages. init builds the views, configures
 * the WebView, reads the pageType and forceKillGame parameters, and opens the webUrl parameter
 * only if isTrustedUrl accepts it, exposing JsBridge to the page as AppWebClient. trustedUrl is
 * the shared state: openUrl and PageWebViewClient set it on each accepted load, and every bridge
 * method except close re-checks it with isTrustedUrl before acting. On destroy, reportExit tells
 * the login or pay flow how the page ended, based on pageType.
 */
package app.cookie;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.playtime.TaskRunner;
import app.zenvario.AccountInfo;
import app.zenvario.ZenvaRioManager;
import app.platform.sdk.pay.PayManager;
import app.device.AppUtils;
import app.device.Logger;
import app.device.UrlUtils;
import app.device.ViewUtils;
import app.dialog.BaseActivity;
import app.sdk.account.SdkManager;
import app.sdk.account.WebManager;

import java.util.HashMap;
import java.util.Map;

public class WebActivity extends BaseActivity {

    /**
     * volatile because bridge methods run on the WebView's JavaScript thread while
     * PageWebViewClient writes this field on the UI thread; it holds the last URL accepted for
     * loading.
     */
    public volatile String trustedUrl;
    /**
     * The URL openUrl actually loaded, with from=native added; logout re-syncs cookies for it.
     */
    public String webUrl;
    public boolean historyClearPending;
    /**
     * 0 marks a login page and 1 a pay page, as reportExit reads them; -1 matches neither, so
     * reportExit does nothing.
     */
    public int pageType = -1;
    /**
     * Set from the forceKillGame parameter; when true, pressing back on the first page exits the
     * game.
     */
    public boolean forceKillOnBack = false;
    public WebView webView;
    public TextView errorView;
    public ProgressBar progressBar;
    /**
     * Set by the login bridge call; reportExit reads it to decide whether to report a cancelled
     * login.
     */
    public boolean loggedIn = false;

    public WebActivity(Activity activity, Map<String, String> params) {
        super(activity, params);
    }

    /**
     * These static accessors let the listener and runnable classes reach the activity's fields;
     * each Activity getter returns the same host activity.
     */
    public static Activity getIntentActivity(WebActivity webActivity) {
        return webActivity.activity;
    }

    public static Activity getDownloadActivity(WebActivity webActivity) {
        return webActivity.activity;
    }

    public static String getTrustedUrl(WebActivity webActivity) {
        return webActivity.trustedUrl;
    }

    public static Activity getSyncActivity(WebActivity webActivity) {
        return webActivity.activity;
    }

    public static Activity getLogoutActivity(WebActivity webActivity) {
        return webActivity.activity;
    }

    public static String getWebUrl(WebActivity webActivity) {
        return webActivity.webUrl;
    }

    public static Activity getSecretActivity(WebActivity webActivity) {
        return webActivity.activity;
    }

    public static Activity getPayActivity(WebActivity webActivity) {
        return webActivity.activity;
    }

    public static Activity getZenvaRioActivity(WebActivity webActivity) {
        return webActivity.activity;
    }

    public static TextView getErrorView(WebActivity webActivity) {
        return webActivity.errorView;
    }

    /**
     * Returns the URL it stored, just as the boolean setters below return their argument.
     */
    public static String setTrustedUrl(WebActivity webActivity, String url) {
        webActivity.trustedUrl = url;
        return url;
    }

    public static boolean setHistoryClearPending(WebActivity webActivity, boolean pending) {
        webActivity.historyClearPending = pending;
        return pending;
    }

    public static boolean isHistoryClearPending(WebActivity webActivity) {
        return webActivity.historyClearPending;
    }

    public static WebView getWebView(WebActivity webActivity) {
        return webActivity.webView;
    }

    /**
     * JsBridge passes trustedUrl here, so a bridge call is honoured only while the last accepted
     * URL is on a listed host.
     */
    public static boolean checkTrustedUrl(WebActivity webActivity, String url) {
        return webActivity.isTrustedUrl(url);
    }

    public static boolean setLoggedIn(WebActivity webActivity, boolean loggedIn) {
        webActivity.loggedIn = loggedIn;
        return loggedIn;
    }

    public static ProgressBar getProgressBar(WebActivity webActivity) {
        return webActivity.progressBar;
    }

    /**
     * Accepts only http or https URLs with no user-info part whose host equals one of the listed
     * domains or is a subdomain of one.
     */
    public final boolean isTrustedUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        if (!URLUtil.isNetworkUrl(url)) {
            return false;
        }

        // The account pages, the cashier (PayManager) and the sub-account login (ZenvaRioManager).
        final String[] trustedDomains = {".vivo.com.cn", ".vivo.com", ".store.example", ".portal.example"};

        Uri uri = Uri.parse(url);
        // Any user info, the text before '@' in the authority, rejects the URL whatever the host
        // is.
        String userInfo = uri.getUserInfo();
        if (null != userInfo) {
            return false;
        }

        String host = uri.getHost();
        Logger.debug("WebActivity", "[+]real url host is: " + host);
        if (!host.contains("\\")) { // hosts containing a backslash are never trusted
            for (String trustedDomain : trustedDomains) {
                // Prefixing '.' lets the bare domain match too: host portal.example gives
                // .portal.example, and pay.portal.example also ends with it, but
                // evilportal.example gives .evilportal.example and does not.
                if (("." + host).endsWith(trustedDomain)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Stacks three children in one RelativeLayout: the WebView filling the screen, a hidden
     * full-size white error text over it, and a 2dp progress bar added last so it draws on top.
     * Must run before initWebSettings, which uses webView.
     */
    public final void initViews() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        RelativeLayout layout = new RelativeLayout(activity);
        webView = new WebView(activity);
        layout.addView(webView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        errorView = new TextView(activity);
        RelativeLayout.LayoutParams errViewParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        errViewParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.addView(errorView, errViewParam);
        errorView.setText("请检查网络或稍后再试");
        errorView.setBackgroundColor(Color.WHITE);
        errorView.setGravity(Gravity.CENTER);
        errorView.setVisibility(View.GONE);

        // 事件处理
        webView.setOnTouchListener(new ErrorTapListener(this));


        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        layout.addView(progressBar, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(activity, 2.0F)));

        activity.setContentView(layout);
    }

    /**
     * Turns on JavaScript and DOM storage for the pages and wires the three listener classes to
     * this activity.
     */
    public final void initWebSettings() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setAppCachePath(activity.getCacheDir().getAbsolutePath());
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // Removes these interface names in case the system WebView registered them, so page
        // scripts cannot call them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.setWebViewClient(new PageWebViewClient(this));
        webView.setWebChromeClient(new ProgressChromeClient(this));
        webView.setDownloadListener(new DownloadStartListener(this));

    }

    /**
     * Loads a URL only if it passes isTrustedUrl. An untrusted URL also removes AppWebClient and
     * leaves the current page as it is; an empty URL or a missing WebView does nothing.
     */
    public void openUrl(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (!isTrustedUrl(url)) {
            if (null != webView) {
                webView.removeJavascriptInterface("AppWebClient");
            }
            return;
        }

        if (null != webView) {
            JsBridge bridge = new JsBridge();
            webView.addJavascriptInterface(bridge, "AppWebClient");

            // The page gets a from=native parameter, and cookies are synced for the final URL
            // before the load starts.
            HashMap<String, String> params = new HashMap<>();
            params.put("from", "native");

            webUrl = UrlUtils.buildUrl(url, params);
            CookieHelper.syncCookies(activity, webUrl);

            // Seeds trustedUrl so bridge calls from this first page pass their check.
            trustedUrl = webUrl;

            webView.loadUrl(webUrl);
        }
    }

    /**
     * reportExit runs first, while pageType, loggedIn and the pay state are still intact. The
     * WebView is then detached from its parent before destroy() and set to null, so later null
     * checks skip it.
     */
    @Override
    public void onDestroy() {
        reportExit();
        if (null != webView) {
            webView.clearHistory();
            webView.removeAllViews();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onBackPressed() {
        if (null != webView && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        if (forceKillOnBack) {
            AppUtils.exitGame();
        }

        return super.onBackPressed();
    }

    @Override
    public void lockPortrait() {
        try {
            if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
               activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception e) {
            Logger.info("WebActivity", "lockScreenOrientation exception:" + e.getMessage());
        }
    }

    /**
     * Order matters: the no-title feature is requested before initViews sets the content view,
     * since Android rejects it afterwards, and pageType is parsed before the page is opened.
     */
    @Override
    public void init() {
        super.init();
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        initViews();
        initWebSettings();
        String value = params.get("pageType");
        parsePageType(value);

        openUrl(params.get("webUrl"));

        String key = "forceKillGame";
        String k = params.get(key);
        // Boolean.parseBoolean yields true only for 'true' in any letter case; any other non-empty
        // value sets false, and a missing value keeps the default false.
        if (!TextUtils.isEmpty(k)) {
            this.forceKillOnBack = Boolean.parseBoolean(params.get(key));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 9527 && grantResults.length > 0) {
            int perm = grantResults[0];
        }
    }

    /**
     * A login page closed without a login reports code 1 with no account, where
     * LoginFinishRunnable reports 0 on success; a pay page closed mid-payment tells PayManager the
     * payment flow finished.
     */
    public final void reportExit() {
        if (pageType == 0) { //login page
            if (!loggedIn) {
                WebManager.getInstance().notifyCallbacks(1, null, -1);
            }
        } else if (pageType == 1) { //pay page
            if (PayManager.getInstance().isPaying()) {
                PayManager.getInstance().onPayFinished(activity);
            }
        }
    }

    /**
     * An empty value keeps pageType as it is, and '1' sets 1. A non-numeric value logs a warning
     * and keeps the previous value, which is -1 unless it was set before.
     */
    public final void parsePageType(String value) {
        try {
            if (!TextUtils.isEmpty(value)) {
                pageType = Integer.valueOf(value);
            }
        } catch (NumberFormatException e) {
            Logger.warn("WebActivity", e.toString());
        }
    }

    /**
     * Exposed to page JavaScript as AppWebClient. Calls that fail the trust check return silently,
     * and getFingerCode returns an empty string in that case.
     */
    public class JsBridge {
        // outer activity, used by the runnables posted from this bridge
        final WebActivity webActivity = WebActivity.this;

        @JavascriptInterface
        public void close() {
            WebActivity.this.finish();
        }

        @JavascriptInterface
        public String getFingerCode() {
            if (!checkTrustedUrl(WebActivity.this, trustedUrl)) {
                return "";
            }

            return SdkManager.getInstance().getFingerCode();
        }

        @JavascriptInterface
        public void forceKillGame() {
            if (!checkTrustedUrl(WebActivity.this, trustedUrl)) {
                return;
            }

            AppUtils.exitGame();
        }

        @JavascriptInterface
        public void clearAllCookie() {
            Logger.info("CookieShareManager", "clearAllCookie!!!");
            if (!checkTrustedUrl(WebActivity.this, trustedUrl)) {
                return;
            }

            CookieHelper.clearCookies();
        }

        @JavascriptInterface
        public void doZenvaRio(String appid, boolean isTrialMode) {
            Logger.warn("WebActivity", "doZenvaRio");

            if (!checkTrustedUrl(WebActivity.this, trustedUrl)) {
                return;
            }

            ZenvaRioManager.getInstance().init(activity.getApplicationContext(), appid, isTrialMode);
        }

        @JavascriptInterface
        public void onPayResult(int result, String response, String retryStatus) {
            if (!checkTrustedUrl(WebActivity.this, trustedUrl)) {
                return;
            }

            PayManager.getInstance().onPayResult(result, response, retryStatus);
        }

        @JavascriptInterface
        public void onVivoAccountLogin(final String response) {
            Logger.warn("WebActivity", "onVivoAccountLogin");
            if (!checkTrustedUrl(WebActivity.this, trustedUrl)) {
                return;
            }

            // loggedIn is set before anything else, so if the activity is torn down, reportExit
            // does not report a cancelled login.
            setLoggedIn(WebActivity.this, true);

            // The cookie extracted from the response goes to the background save, while the full
            // response goes to the UI-thread finish.
            final String storedCookie = CookieHelper.getCookie2(response);
            final AccountInfo loginResult = CookieHelper.readAccount(response);

            WebManager.getInstance().onLoginResult(loginResult);

            // Posted to the WebView so it runs on the UI thread and finishes the activity; the
            // cookie save is queued separately through TaskRunner.
            webView.post(new LoginFinishRunnable(this, loginResult, response));

            TaskRunner.execute(new AccountSaveRunnable(this, loginResult, storedCookie));
        }

        @JavascriptInterface
        public void onVivoAccountLogout(int type) {
            if (!checkTrustedUrl(WebActivity.this, trustedUrl)) {
                return;
            }

            // Only type 1 clears cookies, through clearAllCookie, which repeats the trust check,
            // and then re-syncs cookies for webUrl; other types do nothing.
            if (type == 1) {
                clearAllCookie();
                if (null != webView) {
                    CookieHelper.syncCookies(activity, webUrl);
                }
            }
        }

        @JavascriptInterface
        public void addAccountSecretParam(String token) {
            if (!checkTrustedUrl(WebActivity.this, trustedUrl)) {
                return;
            }

            CookieHelper.refreshLoginCookies(activity, token);
        }

        @JavascriptInterface
        public void restartPay(String orderNo, String stoken) {
            if (!checkTrustedUrl(WebActivity.this, trustedUrl)) {
                return;
            }
            Logger.debug("WebActivity", "restartPay, cpt=" + orderNo + ", t=" + stoken);
            // The order number and token are only logged; reopenCashier receives only the
            // activity.
            PayManager.getInstance().reopenCashier(activity);
        }

        @JavascriptInterface
        public void clearHistory(int cType) {
             if (!checkTrustedUrl(WebActivity.this, trustedUrl)) {
                return;
            }

            // Type 0 clears the history now, on the UI thread. Any other type defers the clear to
            // PageWebViewClient.doUpdateVisitedHistory, which runs it after the next page enters
            // history.
            if (cType == 0) {
                if (null != webView) {
                    webView.post(new ClearHistoryRunnable(this));
                }
            } else {
                setHistoryClearPending(WebActivity.this, true);
            }
        }
    }
}
