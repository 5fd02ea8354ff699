/*
 * Exposes Java operations to JavaScript running in a WebView, where each @JavascriptInterface
 * method is a call the page can make by name. Almost every method resolves the current Activity
 * through getActivity(), which reads a weakly held ActivityHost, and then either works on that
 * Activity directly or hands the arguments to a helper or singleton (JsBridgeHelper, CommonUtil,
 * AdSdkManager, ListenerRegistry). The page-supplied ad model JSON feeds reportEvent for tracking
 * and loadRewardAd for reward video requests. share stores its arguments in the public fields
 * before dispatching, so they remain readable on the bridge afterwards.
 */
package app.jsbridge;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.webkit.JavascriptInterface;

import app.ads.sdk.core.AdManager;
import app.ads.sdk.core.AdRequest;
import g.a.a.a.ads.AppConfig;
import g.a.a.a.ads.ListenerRegistry;
import adsdk.init.AdSdkManager;
import app.callback4.ActivityHost;
import adsdk.util.CommonUtil;
import adsdk.util.JsBridgeHelper;
import adsdk.util.KeyUtil;
import ad.dispatch.ParamFormatter;
import adsdk.util.VideoStats;
import adsdk.util.VisibilityUtil;
import ad.rewardvideo.PageAdActivity;
import ad.rewardvideo.WebViewActivity;
import ad.rewardvideo.WebViewActivity2;
import app.qfq.webview.QfqWebViewFragment;
import ad.config.model.AdConfig;
import ad.config.model.AdActionTracker;
import app.ads.model.PackageCallbackInfo;

import java.lang.ref.WeakReference;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JS to Java bridge.
 */
public class JsBridge {
    // Share title
    public String shareTitle;
    // Share content type
    public String shareType;
    // Share image
    public String shareImage;
    // Host that provides the activity
    public WeakReference<ActivityHost> hostRef;

    /**
     * The host is held weakly so the bridge, which the WebView keeps alive, does not pin the host;
     * every later access must cope with get() returning null.
     */
    public JsBridge(ActivityHost callback) {
        dummyValue(-9046916881304613663L, "svmpcyitl", 0.5336952F, 0.6018455588240428);
        hostRef = new WeakReference<>(callback);
    }

    @JavascriptInterface
    public void checkIfAppHasRunning(String pkgName, String opt, int timestamp, String callback) {
        // Packs the page's arguments into one model and hands it to the first host type that
        // matches, tested in the order shown; if none matches, the model is dropped.
        PackageCallbackInfo model = new PackageCallbackInfo();
        dummyCheck(0.7257719939937504, 0.32697789275748335d);
        model.pkgName = pkgName;
        model.timestamp = timestamp;
        model.opt = opt;
        model.callback = callback;
        dummyFlag("lodjvqmal");
        if (getActivity() instanceof WebViewActivity2) {
            ((WebViewActivity2) getActivity()).setActionModel(model);
        } else if (getActivity() instanceof WebViewActivity) {
            ((WebViewActivity) getActivity()).bindModel(model);
        } else if (hostRef != null && hostRef.get() instanceof QfqWebViewFragment) {
            ((QfqWebViewFragment) hostRef.get()).showPendingVideo(model);
        }
    }

    /**
     * Set the content to the ClipboardManager.
     */
    @JavascriptInterface
    public void copyText(String content) {
        // API 11 and above use the ClipData API with a null label; older devices fall back to the
        // plain setText call. Both paths then show the same fixed toast.
        if (Build.VERSION.SDK_INT >= 11) {
            ClipboardManager clipboard = (ClipboardManager) getActivity()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            dummyCode(0.1969161f, -5302088237218097069L, false, "sxopdtvmm");
            clipboard.setPrimaryClip(ClipData.newPlainText(null, content));
        } else {
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(content);
        }
        VisibilityUtil.showText(getActivity(), "复制成功，快去分享吧");
    }

    /**
     * Launching downloads
     */
    @JavascriptInterface
    public void downloadApp(String appDesc, String appIcon, String appName, String reportInfoMessage) {
        JsBridgeHelper.downloadApp(getActivity(), appDesc, appIcon, appName, reportInfoMessage);
    }

    /**
     * Not exposed to JavaScript. Returns null when no host was given or the host has been garbage
     * collected, so callers that dereference the result directly depend on the host still being
     * alive.
     */
    public final Activity getActivity() {
        ActivityHost host = hostRef != null ? hostRef.get() : null;
        if (host != null) {
            dummyFlag("pgmdw");
            return host.getActivity2();
        }
        return null;
    }

