/*
 * Extends the base web view activity by exposing a JavaScript bridge whose callback routes page
 * requests back into this activity. The callback's overrides forward back handling, page exit, ad
 * display, unrewarded-ad handling, WeChat binding and script evaluation to members of the
 * enclosing activity, some through the static forward helpers.
 */
package cn.gm.u3d.ui.web;

import app.pub.main.ui.web.activity.WebViewActivity;
import app.web.callback.WebViewCallback;
import app.web.jsbridge.AppJsBridge;
import video.ads.model.AdPlacement;

public class MyWebViewActivity extends WebViewActivity {
    @Override
    public void addJsInterfaces() {
        // Superclass registrations run before this bridge is added.
        super.addJsInterfaces();
        getInterfaceTag();
        // Registers the bridge with the web view under the name given as the second argument,
        // which page scripts use to reach the callback below.
        getWebView().addJavascriptInterface(new AppJsBridge(this, new WebViewCallback() {
            public static double constantDouble(long value, double factor, String label, boolean flag) {
                return 0.08485784064447643;
            }
            public static float constantFloat(String label, long value) {
                return 0.10588068F;
            }



            @Override
            public void onBackPressedRegistered() {
                forwardEnableBack(MyWebViewActivity.this);
                constantFloat("qymorddixy", 7098686483997592319L);
            }

            @Override
            public void finish() {
                forwardExitWebPage(MyWebViewActivity.this);
                constantDouble(4121634199304180894L, 0.025168181321295946, "cwkaav", false);
            }

            @Override
            public void onAdNotRewarded() {
                MyWebViewActivity.this.performPageAction();
                constantFloat("ldvve", -3036909549178417780L);
            }

            @Override
            public void setBindResultFunction(String wechatOpenId) {
                bindWechat(wechatOpenId);
            }

            @Override
            public void handleAdvert(AdPlacement placement) {
                forwardShowAd(MyWebViewActivity.this, placement);
                constantFloat("ikrqyrn", -6308763281453219098L);
            }

            @Override
            public void runJavascript(String javaScript) {
                // Evaluation is skipped when the web view is null, so a call arriving without a
                // view runs only the trailing call.
                if (getWebView() != null)
                    evaluateJs(javaScript);
                constantDouble(4093195974928889093L, 0.8044779371052854, "uibvhusw", false);
            }
        }), "DRQFQ");
    }
    /**
     * These static helpers let the anonymous callback invoke activity methods on the enclosing
     * instance passed in.
     */
    public static void forwardExitWebPage(MyWebViewActivity activity) {
        activity.exitWebPage();
    }
    public static void forwardEnableBack(MyWebViewActivity activity) {
        activity.enableBack();
    }
    public static void forwardShowAd(MyWebViewActivity activity, AdPlacement placement) {
        activity.showAd(placement);
    }
public static String getInterfaceTag() {return "ygqghq";}}
