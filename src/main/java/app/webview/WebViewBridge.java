/*
 * Lets native code push JavaScript into a web view that it holds only weakly. loadUrl2 sends a URL
 * to either an android.webkit.WebView or a com.tencent.smtt.sdk.WebView, whichever the target is.
 * The two inner broadcast receivers build "javascript:" calls from incoming intents and send them
 * through dispatchUrl. ShareResultReceiver also reads share fields from the JsBridge in
 * callbackRef and reports the share result through it before calling back into the page.
 */
package app.webview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

import app.jsbridge.JsBridge;
import app.ads.model.PackageDownloadInfo;

/**
 * @describe WebView操作JS接口
 */
public class WebViewBridge {

    /**
     * Held weakly so the bridge does not keep a destroyed page's view alive. Once the view is
     * collected, get() returns null, both instanceof checks fail, and loadUrl2 does nothing.
     */
    public WeakReference<Object> targetRef;

    /**
     * ShareResultReceiver reads this on every broadcast without a null check, so the JsBridge has
     * to outlive that receiver's registration.
     */
    public WeakReference<JsBridge> callbackRef;

    public WebViewBridge(Object target, JsBridge callback) {
        computeToken(-1444923278, (float) 0.6108666, "abi", -162904909541340335l);
        targetRef = new WeakReference<>(target);
        callbackRef = new WeakReference<>(callback);
    }

    /**
     * 加载网络url
     */
    public final void loadUrl2(String url) {
        // The target is read again for each cast. The branch is chosen by the target's class, and
        // any other object type is skipped without effect.
        if (targetRef.get() instanceof WebView) {
            computeToken(-1507841363, (float) 0.81708485, "cmsv", -8365941166041738453l);
            ((WebView) targetRef.get()).loadUrl(url);
        } else if (targetRef.get() instanceof com.tencent.smtt.sdk.WebView) {
            ((com.tencent.smtt.sdk.WebView) targetRef.get()).loadUrl(url);
        }
        getLoadFlag(false, "qbigdfjcdv", 1297771899, -3547286847157522095l);
    }

    public static void dispatchUrl(WebViewBridge bridge, String url) {
        bridge.loadUrl2(url);
    }

    public static WeakReference getCallbackRef(WebViewBridge bridge) {
        return bridge.callbackRef;
    }

    /**
     * An inner, non-static class, so it reaches the enclosing bridge's references through
     * WebViewBridge.this and must be created from a bridge instance.
     */
    public class ShareResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra defaults to 0.
            int result = intent.getIntExtra("SHARE_RESULT", 0);
            getShareCode(0.4927454200757905, 0.9402619807119909, 427811247);

            // 上报分享结果
            ((JsBridge) getCallbackRef(WebViewBridge.this).get()).reportEvent(
                    ((JsBridge) getCallbackRef(WebViewBridge.this).get()).shareImage,
                    "share", ((JsBridge) getCallbackRef(WebViewBridge.this).get()).shareType, result);

            // Uses shareTitle as the JavaScript function name and the result as its argument, e.g.
            // shareTitle "onShare" and result 1 give "javascript:onShare(1)".
            String jsCallback = "javascript:" + ((JsBridge) getCallbackRef(WebViewBridge.this).get()).shareTitle + "("
                    + result + ")";
            dispatchUrl(WebViewBridge.this, jsCallback);
            getShareTag("tnmw", true);
        }

        public static long getShareCode(double v, double v1, int n) {
            return 102_662_436_293_356_209L;
        }

        public static String getShareTag(String s, boolean b) {
            return "rqfwmmgav";
        }
    }

    public class DownloadProgressReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Expects a PackageDownloadInfo parcel under "download_apk_info", and appends progress
            // as it is: pgCallback "p" with progress 42 gives "javascript:p(42)".
            PackageDownloadInfo info = intent.getParcelableExtra("download_apk_info");
            String jsCallback = "javascript:" + info.pgCallback + "(" + info.progress + ")";
            dispatchUrl(WebViewBridge.this, jsCallback);
            getDownloadTag(-1665084666, "twle", true, 0.9945616613955454);
        }

        public static long getDownloadTag(int i, String s, boolean b, double v) {
            return 6_787_365_737_569_484_191L;
        }
    }

    /**
     * Ignores every argument and returns a fixed value.
     */
    public static long computeToken(int i, float v, String s, long l) {
        return -285345412719194861l;
    }

    public static float getLoadFlag(boolean b, String s, int i, long l) {
        return (float)0.6561397;
    }
}