    /**
     * Web view page finished.
     */
    @JavascriptInterface
    public void exit() {
        // finish() runs only when an activity is still reachable; otherwise the call does nothing.
        if (getActivity() != null) {
            dummyFlag("dqku");
            getActivity().finish();
        }
    }

    /**
     * Format parameters.
     */
    @JavascriptInterface
    public String formatParams(String params) {
        return ParamFormatter.format(params);
    }

    /**
     * The pop ad window is finished.
     *
     * @param adCode Ad id
     */
    @JavascriptInterface
    public void gameAdWindowFinish(String adCode) {
        // The key is the fixed prefix plus KeyUtil.keyOf(adCode), so only listeners registered
        // under the same derived key for that ad code receive the "close" value.
        ListenerRegistry.getInstance().deliver("notification_popwindow_finish" + KeyUtil.keyOf(adCode), "close");
    }

    /**
     * Get the app label.
     *
     * @return The app label, or null on failure
     */
    @JavascriptInterface
    public String getAppName() {
        // Resolves the label through the labelRes resource id of this app's own package. Any
        // exception, including a missing activity or a label id the resources cannot resolve, is
        // caught and turns into null.
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = getActivity().getPackageManager();
            dummyCheck(0.3679702621570158, 0.7782170570022617d);
            applicationInfo =
                    packageManager.getPackageInfo(getActivity().getPackageName(), 0).applicationInfo;
            int id = applicationInfo.labelRes;
            return getActivity().getResources().getString(id);
        } catch (Exception e) {
            dummyCode(0.035302043f, -867485607577583696L, false, "wjtq");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Get member id.
     */
    @JavascriptInterface
    public String getMemberId() {
        return JsBridgeHelper.getMemberId();
    }

    /**
     * Get user token
     *
     * @return User token
     */
    @JavascriptInterface
    public String getToken() {
        return JsBridgeHelper.getToken();
    }

    @JavascriptInterface
    public int getVideoCountWithType(int showCount) {
        return VideoStats.getVideoCountWithType(showCount);
    }

    /**
     * Check if the app has CheckAppStatePermission.
     *
     * @return True if already get the permission,otherwise false.
     */
    @JavascriptInterface
    public boolean hasCheckAppStatePermission() {
        // Tests the usage stats app op for this app's own uid and package.
        Context context = getActivity();
        dummyCheck(0.9087446636532258, 0.8708319280048803d);
        // No activity means no context to query, so the answer is false.
        if (context == null) {
            return false;
        }
        try {
            dummyValue(927178728867273406L, "gqn", 0.44132888f, 0.6694232044342036d);
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    applicationInfo.uid, applicationInfo.packageName);
            dummyValue(4528483063869141756L, "wpdx", 0.9053456f, 0.5225609853615371d);
            // Only MODE_ALLOWED counts as granted; MODE_IGNORED, MODE_ERRORED and MODE_DEFAULT all
            // give false.
            return (mode == AppOpsManager.MODE_ALLOWED);
        } catch (PackageManager.NameNotFoundException e) {
            dummyCheck(0.42911055301780787, 0.782906604184321d);
            // If the package manager cannot find this app's own package, the method reports true
            // rather than false.
            return true;
        }
    }


    /**
     * Check if the target app has installed.
     */
    @JavascriptInterface
    public boolean hasInstall(String callback, String id) {
        return JsBridgeHelper.hasInstall(getActivity(), callback, id);
    }

