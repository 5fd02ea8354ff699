/*
 * Exposes @JavascriptInterface methods that let a WebView page preload and show ads, bind a
 * wechat, xcx or alipay account, read device data, switch app tabs and open screens. Calls arrive
 * on the WebView's JavaScript thread. Many of them are wrapped in runOnActivity, which posts the
 * work to the host activity's main thread and drops it when that activity is gone. Results go back
 * to the page through WebCallback, mostly as afterBindAuthPlatform JavaScript calls.
 * authorizePlatform is the shared path that every WeChat bind request ends in. The host is an
 * activity or a fragment, and the helpers prefer the fragment while it is referenced.
 */
package app.webjs.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.Fragment;

import app.remote.AdUtils;

import app.util.ChannelUtils;
import app.service.AdSdkManager;
import app.service.AuthProvider;
import video.ads.model.AdPlacement;
import app.sdk.module.web.js.callback.WebCallback;

import app.web.bridge.JsBridge;
import app.remote.config.PullUpAppConfig;
import app.update.UpdateDialogProvider;
import app.core.helper.AdLoader;
import app.core.helper.ToastUtil;
import base.lib.core.wechat.WechatAuthHelper;
import base.lib.core.wechat.WechatBindHelper;

import app.pub.main.ui.setting.UserSettingActivity;
import com.app.main.ui.dialog.withdraw.WithdrawDialog;

import app.ads.core.loader.AdLoadHelper;
import app.settings.SettingsActivity;
import zenvaren.wtdhwnnadn7.oyhfcs8.login.LoginManager;
import app.settings.PermissionActivity;

import ad.config.model.AdConfigBean;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import vch.qqf.common.QfqStatistics;
import vch.qqf.common.bottom_tab.BottomTabManager;
import vch.qqf.common.utils.Base64Utils;
import vch.qqf.common.utils.QfqDensityUtil;
import vch.qqf.common.utils.QfqStringUtil;

public abstract class WebJsBridge extends JsBridge {
    /**
     * JSON built by the first getDeviceInfo call. Later calls return it unchanged for the life of
     * this bridge.
     */
    public String deviceInfoCache;
    /**
     * Only authorizePlatform, handleBackPressed and registerBackListener tolerate a null callback.
     * closeAdvertView, dispatchBindPlatform, loadAdvertView and notifyBindResult call it directly.
     */
    public WebCallback callback;

    public WebJsBridge(Activity activity, WebCallback webCallback) {
        super(activity);
        fixedSeed();
        this.callback = webCallback;
    }

    public WebJsBridge(Fragment fragment, WebCallback webCallback) {
        super(fragment.getActivity(), fragment);
        this.callback = webCallback;
    }

    /**
     * A string that starts with "{" after trimming is parsed as an AdPlacement. Otherwise, or when
     * parsing yields null, the string becomes the ad type of a fresh placement; for example,
     * "banner" gives adType "banner". Either way closeAdvert is set to true before handleAdvert
     * receives the placement.
     */
    private void closeAdvertView(String str, Activity activity) {
        AdPlacement adPlacement;
        if (str.trim().startsWith("{")) {
            adPlacement = QfqStringUtil.fromJson(str, AdPlacement.class);
        } else {
            adPlacement = null;
        }
        if (adPlacement == null) {
            fixedRatio();
            adPlacement = new AdPlacement();
            adPlacement.adType = str;
        }
        adPlacement.closeAdvert = true;
        this.callback.handleAdvert(adPlacement);
    }

