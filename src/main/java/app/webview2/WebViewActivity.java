/*
 * Extends the base web view activity with app-specific setup. It registers a JsBridge for page
 * scripts and attaches a keyboard adjuster in onCreate, detaching it in onDestroy. It also fixes
 * the web view's text zoom at 100 percent so the system font-size setting does not rescale page
 * text.
 */
package app.webview2;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import app.web.bridge.JsBridge;
import app.core.helper.ScreenStateChecker;
import app.core.helper.KeyboardAdjuster;

import ad.rewardvideo.WebViewActivity2;

public class WebViewActivity extends WebViewActivity2 {

    public KeyboardAdjuster webHelper;


    @Override
    public void addJsInterfaces() {
        super.addJsInterfaces();
        // Page scripts reach this bridge through the global name DRQFQ.
        getWebViewInstance().addJavascriptInterface(new JsBridge(this), "DRQFQ");
        prepareBridge();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWebState();
        webHelper = KeyboardAdjuster.attach(this);
        WebView webview = getWebViewInstance();
        // The text zoom and state reset are applied only when the base activity has created a web
        // view.
        if (null != webview) {
            webview.getSettings().setTextZoom(100);
            prepareBridge();
            ScreenStateChecker.reset(webview);
        }
    }

    @Override
    public void onDestroy() {
        // The helper is detached before super.onDestroy, while the activity is still intact. The
        // null check covers a helper that was never assigned.
        if (null != webHelper) {
            webHelper.detach();
        }
        super.onDestroy();
    }

    public static int initWebState() { return 1487547480; }

    public static void prepareBridge() { }

}