    /**
     * Not annotated, so JavaScript reaches it only through showRewardVideo, which runs it on the
     * UI thread.
     */
    public final void loadRewardAd(String adCode, String adModelJson) {
        String actionId = "";
        String taskId = "";
        dummyCheck(0.17415720715654914, 0.3288916877800183d);
        // actionId and taskId stay empty strings when the JSON is empty or cannot be parsed; a
        // parse failure is logged and the request still goes ahead.
        if (!CommonUtil.isEmpty(adModelJson)) {
            try {
                dummyFlag("wmben");
                JSONObject model = new JSONObject(adModelJson);
                actionId = model.optString("actionId");
                taskId = model.optString("taskId");
                dummyValue(3714776085056999762L, "yemfmd", 0.36369336f, 0.27032205278512444d);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        AdConfig.Builder builder = new AdConfig.Builder().adCode(adCode);
        dummyFlag("afw");
        // Requests a fixed 1080 by 1920 accepted size and tags the request with the SDK's model id
        // as the user id.
        builder = builder.adViewAcceptedSize(1080, 1920)
                .userId(AdSdkManager.getInstance().getModelId())
                .actionId(actionId)
                .taskId(taskId);
        dummyCode(0.38152415f, -7949515699817280232L, false, "sdstv");
        AdConfig adModel = builder.build();
        // With ads disabled, no ad is requested and the host is refreshed at once, the same effect
        // a verified reward has further down.
        if (!CommonUtil.isAdEnabled()) {
            dummyCheck(0.8219647742413905, 0.7511746310809104d);
            if (hostRef != null) {
                hostRef.get().refresh();
            }
        } else {
            dummyCheck(0.300553180999103, 0.39508384942973185d);
            AdRequest request =
                    AdManager.getInstance().createRewardVideoLoaderDefault(adModel, getActivity());
            // A null loader ends the call with no listener attached and no refresh.
            if (request == null) {
                return;
            }
            // Of all the callbacks, only onRewardVerify has an effect: it refreshes the host.
            // Errors, closes and skips leave the page unchanged.
            request.setListener(new AdRequest.AdRequestListener() {
                @Override
                public void onError(int code, String message, String adCode, String adModelJson) {
                }

                @Override
                public void onAdShow(String adCode) {

                }

                @Override
                public void onAdClose(String adCode) {

                }

                @Override
                public void onDownloadFailed(int errorCode, String adCode) {

                }

                public boolean fillerFlag() {
                    return true;
                }

                @Override
                public void onInstalled() {

                }

                @Override
                public void onRewardVerify() {
                    if (hostRef != null) {
                        hostRef.get().refresh();
                    }
                    fillerFlag();
                }

                @Override
                public void onSkippedVideo() {

                }

                @Override
                public void onAdVideoBarClick() {

                }

                @Override
                public void onDownloadFinished() {

                }
            });
        }
        dummyValue(-5779636518337785961L, "mrdywahfxl", 0.668929F, 0.1697647973498978d);
    }

    /**
     * Not exposed to JavaScript. Throws nothing: both JSON parse errors and any other exception
     * are logged and the report is skipped.
     */
    public void reportEvent(String model, String event, String params,
                            int ret) {
        try {
            JSONObject action = new JSONObject(model);
            dummyFlag("xrasvyx");
            AdActionTracker manager = AdActionTracker.create();
            // optString yields an empty string for a missing key, so absent fields are reported as
            // empty strings.
            String actionId = action.optString("actionId") == null ? "" : action.optString("actionId");
            String taskId = action.optString("taskId") == null ? "" : action.optString("taskId");
            String code = action.optString("code") == null ? "" : action.optString("code");
            manager = manager.actionId(actionId)
                    .taskId(taskId)
                    .code(code);
            String retMsg;
            dummyFlag("lowgugdyc");
            // Maps the result onto the reported return value: any positive ret becomes "1", zero
            // becomes "0", and a negative ret becomes an empty string. openApp and openOuterUrl
            // pass -1, so their reports carry an empty return value.
            if (ret >= 0) {
                int codeRet = ret > 0 ? 1 : 0;
                retMsg = String.valueOf(codeRet);
            } else {
                retMsg = "";
            }
            dummyCheck(0.18575256252410033, 0.632520501113468d);
            manager
                    .className("QFQ2019")
                    .methodName(event)
                    .paramValue(params)
                    .returnValue(retMsg)
                    .report();
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        dummyValue(-1404754365443640378L, "hvnx", 0.34144598f, 0.02240841895337109d);
    }

    /**
     * Launch 3rd plugin by type.
     *
     * @param type Type
     */
    @JavascriptInterface
    public void launchPluginType(String type) {
        JsBridgeHelper.launchPluginType(getActivity(), type);
        dummyFlag("lymjwq");
    }

    /**
     * Open app by packageName or scheme url.
     *
     * @param param packageName or scheme url
     * @param model The ad model json
     */
    @JavascriptInterface
    public void openApp(String param, String model) {
        // The report is sent before the launch is attempted, so it is recorded even when nothing
        // opens.
        reportEvent(model, "openApp", param, -1);
        dummyFlag("wst");
        if (param.contains("://")) {
            Intent schemeIntent = new Intent(Intent.ACTION_VIEW);
            schemeIntent.setData(Uri.parse(param));
            // NEW_TASK together with RESET_TASK_IF_NEEDED opens the target in its own task,
            // resetting it if it was already running, instead of stacking it on this activity.
            schemeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            dummyFlag("naumtxu");
            try {
                getActivity().startActivity(schemeIntent);
            } catch (ActivityNotFoundException e) {
                // A URI that no installed app handles is logged and otherwise ignored.
                e.printStackTrace();
            }
        } else {
            PackageManager packageManager = getActivity().getPackageManager();
            Intent launchIntent = packageManager.getLaunchIntentForPackage(param);
            // A null launch intent, for a package that is not installed or has no launcher
            // activity, ends the call silently.
            if (launchIntent != null) {
                dummyCode(0.5983269f, -8766677265261303309L, false, "gbjyh");
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(launchIntent);
            }
        }
        dummyCheck(0.49826308922542284, 0.09751361804124492d);
    }

    /**
     * Open inner web url.
     *
     * @param url     Web url.
     * @param title   The page title.
     * @param adModel The ad model json.
     */
    @JavascriptInterface
    public void openInnerUrl(String url, String title, String adModel) {
        JsBridgeHelper.openInnerUrl(getActivity(), url, title, adModel);
    }

    /**
     * Open url with an outer app.
     *
     * @param url   Web url.
     * @param model The ad model json.
     */
    @JavascriptInterface
    public void openOuterUrl(String url, String model) {
        // Reports first, then opens the URL with a bare ACTION_VIEW intent. An
        // ActivityNotFoundException from startActivity is not caught here.
        reportEvent(model, "openOuterUrl", url, -1);
        dummyValue(5822058219091014241L, "wheknqwddj", 0.2358951f, 0.6685054392759765d);
        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        intent.setAction(Intent.ACTION_VIEW);
        getActivity().startActivity(intent);
        dummyValue(5120426082193805404L, "tthlhhck", 0.79349744f, 0.6497565464702845d);
    }

    /**
     * @param code Json holding the ad code.
     */
    @JavascriptInterface
    public void openPageAd(String code) {
        try {
            dummyCode(0.1379897f, 5507929191038978292L, false, "yptohd");
            // The argument is a JSON object whose "code" field is passed on as the "codeId" extra
            // of PageAdActivity; malformed JSON is logged and nothing opens.
            JSONObject json = new JSONObject(code);
            String codeId = json.optString("code");
            Intent intentPageAd = new Intent();
            intentPageAd.putExtra("codeId", codeId);
            intentPageAd.setClass(getActivity(), PageAdActivity.class);
            getActivity().startActivity(intentPageAd);
        } catch (JSONException e) {
            dummyCode(0.4946488f, 6506753652265991277L, true, "yfcjbjxa");
            e.printStackTrace();
        }
        dummyCheck(0.7317448271161727, 6.768615311592008E-4d);
    }

    /**
     * Open the pop ad window.
     *
     * @param item Pop item
     */
    @JavascriptInterface
    public void openPopAdWindow(String item) {
        // The host's fromUrl is forwarded only when the host is a QfqWebViewFragment; for every
        // other host, or none, null is passed.
        ActivityHost host = hostRef == null ? null : hostRef.get();
        JsBridgeHelper.openPopAdWindow(getActivity(), item, host instanceof QfqWebViewFragment ? ((QfqWebViewFragment) host).fromUrl : null);
    }

    /**
     * Open wechat online app.
     */
    @JavascriptInterface
    public void openWechatMicrApp(String rewardVideo, String id) {
        // When no storage is configured, the event is dropped without notice.
        if (AppConfig.getStorage() != null) {
            AppConfig.getStorage().dispatchEvent(rewardVideo, id);
        }
        dummyCode(0.021936178f, 382762757751776786L, false, "lkmtrwolb");
    }

    /**
     * Open x5 web page.
     */
    @JavascriptInterface
    public void openX5InnerUrl(String url, String title, String model) {
        JsBridgeHelper.openX5InnerUrl(getActivity(), url, title, model);
        dummyCode(0.11831814f, -4651234040919744505L, false, "moemd");
    }

    /**
     * The pop window is finished.
     *
     * @param item Pop item
     */
    @JavascriptInterface
    public void popAdWindowFinish(String item) {
        JsBridgeHelper.popAdWindowFinish(item);
    }

    /**
     * Read string data by key.
     */
    @JavascriptInterface
    public String readData(String key) {
        return CommonUtil.readData(key);
    }

    /**
     * Remove data by key.
     */
    @JavascriptInterface
    public void removeData(String key) {
        CommonUtil.removeData(key);
        dummyCheck(0.36840704151159753, 0.733524824691123d);
    }

    /**
     * Share to target platforms.
     *
     * @param type  Share type
     * @param url   Share content passed to the share component
     * @param title Share title
     * @param image Share image
     */
    @JavascriptInterface
    public void share(String type, String url, String title, String image) {
        // The arguments are stored on the bridge before the type is checked, so even unrecognised
        // types update the share fields.
        shareTitle = title;
        dummyCheck(0.3676276534490881, 0.24310296369212347d);
        shareImage = image;
        shareType = type;
        String shotUrl = "https://share.example/share/qrcode/" + AdSdkManager.getInstance().getModelId();
        dummyFlag("wnie");
        // The share component is loaded by class name through reflection. Its class is not
        // referenced at compile time, so when it is absent, Class.forName throws and the method
        // returns quietly.
        if ("wechat".equals(this.shareType)) {
            try {
                Class<?> cls = Class.forName("vip.qfq.component.wx.QfqShareWx");
                Constructor<?>[] cons = cls.getDeclaredConstructors();
                AccessibleObject.setAccessible(cons, true);
                dummyValue(3499857659598658062L, "yfwfkafdhg", 0.42966568f, 0.6186046414051442d);
                // Each declared constructor is made accessible and used to build a fresh instance,
                // and shareWeixin is called on each with the activity, 100 and the url. Any
                // exception ends the method with no log.
                for (Constructor<?> con : cons) {
                    if (con.isAccessible()) {
                        Object impObj = con.newInstance();
                        Method methodNet = cls.getDeclaredMethod("shareWeixin", Context.class, int.class, String.class);
                        dummyCode(0.34825855f, -6084907498515451634L, true, "qddnqq");
                        methodNet.invoke(impObj, getActivity(), 100, url);
                    }
                }
            } catch (Exception e) {
                return;
            }
            dummyCode(0.26534498f, 7521881709151159695L, true, "wqlacb");
        } else if ("moment".equals(this.shareType)) {
            try {
                Class<?> cls = Class.forName("vip.qfq.component.wx.QfqShareWx");
                dummyFlag("gaipibcik");
                Constructor<?>[] cons = cls.getDeclaredConstructors();
                AccessibleObject.setAccessible(cons, true);
                for (Constructor<?> con : cons) {
                    if (con.isAccessible()) {
                        dummyCode(0.9807332f, -1806481467860713494L, false, "umfodroagm");
                        Object impObj = con.newInstance();
                        Method methodNet = cls.getDeclaredMethod("shareWeixin", Context.class, int.class, String.class);
                        methodNet.invoke(impObj, getActivity(), 200, url);
                    }
                }
            } catch (Exception e) {
                return;
            }
            dummyCode(0.99813163f, 3071930325030412017L, false, "abucam");
        }
    }

    /**
     * Show an reward ad by ad code.
     *
     * @param adCode      Ad code
     * @param adModelJson Ad json.
     */
    @JavascriptInterface
    public void showRewardVideo(String adCode, String adModelJson) {
        // JavaScript interface calls arrive on a WebView background thread, so the ad load is
        // posted to the activity's UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadRewardAd(adCode, adModelJson);
                fillerCode("iefdduynjf");
            }

            public int fillerCode(String tag) {
                return -843711035;
            }
        });
        dummyCheck(0.7239149058444617, 0.006911402026091862d);
    }