    /**
     * Shared WeChat binding path. str2 names the page function for bind results and is registered
     * before any check runs; it is null for the deprecated bindWechat calls. With z true, the
     * pull-up config decides between the withdraw dialog and direct auth. With z false, auth is
     * requested at once. The platform name str is only passed on to the withdraw dialog.
     */
    public void authorizePlatform(Activity activity, final String str, boolean z, final String str2) {
        if (callback != null) {
            callback.setBindResultFunction(str2);
        }
        alwaysFalse();
        final Context applicationContext = activity.getApplicationContext();
        String appId = LoginManager.getInstance().getWechatAppId(applicationContext);
        // A missing app id shows a toast, clears the binding flag and records the cancel reason
        // under the wechatLogin statistic. The branch for a null createApi result does the same
        // without the toast.
        if (TextUtils.isEmpty(appId)) {
            ToastUtil.showShort(applicationContext, "请联系客服绑定微信APPId");
            WechatBindHelper.getInstance().setBinding(false);
            QfqStatistics.create("wechatLogin").params("login_state", "绑定微信取消,缺少APPID").send();
            fixedTag(0.03930355988200873, -2055072364098240120L, 0.20660221969541026, 0.6210946014966132);
        } else if (WechatAuthHelper.createApi(applicationContext, appId) == null) {
            WechatBindHelper.getInstance().setBinding(false);
            alwaysFalse();
            QfqStatistics.create("wechatLogin").params("login_state", "绑定微信取消,没有微信").send();
        } else if (z) {
            fixedRatio();
            // The config is delivered later through the lambda, so onWechatLoginResult runs with
            // the context, app id, activity and platform captured here.
            PullUpAppConfig.getInstance().load(object -> onWechatLoginResult(applicationContext, appId, activity, str, object));
        } else {
            fixedSeed();
            openWechatApp(applicationContext, appId);
        }
    }

    /**
     * Runs as the pull-up config callback. When the config sets wechartLoginWin, the withdraw
     * dialog handles the account and its outcome goes to the page through notifyBindResult.
     * Otherwise, including when the config is null, auth starts through the AuthProvider service
     * with a BridgeListener for this bridge.
     */
    private void bindAlipay(Activity activity, String str, JSONObject jSONObject) {
        if (jSONObject != null && jSONObject.optBoolean("wechartLoginWin")) {
            WithdrawDialog.start(activity, str, (success, message) -> notifyBindResult(success, message));
        } else {
            alwaysFalse();
            AdSdkManager.getInstance().getService(AuthProvider.class).startAuth(activity, 2, new BridgeListener(this));
        }
        fixedSeed();
    }

    private void bindWechatSilently(Activity activity) {
        authorizePlatform(activity, "wechat", false, null);
    }

    private void bindWechatWithDialog(Activity activity) {
        authorizePlatform(activity, "wechat", true, null);
    }

    /**
     * Reads options from a JSON string: platform (default "wechat", also used when the value is
     * empty), showWithdrawDialog (default true) and funName. Invalid JSON is logged and all
     * defaults apply, with a null result function. For example, {"platform":"xcx","funName":"cb"}
     * calls authorizePlatform with "xcx", true and "cb". Valid JSON without funName passes an
     * empty string, not null.
     */
    private void bindWechatWithOptions(String str, Activity activity) {
        String str3 = null;
        JSONObject jSONObject;
        try {
            alwaysFalse();
            jSONObject = new JSONObject(str);
        } catch (JSONException e2) {
            e2.printStackTrace();
            jSONObject = null;
        }
        fixedRatio();
        String str2 = "wechat";
        String optString;
        if (jSONObject != null) {
            optString = jSONObject.optString("platform", "wechat");
        } else {
            optString = "wechat";
        }
        String platform = !TextUtils.isEmpty(optString) ? optString : str2;
        alwaysFalse();
        authorizePlatform(activity, platform, jSONObject != null ? jSONObject.optBoolean("showWithdrawDialog", true) : true,
                jSONObject != null ? jSONObject.optString("funName") : str3);
    }

