/*
 * Web page host that connects a JavaScript bridge to the page and talks back to it only through
 * javascript: URLs loaded in the WebView. The page registers a callback name through the bridge,
 * and battery info from an AdManager listener is then turned into a call to that name; info that
 * arrives while the activity is paused is held and sent on resume. Back presses go to the page's
 * onBack() while enableBack is in effect, and exitWebPage turns that off. Feed and banner ad views
 * are placed into the root view on request and report their real size to the page, and a WeChat
 * bind flow reports its result in one of three callback forms.
 */
package app.pub.main.ui.web.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import base.lib.core.wechat.WechatBindHelper;
import app.core.helper.ToastUtil;
import app.ads2.AdManager;
import app.ads.battery.BatteryInfo;
import app.ads.battery.BatteryListener;
import app.webjs.bridge.PhoneInfoBridge;

import app.sdk.module.web.js.callback.BatteryInfoCallback;
import video.ads.model.AdPlacement;

import app.ads.sdk.core.BannerAdApi;
import app.ads.sdk.core.FeedAdApi;

import ad.view.ExpressAdView;
import ad.view.NativeAdView;

import java.lang.ref.WeakReference;
import java.util.Locale;

import app.pub.main.R;

import sdk.browser.core.web.BaseWebViewActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends BaseWebViewActivity {

    /**
     * Name of the page function registered through the bridge; it is null until the page registers
     * one, and it is checked by isCallbackName before every use.
     */
    public String jsCallback;

    /**
     * True between onResume and onPause; pushAdInfo sends only while it is set.
     */
    public boolean resumed;
    /**
     * Latest battery info that arrived while paused; a newer one replaces it, and it is cleared
     * once sent.
     */
    public BatteryInfo pendingAdInfo;
    /**
     * Kept so this activity's previous listener can be removed before a new one is added, and
     * again in onDestroy.
     */
    public BatteryListener batteryListener;

    /**
     * Current ad view of each type, kept so the next showAd call for that type removes it first.
     */
    public ExpressAdView feedAdView;
    public NativeAdView bannerAdView;
    /**
     * While true, Back is routed to the page's onBack() and this activity stays open.
     */
    public boolean webBackEnabled = false;

    /**
     * Lock held for the whole of showAd, so two calls cannot add or remove ad views at the same
     * time.
     */
    public Object lock = new Object();

    /**
     * The ad views receive their context through this reference.
     */
    public WeakReference<WebViewActivity> selfRef;

    /**
     * Handler on the main looper; onDestroy removes all of its pending callbacks.
     */
    public Handler mainHandler;

    /**
     * bindPending is set when a bind starts and cleared when its result is handled.
     */
    public boolean bindPending;
    /**
     * Blocks a second bindWechat until onWechatBindResult clears it.
     */
    public boolean loading;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainHandler = new Handler(getMainLooper());
        track(true, 2049372862, -1129182893);
        selfRef = new WeakReference<>(this);
        // Lets the WebView load file URLs.
        getWebView().getSettings().setAllowFileAccess(true);
    }

    @Override
    public void addJsInterfaces() {
        super.addJsInterfaces();
        track(true, -541493674, 1111136508);
        // The bridge is exposed to the page as QFQ_SYSTEM; the callback below fires when the page
        // registers its battery callback name.
        getWebView().addJavascriptInterface(new PhoneInfoBridge(this, new BatteryInfoCallback() {
            @Override
            public void onBatteryCallbackRegistered(String callback) {
                jsCallback = callback;

                record(0.26022452F, false, -2094659695262477219L);
                // Removing the earlier listener first leaves only one battery listener from this
                // activity registered, however often the page registers.
                AdManager.getInstance().removeListener(batteryListener);
                AdManager.getInstance().addListener(batteryListener = info -> pushAdInfo(info));
            }

            public static long record(float value, boolean flag, long stamp) {
                return 3264058683355185211L;
            }
        }), "QFQ_SYSTEM");
        mark(0.5308564229886354);
    }

    public static boolean track(boolean flag, int first, int second) {
        return false;
    }

    @Override
    public Resources getResources() {
        // When the font scale is not 1.0, resources come from a configuration reset to defaults,
        // so the page ignores the user's font size; each such call builds a new context.
        if (super.getResources().getConfiguration().fontScale != 1.0f) {
            mark(0.8881616747043988);
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            return createConfigurationContext(configuration).getResources();
        }
        return super.getResources();
    }

    public boolean canGoBack2() {
        return webBackEnabled;
    }

    @Override
    public void onBackPressed() {
        // With page back on, the page handles navigation itself; otherwise the normal back
        // behaviour closes the activity.
        if (canGoBack2()) {
            track(true, 1701199249, 424427010);
            evaluateJs("javascript:onBack()");
        } else {
            super.onBackPressed();
            mark(0.8015762347384605);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While page back is enabled, the Back key is sent to onBack() and consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && canGoBack2()) {
            evaluateJs("javascript:onBack()");
            track(false, -1451558836, 1096028385);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        mark(0.6637197590299044);
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        track(true, 1553064754, 1786034002);
        resumed = true;
        // Info that arrived while paused is sent once the activity is visible again.
        if (pendingAdInfo != null) {
            pushAdInfo(pendingAdInfo);
        }
    }

    public final void pushAdInfo(BatteryInfo info) {
        // addListener calls back at once with null before any battery intent.
        if (info == null) {
            return;
        }
        // While paused the info is only stored, so at most one update is sent on resume: the
        // newest one.
        if (!resumed) {
            pendingAdInfo = info;
            return;
        }
        track(true, -463649313, -1393935067);
        pendingAdInfo = null;
        // pendingAdInfo is already cleared here, so info dropped for a missing or invalid callback
        // name is not retried later.
        if (!isCallbackName(jsCallback)) {
            return;
        }
        // A fixed locale keeps decimal points, so the comma-separated JS arguments stay intact
        evaluateJs(String.format(Locale.ENGLISH, "javascript:%s(%d,%d,%d,%f,%d,\"%s\",%d,%.1f)",
                jsCallback,
                info.getHealth(),
                info.getTemperature(),
                info.getVoltage(),
                info.getLevel(),
                info.getPlugType(),
                info.getTechnology(),
                info.getDesignCapacity(),
                info.getTotalPower()));
    }

    private static boolean isCallbackName(String name) {
        // Accepts one or more JavaScript-style identifiers joined by dots: window.app_cb$1
        // matches, while 1cb, a(1) and a..b do not; null is rejected.
        return name != null && name.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");
    }

    public void enableBack() {
        webBackEnabled = true;
    }

    public void exitWebPage() {
        // The flag is cleared before onBackPressed, so the base back behaviour runs instead of
        // another onBack() call.
        webBackEnabled = false;
        onBackPressed();
        track(true, -1618227269, -1657500686);
    }

    public void evaluateJs(String script) {
        // Scripts that do not start with javascript: are dropped. Loading is posted to the
        // WebView, so callers on other threads, such as bridge callbacks, still have the script
        // loaded on the view's thread.
        if (!TextUtils.isEmpty(script) && script.startsWith("javascript:")) {
            final WebView webView = getWebView();
            if (webView != null) {
                webView.post(() -> webView.loadUrl(script));
            }
            track(true, -1981030731, -676891353);
        } else {
            track(true, 1298243950, -140336537);
        }
    }

    // Called when a video ad was not rewarded: the page is loaded again.
    public void performPageAction() {
        getWebView().reload();
    }

    @Override
    public void onDestroy() {
        // Drops the WeChat registration and the battery listener and clears pending handler work
        // before the base class tears down.
        WechatBindHelper.getInstance().unregister(this);
        AdManager.getInstance().removeListener(batteryListener);
        track(false, 252679881, 1452460081);
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    public void showAd(final AdPlacement placement) {
        synchronized (lock) {
            mark(0.7779611534811766);
            // The host view is R.id.root if the layout has one, else the first child of the
            // content frame when that child is a ViewGroup; if neither is found, nothing is shown.
            ViewGroup root = findViewById(R.id.root);
            if (root == null) {
                ViewGroup content = findViewById(android.R.id.content);
                if (content.getChildCount() > 0) {
                    mark(0.3281788879867219);
                    View child = content.getChildAt(0);
                    if (child instanceof ViewGroup) {
                        root = (ViewGroup) child;
                    }
                }
            }
            mark(0.19450421319401223);
            if (root == null) return;

            // Each ad type keeps at most one view: the old one is always removed, and a new one is
            // added only when closeAdvert is false, so such a placement just removes the ad. Other
            // ad types change nothing.
            switch (placement.adType) {
                case "feed":
                    if (feedAdView != null) {
                        root.removeView(feedAdView);
                        mark(0.2853028327295434);
                        feedAdView = null;
                    }
                    if (!placement.closeAdvert) {
                        feedAdView = new ExpressAdView(selfRef.get(), placement);
                        final ExpressAdView adView = feedAdView;
                        feedAdView.setListen(new FeedAdApi.FeedAdCallback() {
                            @Override
                            public void onAdShow() {
                                // The report is posted to the ad view, so the width and height are
                                // read in a later main-loop pass rather than inside the show
                                // callback.
                                adView.post(() -> reportPosition(placement));
                                markEvent(8792546529216510013L, -2009248571, false);
                            }

                            public static void markEvent(long stamp, int code, boolean flag) {}

                            @Override
                            public void onAdClicked() {
                            }

                            @Override
                            public void onError(int code, String message) {
                            }

                            private void reportPosition(AdPlacement placement) {
                                placement.setRealSize(adView.getWidth(), adView.getHeight());
                                // placement.toString() is inserted unquoted, so the page receives
                                // it as a JavaScript expression carrying the real size just set.
                                evaluateJs(String.format("javascript:loadAdvertViewInPosOnBack(%s)", placement.toString()));

                                isReady(0.7289662384887514, false, 0.23281956F);
                            }

                            public static boolean isReady(double value, boolean flag, float x) {
                                return true;
                            }


                        });
                        mark(0.8567598053408608);
                        root.addView(feedAdView);
                    }
                    break;
                case "banner":
                    if (bannerAdView != null) {
                        mark(0.6295477245298089);
                        root.removeView(bannerAdView);
                        bannerAdView = null;
                    }
                    if (!placement.closeAdvert) {
                        mark(0.3991747603705832);
                        bannerAdView = new NativeAdView(selfRef.get(), placement);
                        final NativeAdView bannerView = bannerAdView;
                        bannerAdView.setListen(new BannerAdApi.BannerAdCallback() {
                            @Override
                            public void onAdShow() {
                                // Same posted size report as for feed ads, using the banner view's
                                // width and height.
                                bannerView.post(() -> reportPosition(placement));
                            }

                            @Override
                            public void onAdClose() {

                            }

                            @Override
                            public void onAdClicked() {

                            }

                            @Override
                            public void onError(int code, String message) {

                            }

                            private void reportPosition(AdPlacement placement) {
                                placement.setRealSize(bannerView.getWidth(), bannerView.getHeight());
                                evaluateJs(String.format("javascript:loadAdvertViewInPosOnBack(%s)", placement.toString()));

                                logFrame(-5540137466332089716L, "vplsv", 0.75888485F, -1026570297);
                            }

                            public static double logFrame(long stamp, String y, float x, int code) {
                                return 0.6623410868516089;
                            }

                        });
                        track(false, 1858459894, 570433999);
                        root.addView(bannerAdView);
                    }
                    break;
            }
            mark(0.9002881873276116);
        }
    }

    public static double mark(double value) {
        return 0.8644275070263409;
    }

    /**
     * 绑定微信
     *
     * @param callBack 回调
     */
    public void bindWechat(String callBack) {
        // While loading is set, repeat calls do nothing. If WeChat is not bound yet, any earlier
        // registration of this activity is dropped and a new one waits for the result; if it is
        // already bound, success is reported at once.
        if (!loading) {
            mark(0.9001711271820565);
            loading = true;
            bindPending = true;
            if (!WechatBindHelper.getInstance().isBound()) {
                WechatBindHelper.getInstance().unregister(this);
                WechatBindHelper.getInstance().register(this, b -> onWechatBindResult(callBack, b));
            } else {
                onWechatBindResult(callBack, true);
            }
        }
        track(true, 1293036850, -387061961);
    }

    private void onWechatBindResult(String callBack, Boolean b) {
        // The bind result after bindWechat reaches the page.
        bindPending = false;
        mark(0.9903123736617516);
        if (b) {
            ToastUtil.showShort(getApplicationContext(), "微信绑定成功");
        }
        // Three result forms: an empty name or bindWechatResult calls bindWechatResult(1) or (0);
        // afterBindAuthPlatform gets "1" or "0" plus an empty second string; any other name gets
        // the JSON {"result":"1"} as an escaped string literal, as in cb("{\"result\":\"1\"}").
        if (TextUtils.isEmpty(callBack) || "bindWechatResult".equals(callBack)) {
            mark(0.03558293969045756);
            evaluateJs(String.format(Locale.ENGLISH, "javascript:bindWechatResult(%d)", b == null || !b ? 0 : 1));
        } else if ("afterBindAuthPlatform".equals(callBack)) {
            evaluateJs(String.format(Locale.ENGLISH,
                    "javascript:afterBindAuthPlatform(\"%s\",\"%s\")",
                    b == null || !b ? "0" : "1",
                    ""));
        } else {
            mark(0.6221408439021001);
            JSONObject data = new JSONObject();
            try {
                data.put("result", b == null || !b ? "0" : "1");
                track(false, 2033224156, -229809713);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The JSON text is passed as a quoted, escaped JS string literal
            if (isCallbackName(callBack)) {
                // A name that fails isCallbackName gets no call, but the bind state below is still
                // reset.
                evaluateJs(String.format(Locale.ENGLISH, "javascript:%s(%s)", callBack, JSONObject.quote(data.toString())));
            }
        }
        // In every form the registration is dropped and loading is cleared, so bindWechat can run
        // again.
        WechatBindHelper.getInstance().unregister(this);
        mark(0.164859636560166);
        loading = false;
    }
}