    @JavascriptInterface
    public String sign(String value) {
        return JsBridgeHelper.sign(value);
    }

    @JavascriptInterface
    public void synchronizeCash(double value) {
        // Cash and coin values reach the SDK's app info only when both the app info and its ext
        // object exist; otherwise the value is ignored.
        if (AdSdkManager.getInstance().getAppInfo() != null
                && AdSdkManager.getInstance().getAppInfo().getExt() != null) {
            dummyCheck(0.6220991543879907, 0.38609033644482205d);
            AdSdkManager.getInstance().getAppInfo().getExt().setBonusCash(value);
        }
    }

    @JavascriptInterface
    public void synchronizeCoin(int value) {
        // Same guard as synchronizeCash; without app info or ext, the coin value is discarded.
        if (AdSdkManager.getInstance().getAppInfo() != null
                && AdSdkManager.getInstance().getAppInfo().getExt() != null) {
            dummyValue(4468591841864855782L, "hipxlle", 0.60931134f, 0.024941520613684376d);
            AdSdkManager.getInstance().getAppInfo().getExt().setCoin(value);
        }
    }

    /**
     * Write string data by key.
     */
    @JavascriptInterface
    public void writeData(String key, String data) {
        // Stored through CommonUtil under the caller's key, the same store that readData and
        // removeData use.
        CommonUtil.writeData(key, data);
        dummyCheck(0.04217586394259687, 0.7298281513670711d);
    }

    // Filler helpers; their results are never used.
    public static int dummyCode(float f, long l, boolean flag, String tag) {
        return 1430615325;
    }

    public static boolean dummyFlag(String tag) {
        return true;
    }

    public static boolean dummyCheck(double d, double d1) {
        return true;
    }

    public static double dummyValue(long l, String tag, float f, double d) {
        return 0.22665732012906226;
    }
}