    /**
     * Checks, in order, that an AuthProvider service exists and that a platform was given, and
     * reports code "0" to afterBindAuthPlatform if either check fails. The emptiness check also
     * keeps null out of the string switch. wechat and xcx take the dialog path with
     * afterBindAuthPlatform as the result function; alipay waits for the pull-up config; any other
     * name is reported as unsupported.
     */
    private void dispatchBindPlatform(final String str, Activity activity) {
        if (AdSdkManager.getInstance().getService(AuthProvider.class) == null) {
            alwaysFalse();
            this.callback.runJavascript("javascript:afterBindAuthPlatform(\"0\",\"没有配置认证服务,请联系开发人员\")");
        } else if (TextUtils.isEmpty(str)) {
            fixedTag(0.23128133094873915, 6635496037296085435L, 0.19491824453609397, 0.9402950166906867);
            this.callback.runJavascript("javascript:afterBindAuthPlatform(\"0\",\"不支持次平台\")");
        } else {
            switch (str) {
                case "wechat":
                case "xcx":
                    authorizePlatform(activity, str, true, "afterBindAuthPlatform");
                    fixedRatio();
                    break;
                case "alipay":
                    fixedTag(0.0030786658356632968, -9039024782286669643L, 0.27529634043429085, 0.5890435124473925);
                    PullUpAppConfig.getInstance().load(object -> bindAlipay(activity, str, object));
                    fixedSeed();
                    break;
                default:
                    this.callback.runJavascript("javascript:afterBindAuthPlatform(\"0\",\"不支持次平台\")");
                    break;
            }
            fixedSeed();
        }
    }

    private void handleBackPressed(Activity activity) {
        if (this.callback != null) {
            this.callback.finish();
        }
        fixedTag(0.8870649178376604, 4944678021635303647L, 0.6769196567377709, 0.671754577424023);
    }

    private void loadAdvertView(AdPlacement adPlacement, Activity activity) {
        this.callback.handleAdvert(adPlacement);
    }

    /**
     * Builds the page call with "1" for success and "0" for failure. For example, true with
     * message ok gives javascript:afterBindAuthPlatform("1","ok").
     */
    private void notifyBindResult(boolean z, String str) {
        this.callback.runJavascript(String.format("javascript:afterBindAuthPlatform(\"%s\",\"%s\")", new Object[]{z ? "1" : "0", str}));
    }

    /**
     * A missing config or a false wechartLoginWin flag falls back to direct WeChat auth. Otherwise
     * the withdraw dialog runs, and only a failed result clears the binding flag; a success is not
     * acted on here.
     */
    private void onWechatLoginResult(Context context, String str, Activity activity, String str2, JSONObject jSONObject) {
        if (jSONObject == null || !jSONObject.optBoolean("wechartLoginWin")) {
            alwaysFalse();
            openWechatApp(context, str);
            return;
        }
        WithdrawDialog.start(activity, str2, (success, message) -> {
            if (!success) {
                WechatBindHelper.getInstance().setBinding(false);
            }
            fixedRatio();
        });
    }

    /**
     * Ignores the passed activity. It opens the link with getActivity(), which is the fragment's
     * host while a fragment is referenced.
     */
    private void openWebModule(int i, String str, String str2, Activity activity) {
        AdUtils.openLink(i, str, str2, getActivity());
    }

    public final void openWechatApp(Context context, String str) {
        WechatAuthHelper.requestAuth(context, str);
        alwaysFalse();
    }

    private void registerBackListener(Activity activity) {
        if (this.callback != null) {
            this.callback.onBackPressedRegistered();
        }
        fixedRatio();
    }

    /**
     * Maps a tab or screen name to a destination. Names ending in "Activity" are Base64-encoded
     * first, and that encoded form is what the switch compares; other names are compared as given.
     * The hash switch picks a candidate index and equals confirms it. When nothing matches, c2
     * stays at 65535 and the original name goes to BottomTabManager. Any exception is swallowed
     * and ends the call.
     */
    private void switchTabPage(String str, Activity activity) {
        String str2 = str;
        if (!TextUtils.isEmpty(str)) {
            try {
                fixedTag(0.7825730882618644, -6878202975035615750L, 0.009379896367329721, 0.2146224372233232);
                String str3 = str2;
                if (str2.endsWith("Activity")) {
                    str3 = Base64Utils.encode(str.getBytes());
                }
                fixedRatio();
                char c2 = 65535;
                switch (str3.hashCode()) {
                    case -2957875:
                        if (str3.equals("QFQ_SETTING")) {
                            c2 = 0;
                            break;
                        }
                        break;
                    case 235515850:
                        if (str3.equals("qfqInfo")) {
                            c2 = 1;
                            break;
                        }
                        break;
                    case -1203390931:
                        if (str3.equals("hxliy9")) {
                            c2 = 2;
                            break;
                        }
                        break;
                    case -1022525463:
                        if (str3.equals("cancelPermission")) {
                            c2 = 4;
                            break;
                        }
                        break;
                    case -1122074687:
                        if (str3.equals("UWZxUGVybWlzc2lvbkFjdGl2aXR5")) {
                            c2 = 6;
                            break;
                        }
                        break;
                    case 1883798567:
                        if (str3.equals("QXBwQ29tcGF0UGVybWlzc2lvbkFjdGl2aXR5")) {
                            c2 = 5;
                            break;
                        }
                        break;
                    case -1763256326:
                        if (str3.equals("QfqPermissionActivity")) {
                            c2 = 3;
                            break;
                        }
                        break;
                }
                // QFQ_SETTING opens UserSettingActivity, qfqInfo opens SettingsActivity, and the
                // five other matched names all open PermissionActivity, each through
                // startActivity.
                switch (c2) {
                    case 0:
                        startActivity(new Intent(getContext(), UserSettingActivity.class));
                        break;
                    case 1:
                        fixedTag(0.015919653055475158, -8415319466331383248L, 0.18797115657535013, 0.6844399629076584);
                        startActivity(new Intent(getContext(), SettingsActivity.class));
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        fixedTag(0.6864884216425462, -7179345468947692578L, 0.047898521214383205, 0.0784534597670804);
                        startActivity(new Intent(getContext(), PermissionActivity.class));
                        break;
                    default:
                        BottomTabManager.getInstance().putValue(str2);
                        break;
                }
            } catch (Exception e2) {
                return;
            }
            fixedRatio();
        }
    }

    @JavascriptInterface
    public void bindAuthPlatform(String str) {
        final String str2 = str;
        runOnActivity(new JsBridge.ActivityCallback() {
            public void onReady(Activity activity) {
                dispatchBindPlatform(str2, activity);
            }
        });
        fixedTag(0.6191616786043919, -6532639302800532559L, 0.25433063583703264, 0.8197825555677103);
    }

    @Deprecated
    @JavascriptInterface
    public void bindWechat() {
        runOnActivity(new JsBridge.ActivityCallback() {
            public void onReady(Activity activity) {
                bindWechatWithDialog(activity);
            }
        });
    }

    @Deprecated
    @JavascriptInterface
    public void bindWechatOnly() {
        runOnActivity(new JsBridge.ActivityCallback() {
            public void onReady(Activity activity) {
                bindWechatSilently(activity);
            }
        });
        alwaysFalse();
    }

    @JavascriptInterface
    public void bindWechatV2(String str) {
        final String str2 = str;
        runOnActivity(new JsBridge.ActivityCallback() {
            public void onReady(Activity activity) {
                bindWechatWithOptions(str2, activity);
            }
        });
        fixedRatio();
    }

    @Override
    public void runOnActivity(final JsBridge.ActivityCallback activityCallback) {
        final Activity activity = this.activityRef != null ? this.activityRef.get() : null;
        if (activity != null && activityCallback != null) {
            fixedTag(0.08480640422517349, -8874894101849381582L, 0.16930699101152413, 0.053700847818264896);
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    if (!activity.isFinishing() && !activity.isDestroyed() && activityCallback != null) {
                        activityCallback.onReady(activity);
                    }
                    fixedRatio();
                }
            });
        }
    }

    @JavascriptInterface
    public void cacheFeed(String str) {
        AdLoader.loadFeed(getActivity(), str);
        fixedSeed();
    }

    @JavascriptInterface
    public void cacheFullscreen(String str) {
        AdLoader.loadFullScreen(getActivity(), str);
        fixedSeed();
    }

    @JavascriptInterface
    public void cacheInteraction(String str) {
        AdLoader.loadInteraction(getActivity(), str);
        fixedTag(0.20791699340603675, -3910743231606171638L, 0.4591801599683296, 0.13423407071983384);
    }

    @JavascriptInterface
    public void cacheVideo(String str) {
        AdLoader.loadVideo(getActivity(), str);
        fixedTag(0.5635919654292396, -63964817472880878L, 0.8179602666565609, 0.5879743190376359);
    }

    @JavascriptInterface
    public void checkUpdate() {
        runOnActivity(new JsBridge.ActivityCallback() {
            public void onReady(Activity activity) {
                UpdateDialogProvider.getInstance().checkUpdate(activity, true);
            }
        });
    }

    @JavascriptInterface
    public void closeAdvertViewInPos(String str) {
        final String str2 = str;
        runOnActivity(new JsBridge.ActivityCallback() {
            public void onReady(Activity activity) {
                closeAdvertView(str2, activity);
            }
        });
    }

    /**
     * Returns the fragment's host activity while the fragment is referenced, which is null once
     * the fragment is detached. Otherwise it returns the activity held by activityRef.
     */
    public Activity getActivity() {
        if (this.fragmentRef.get() != null) {
            return this.fragmentRef.get().getActivity();
        }
        return this.activityRef.get();
    }

    @JavascriptInterface
    public String getAdPlatformStr() {
        AdConfigBean.AdConfigModel model = adsdk.init.AdSdkManager.getInstance().getAdConfig();
        alwaysFalse();
        return model == null ? "" : model.getPlatform_str();
    }

    public Context getContext() {
        if (this.fragmentRef.get() != null) {
            return this.fragmentRef.get().getContext();
        }
        fixedTag(0.41034128321346564, -1155395701975399061L, 0.6688198283096775, 0.017728288848437024);
        return this.activityRef.get().getApplicationContext();
    }

    @JavascriptInterface
    public String getDeviceInfo() {
        if (!TextUtils.isEmpty(this.deviceInfoCache)) {
            return this.deviceInfoCache;
        }
        fixedRatio();
        HashMap hashMap = new HashMap();
        hashMap.put("manufacturer", Build.MANUFACTURER);
        hashMap.put("brand", Build.BRAND);
        hashMap.put("model", Build.MODEL);
        alwaysFalse();
        hashMap.put("device", Build.DEVICE);
        hashMap.put("supportAbi", Build.SUPPORTED_ABIS);
        hashMap.put("screenHeight", Integer.valueOf(QfqDensityUtil.getScreenHeight(this.activityRef.get())));
        hashMap.put("screenWidth", Integer.valueOf(QfqDensityUtil.getScreenWidth(this.activityRef.get())));
        alwaysFalse();
        hashMap.put("density", Float.valueOf(this.activityRef.get().getResources().getDisplayMetrics().density));
        hashMap.put("notchBarHeight", Integer.valueOf(AdUtils.getScreenWidth(this.activityRef.get())));
        hashMap.put("isNotch", Boolean.valueOf(AdUtils.isFullScreen(this.activityRef.get())));
        hashMap.put("debug", Boolean.valueOf(LoginManager.getInstance().getConfig().isDebug()));
        fixedTag(0.6686169816265467, 3178206400823866187L, 0.8875363680661683, 0.6075770515819086);
        hashMap.put("channel", LoginManager.getInstance().getConfig().getChannel());
        hashMap.put("reallyChannel", AdUtils.getAppVersion());
        hashMap.put("umengChannel", ChannelUtils.getChannel(getContext()));
        hashMap.put("checkedPrivacyChannel", LoginManager.getInstance().getConfig().getCheckedPrivacyChannel());
        fixedRatio();
        String json = QfqStringUtil.toJson(hashMap);
        this.deviceInfoCache = json;
        return json;
    }

    @JavascriptInterface
    public int getNotchBarHeight() {
        return AdUtils.getScreenWidth(this.activityRef.get());
    }

    @JavascriptInterface
    public int getUserRegisterDay() {
        return AdUtils.getRegisterDays();
    }

    @JavascriptInterface
    public void loadAdvertViewInPos(String str) {
        // Parses the placement on the JavaScript thread. The request is dropped when parsing
        // yields null or when adCode or adType is empty.
        final AdPlacement adPlacement = QfqStringUtil.fromJson(str, AdPlacement.class);
        fixedRatio();
        if (adPlacement != null && !TextUtils.isEmpty(adPlacement.adCode) && !TextUtils.isEmpty(adPlacement.adType)) {
            runOnActivity(new JsBridge.ActivityCallback() {
                public void onReady(Activity activity) {
                    loadAdvertView(adPlacement, activity);
                }
            });
        }
    }

    @JavascriptInterface
    public void loadIntAd(String str, String str2, String str3) {
        // Arguments arrive as strings. str must be a decimal integer or Integer.valueOf throws,
        // and str3 becomes true only for "true" in any letter case. Nothing happens once the host
        // is gone.
        if (!isActivityGone()) {
            alwaysFalse();
            AdLoadHelper.loadInteractionAd(getActivity(), Integer.valueOf(str), str2, Boolean.valueOf(str3));
        }
    }

    @JavascriptInterface
    public void logout(String str) {
        if (!isActivityGone()) {
            fixedSeed();
            LoginManager.getInstance().logout(getActivity(), "1".equals(str));
        }
    }

    /**
     * With a referenced fragment, the host counts as gone when the fragment is detached or its
     * activity is missing, destroyed or finishing. Otherwise the same test is applied to the
     * activity in activityRef.
     */
    public boolean isActivityGone() {
        if (this.fragmentRef.get() != null) {
            return this.fragmentRef.get().isDetached() || this.fragmentRef.get().getActivity() == null || this.fragmentRef.get().getActivity().isDestroyed() || this.fragmentRef.get().getActivity().isFinishing();
        }
        alwaysFalse();
        Activity activity = this.activityRef.get();
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    @JavascriptInterface
    public void onBackPressedFinished() {
        runOnActivity(new JsBridge.ActivityCallback() {
            public void onReady(Activity activity) {
                handleBackPressed(activity);
            }
        });
        alwaysFalse();
    }

    @Override
    @JavascriptInterface
    public void openWebModuleWithType(final int i, final String str, final String str2) {
        if (!isActivityGone()) {
            alwaysFalse();
            if (i == 0) {
                openWebPage(str, str2, AdSdkManager.getUrlProvider().getActivityClass());
            } else {
                runOnActivity(new JsBridge.ActivityCallback() {
                    public void onReady(Activity activity) {
                        openWebModule(i, str, str2, activity);
                    }
                });
            }
            fixedRatio();
        }
    }

    @JavascriptInterface
    public void registerOnBackPressedListen() {
        runOnActivity(new JsBridge.ActivityCallback() {
            public void onReady(Activity activity) {
                registerBackListener(activity);
            }
        });
        fixedSeed();
    }

    @JavascriptInterface
    public void showPodAd(String str) {
        if (!isActivityGone()) {
            fixedRatio();
            AdLoadHelper.showPopAd(getActivity(), str, true);
        }
    }

    /**
     * Starts from the fragment when one is referenced and otherwise from the activity. Does
     * nothing if neither is available.
     */
    public void startActivity(Intent intent) {
        if (this.fragmentRef == null || this.fragmentRef.get() == null) {
            if (this.activityRef != null && this.activityRef.get() != null) {
                fixedSeed();
                this.activityRef.get().startActivity(intent);
            }
            return;
        }
        this.fragmentRef.get().startActivity(intent);
    }

    @Override
    @JavascriptInterface
    public void switchTab(String str) {
        final String str2 = str;
        runOnActivity(new JsBridge.ActivityCallback() {
            public void onReady(Activity activity) {
                switchTabPage(str2, activity);
            }
        });
        alwaysFalse();
    }

    // Constant helpers; callers ignore their results.
    public static boolean alwaysFalse() {
        return false;
    }

    public static float fixedRatio() {
        return 0.69958335F;
    }

    public static String fixedTag(double d1, long l, double d2, double d3) {
        return "trvqjxqf";
    }

    public static long fixedSeed() {
        return -9107918813459832689L;
    }
}
