/*
 * Serves as the bridge a WebView page calls to show tips, toasts and overlays, open web modules
 * and popups, play ads, report tracking events, control pull-to-refresh and install an APK. Most
 * calls resolve their Activity through the weakly held ActivityHost in getActivity. Results go
 * back to the page through the host's runScript, close or sendResult methods, or by loading a
 * javascript: URL. Ad requests from showVideoAdWithType are gated on the ad switch, then posted to
 * the UI thread by dispatchAdAction: type 4 loads a reward video, with one fallback request on
 * error, and type 5 a full-screen ad. fragmentRef is set only through bindFragment and is read
 * only by stopPullToRefresh.
 */
package app.jsbridge;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import ad.config.model.AdConfig;
import ad.config.model.AdActionTracker;
import ad.dispatch.AdDialogs;
import ad.dispatch.AppUtils;
import ad.dispatch.ParamFormatter;
import ad.dispatch.ToastUtil;
import ad.rewardvideo.WebViewActivity2;
import ad.pull.dialog.AdLaunchActivity;
import adsdk.init.AdSdkManager;
import app.ads.model.AdDialogInfo;
import app.callback4.ActivityHost;
import app.qfq.webview.QfqWebViewFragment;
import app.remote.AdUtils;
import app.remote.TrackingHelper;
import app.statusbar.StatusBarManager;
import app.ui.overlay.BaseOverlay;
import app.ui.overlay.ProgressOverlay;
import app.ui.overlay.TipOverlay;
import app.ads.sdk.core.AdManager;
import app.ads.sdk.core.AdRequest;
import app.ads.sdk.core.AdRequest.AdRequestListener;
import app.ads.sdk.core.FullScreenAdLoader;
import app.ads.sdk.core.InteractionAd;
import app.ads.sdk.core.callback.ApkInstallCallback;
import reward.popup.PackRewardActivity;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 承接：页面（JS）侧交互桥层
 */
public class WebJsBridge {
    /**
     * Held weakly, so this bridge does not keep the host reachable on its own; get() returns null
     * once the host has been collected.
     */
    public WeakReference<ActivityHost> hostRef;
    /**
     * Assigned only by bindFragment and read only in stopPullToRefresh; getWebFragment looks at
     * hostRef instead.
     */
    public WeakReference<QfqWebViewFragment> fragmentRef;

    /**
     * Only the host is stored here, so fragmentRef stays null until bindFragment is called.
     */
    public WebJsBridge(ActivityHost activityHost) {
        this.hostRef = new WeakReference<>(activityHost);
    }

    /**
     * 初始化窗口配置
     */
    @JavascriptInterface
    public void setupWebPageConfig(String config) {
        if (hostRef != null) {
            hostRef.get().setupWebPageConfig(config);
        }
    }

    @JavascriptInterface
    public static String getConfig() {
        // Hands the cached ad info string from AdUtils to the page as is.
        return AdUtils.getCachedAdInfo();
    }

    /**
     * 展示 Loading
     */
    @JavascriptInterface
    public void showLoading(String msg, String cancelable) {
        // Shows msg as a text tip on the activity resolved from the host.
        TipOverlay.getInstance().showTextOnActivity(getActivity(), msg);
    }

    /**
     * 隐藏 Loading
     */
    @JavascriptInterface
    public void hideLoading() {
        // Dismisses the tip from showLoading through the same singleton and activity lookup.
        TipOverlay.getInstance().dismissOnActivity(getActivity());
    }

    /**
     * 显示Toast, 1代表纯文本, 2和3代表浮层
     */
    @JavascriptInterface
    public void showToastWithType(int type, String tip) {
        // Type 1 shows a plain toast, 2 and 3 attach an overlay, and any other value does nothing.
        switch (type) {
            case 1:
                // Concatenating with an empty string turns a null tip into the text "null" instead
                // of passing null on.
                ToastUtil.showToastDefault(getActivity(), ""+tip);
                break;
            case 2:
            case 3:
                // Android runs JavascriptInterface methods off the UI thread, so view work is
                // posted with runOnUiThread.
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        View decorView = getActivity().getWindow().getDecorView();
                        ViewGroup content = (ViewGroup) decorView.findViewById(android.R.id.content);
                        // Without a content view, no overlay is attached.
                        if (content == null) return;
                        BaseOverlay progressOverlay = new ProgressOverlay();
                        progressOverlay.attachTo(content);
                        // The raw type, 2 or 3, is passed on, so the two cases differ only in what
                        // updateState does with it.
                        progressOverlay.updateState(type);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 打开网页模块
     */
    @JavascriptInterface
    public void openWebModuleWithType(int type, String url) {
        // This overload passes a null extra to AdDialogs.openWebModule; the three-argument form
        // passes its extra through.
        AdDialogs.openWebModule(type, url, null, getActivity());
    }

    /**
     * 打开网页模块
     */
    @JavascriptInterface
    public void openWebModuleWithType(int type, String url, String extra) {
        AdDialogs.openWebModule(type, url, extra, getActivity());
    }

    /**
     * 展示 AD 视频
     */
    @JavascriptInterface
    public void showVideoAdWithType(int type, String adCode, String ext) {
        // With ads switched off, the page still receives the close callback it would get after an
        // ad, with both arguments null.
        if (!AppUtils.isAdTurnOn()) {
            //广告开关没开 就不展示广告
            if (hostRef != null) hostRef.get().runScript(null, null);
            return;
        }
        dispatchAdAction(type, adCode, ext);
    }

    /**
     * Does nothing when no activity is available. Otherwise it switches on the UI thread: type 4
     * goes to loadAd, type 5 to showRewardAd, and other types are ignored. For example,
     * showVideoAdWithType(5, code, ext) ends in showRewardAd.
     */
    public final void dispatchAdAction(final int type, final String adCode, final String ext) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    switch (type) {
                        case 4:
                            loadAd(adCode, ext);
                            break;
                        case 5:
                            showRewardAd(adCode, ext);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * 加载广告，未命中时按回传的参数再请求一次
     *
     * @param adCode 广告位代码
     * @param ext    JSON 参数，可含 actionId 和 taskId
     */
    public final void loadAd(String adCode, String ext) {
        // Both IDs default to empty strings. optString also yields an empty string for a missing
        // key, and malformed ext JSON is only logged, so the request still goes out.
        String actionId = "";
        String taskId = "";
        if (!AppUtils.isBlankString(ext)) {
            try {
                JSONObject jsonObject = new JSONObject(ext);
                actionId = jsonObject.optString("actionId");
                taskId = jsonObject.optString("taskId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The accepted size is fixed at 1080x1920, and the user id comes from AdSdkManager's model
        // id.
        AdConfig adRequestConfig =
                new AdConfig.Builder().adCode(adCode).adViewAcceptedSize(1080, 1920)
                        .userId(AdSdkManager.getInstance().getModelId())
                        .actionId(actionId)
                        .taskId(taskId)
                        .build();
        final AdRequest adRequest = AdManager.getInstance().createRewardVideoLoaderDefault(adRequestConfig, getActivity());
        // If no loader can be created, the host is closed and no listener is set.
        if (adRequest == null) {
            if (hostRef != null) hostRef.get().close();
            return;
        }
        adRequest.setListener(new AdRequestListener() {
            // Holds the value reported by onAdShow, which becomes the second argument to runScript
            // on close; it stays null if the ad closes without a show callback.
            String extra;

            @Override
            public void onAdShow(String tt) {
                this.extra = tt;
            }

            @Override
            public void onRewardVerify() {

            }

            @Override
            public void onDownloadFinished() {
            }

            @Override
            public void onInstalled() {
            }

            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onSkippedVideo() {
            }

            @Override
            public void onError(int missType, String missMsg, String adStr2, String requestFromWhere) {
                // A failed reward load is retried once through loadAdRequest with the same config,
                // passing adStr2 as the ad type and requestFromWhere as ext. The retry's own error
                // handler closes the host, so there is at most one fallback.
                loadAdRequest(adRequestConfig, adStr2, requestFromWhere);
            }

            @Override
            public void onDownloadFailed(int errorCode, String message) {
            }

            @Override
            public void onAdClose(String tt) {
                if (hostRef != null) {
                    hostRef.get().runScript(tt, extra);
                }
            }
        });
    }

    /**
     * Second-stage request built by createVideoLoader from the given ad type and ext. A null
     * loader closes the host, as in loadAd.
     */
    public final void loadAdRequest(final AdConfig adRequestConfig,
                               String adType, String ext) {
        final AdRequest adRequest = AdManager.getInstance().createVideoLoader(adRequestConfig, adType, ext, getActivity());
        if (adRequest == null) {
            if (hostRef != null) hostRef.get().close();
            return;
        }
        adRequest.setListener(new AdRequestListener() {
            String extra;

            @Override
            public void onAdShow(String extra) {
                this.extra = extra;
            }

            @Override
            public void onRewardVerify() {

            }

            @Override
            public void onDownloadFinished() {
            }

            @Override
            public void onInstalled() {
            }

            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onSkippedVideo() {
            }

            @Override
            public void onError(int missType, String missMsg, String adStr2, String requestFromWhere) {
                // An error at this stage ends the flow by closing the host rather than retrying
                // again.
                if (hostRef != null) {
                    hostRef.get().close();
                }
            }

            @Override
            public void onDownloadFailed(int errorCode, String message) {
            }

            @Override
            public void onAdClose(String tt) {
                if (hostRef != null) {
                    // On close, the page receives the close value plus the value stored from
                    // onAdShow.
                    hostRef.get().runScript(tt, extra);
                }
            }
        });
    }

    /**
     * 加载全屏广告
     *
     * @param adCode 广告位代码
     * @param ext    JSON 参数，可含 actionId 和 taskId
     */
    public final void showRewardAd(String adCode, String ext) {
        // ext is parsed the same way as in loadAd: empty-string defaults, and malformed JSON is
        // only logged.
        String actionId = "";
        String taskId = "";
        if (!AppUtils.isBlankString(ext)) {
            try {
                JSONObject jsonObject = new JSONObject(ext);
                actionId = jsonObject.optString("actionId");
                taskId = jsonObject.optString("taskId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        AdConfig adRequestConfig =
                new AdConfig.Builder().adCode(adCode).adViewAcceptedSize(1080, 1920)
                        .userId(AdSdkManager.getInstance().getModelId())
                        .actionId(actionId)
                        .taskId(taskId)
                        .build();

        FullScreenAdLoader adRequest = AdManager.getInstance().createFullScreenLoader(adRequestConfig, getActivity());
        // A null full-screen loader returns without closing the host, unlike both video loader
        // paths.
        if (adRequest == null) {
            return;
        }
        adRequest.setCallback(new FullScreenAdLoader.InterstitialCallback() {

            String extra;

            @Override
            public void onAdShow(String extra) {
                this.extra = extra;
            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onAdClose(String tt) {
                if (hostRef != null) {
                    hostRef.get().runScript(tt, extra);
                }
            }

            @Override
            public void onError(int i, String s) {
                // A full-screen ad error closes the host with no fallback request.
                if (hostRef != null)
                    hostRef.get().close();
            }

        });
    }

    /**
     * 展示浮窗弹框
     *
     * @param data JSON 格式的弹窗数据
     */
    @JavascriptInterface
    public void openExpPopDialog(String fromUrl, String data) {
        try {
            // data is parsed into an AdDialogInfo, fromUrl is attached, and the object is handed
            // to PackRewardActivity under "ext_popwindow_model". Any exception, including bad
            // JSON, is logged, and no activity is started.
            JSONObject jsonObject = new JSONObject(data);
            AdDialogInfo adInfo = new AdDialogInfo();
            adInfo.jsonToObject(jsonObject);
            adInfo.fromUrl = fromUrl;

            Intent intent = new Intent();
            intent.putExtra("ext_popwindow_model", adInfo);
            intent.setClass(getActivity(), PackRewardActivity.class);
            getActivity().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按照给定的类型和数据展示弹窗
     */
    @JavascriptInterface
    public void openDialogWithType(final int type, final String data, final String ds) {
        // The type, data and ds values are passed unchanged to AdDialogs with the current
        // activity.
        AdDialogs.openDialog(type, data, getActivity(), ds);
    }

    @JavascriptInterface
    public void pullVideoWithDialog(int result, String info) {
        if (hostRef == null) return;
        // Relays the page's result code and info string to the host's sendResult.
        hostRef.get().sendResult(result, info);
    }

    /**
     * 广告开关打开时上报埋点事件
     */
    @JavascriptInterface
    public void track(String key, String dataStr) {
        try {
            // Events are sent only when an ad config exists and its turn value is above zero.
            // Malformed dataStr JSON is dropped silently.
            if (AdSdkManager.getInstance().getAdConfig() == null)
                return;

            if (AdSdkManager.getInstance().getAdConfig().getTurn() > 0) {
                TrackingHelper.trackEvent2(key, new JSONObject(dataStr));
            }
        } catch (JSONException ignore) {
            // ignore
        }
    }

    @JavascriptInterface
    public void trackStrict(String key, String dataStr) {
        try {
            // Unlike track, there is no turn check here; the event is sent with the flag true, and
            // any exception is swallowed.
            TrackingHelper.trackEventSafe(key, new JSONObject(dataStr), true);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * 打开插屏广告
     */
    @JavascriptInterface
    public void openInteractionDialog(final String data, final int type, String ext) {
        String actionId = "";
        String taskId = "";
        // Defaults to true, so a blank or malformed ext still launches AdLaunchActivity. Only an
        // explicit {"launchActivity":false} shows the ad in place.
        boolean launchActivity = true;
        if (!AppUtils.isBlankString(ext)) {
            try {
                JSONObject jsonObject = new JSONObject(ext);
                actionId = jsonObject.optString("actionId");
                taskId = jsonObject.optString("taskId");
                launchActivity = jsonObject.optBoolean("launchActivity", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (launchActivity) {
            // AdLaunchActivity receives the ad code as "code", along with type, actionId and
            // taskId.
            Intent intent = new Intent();
            intent.putExtra("type", type);
            intent.putExtra("code", data);
            intent.putExtra("actionId", actionId);
            intent.putExtra("taskId", taskId);
            intent.setClass(getActivity(), AdLaunchActivity.class);
            getActivity().startActivity(intent);
            return;
        }
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The in-place config carries only the ad code and the interaction type.
                AdConfig config =
                        new AdConfig.Builder().adCode(data).interactionType(type).build();
                InteractionAd adRequest = AdManager.getInstance().createInteractionAd(config, getActivity());
                if (adRequest == null) {
                    return;
                }
                // The listener callbacks are empty, so the page gets no result from the in-place
                // interaction ad.
                adRequest.show(null, new InteractionAd.InteractionAdListener() {

                    @Override
                    public void onError(int i, String s) {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onDismiss() {

                    }

                });
            }
        });
    }

    @JavascriptInterface
    public void stopPullToRefresh() {
        // When the host activity is a WebViewActivity2, its refresh spinner is stopped on the UI
        // thread. The bound fragment is handled separately below, so both can be stopped in one
        // call.
        if (getActivity() instanceof WebViewActivity2) {
            final WebViewActivity2 tmp = (WebViewActivity2) getActivity();
            tmp.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (tmp.getSwipeRefreshLayout() != null) {
                        tmp.getSwipeRefreshLayout().setRefreshing(false);
                    }
                }
            });
        }
        if (fragmentRef != null && fragmentRef.get() != null) {
            if (fragmentRef.get() instanceof QfqWebViewFragment) {
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        QfqWebViewFragment tmp1 = fragmentRef.get();
                        // The fragment is read again inside the runnable because the runnable runs
                        // later on the UI thread.
                        if (fragmentRef.get().getSwipeRefreshLayout() != null) {
                            fragmentRef.get().getSwipeRefreshLayout().setRefreshing(false);
                        }
                    }
                });
            }
        }
    }

    @JavascriptInterface
    public void pullToRefreshNative(boolean refreshEnable) {
        // Passing true returns at once; only false triggers a reload of the activity's and/or the
        // host fragment's WebView.
        if (refreshEnable) {
            return;
        }
        if (getActivity() != null) {
            if (getActivity() instanceof WebViewActivity2) {
                final WebViewActivity2 tmp = (WebViewActivity2) getActivity();
                if (tmp.getWebView() != null) {
                    // View.post runs the reload on the UI thread, where WebView calls must be
                    // made.
                    tmp.getWebView().post(new Runnable() {

                        @Override
                        public void run() {
                            tmp.getWebView().reload();
                        }
                    });
                }
            }
        }

        if (getWebFragment() != null) {
            if (getWebFragment().getWebView() != null) {
                getWebFragment().getWebView().post(new Runnable() {

                    @Override
                    public void run() {
                        // getWebFragment is resolved again when the runnable runs, rather than
                        // captured at post time.
                        getWebFragment().getWebView().reload();
                    }
                });
            }
        }
    }

    @JavascriptInterface
    public void onQfqReady() {
        if (hostRef != null) {
            // The page's ready signal is forwarded to the host's reload2.
            hostRef.get().reload2();
        }
    }

    @JavascriptInterface
    public int getTurn() {
        // Returns the turn count from AdUtils for the page to read synchronously.
        return AdUtils.getTurnCount();
    }

    @JavascriptInterface
    public int getAdTurn() {
        return AdUtils.getAdTurn2();
    }

    @JavascriptInterface
    public String getDistinctId() {
        // Gives the page the Sensors Data analytics distinct ID of this install.
        return SensorsDataAPI.sharedInstance().getDistinctId();
    }

    /**
     * 格式化前端传入的参数
     */
    @JavascriptInterface
    public String formatParams(String ad) {
        // Returns the string produced by ParamFormatter for the page's raw parameter string.
        return ParamFormatter.format(ad);
    }

    /**
     * js特别代码，内部使用
     */
    @JavascriptInterface
    public void closeDialog(String abp) {
        AdDialogs.closeDialog(abp);
    }

    @JavascriptInterface
    public boolean isAdPopConfirm() {
        return AdDialogs.isAdPopConfirm();
    }

    /**
     * js特别代码，内部使用
     */
    @JavascriptInterface
    public void reinstallApk(String url, final String cb1, String ext) {
        // The event is reported before installing, with a return value of -1, which reportAdEvent
        // maps to an empty string.
        reportAdEvent(ext, "reinstallApk", url, -1);
        // The install context is the host activity when it is a WebViewActivity2; otherwise it is
        // the host fragment's activity.
        final boolean isWebViewActivity = getActivity() instanceof WebViewActivity2;
        AppUtils.installApk(isWebViewActivity ? getActivity() : getWebFragment().getActivity(), url, new ApkInstallCallback() {

            @Override
            public void onInstallResult(int result) {
                // The result reaches the page as a javascript: URL that calls cb1 with the result
                // quoted. For example, cb1 "onDone" and result 1 give javascript:QFQ:onDone('1').
                if (isWebViewActivity) {
                    ((WebViewActivity2) getActivity()).getWebView().loadUrl("javascript:QFQ:" + cb1 + "('" + (result) + "')");
                } else {
                    getWebFragment().getWebView().loadUrl("javascript:QFQ:" + cb1 + "('" + (result) + "')");
                }
            }
        });
    }

    @JavascriptInterface
    public int getStatusBarHeight() {
        // In dark mode, the measured status bar height is returned; otherwise StatusBarManager's
        // default height is returned.
        return StatusBarManager.getInstance().isDarkMode(getActivity().getWindow()) ?
                StatusBarManager.getInstance().getStatusBarHeight(getActivity().getWindow()) :
                StatusBarManager.getInstance().getDefaultStatusBarHeight(getActivity().getWindow());
    }

    public final Activity getActivity() {
        // Returns null when there is no host reference or the host has been collected; otherwise
        // the host's getActivity2.
        ActivityHost host = hostRef != null ? hostRef.get() : null;
        if (host != null) {
            return host.getActivity2();
        }
        return null;
    }

    public final QfqWebViewFragment getWebFragment() {
        if (hostRef != null) {
            // Returns the host itself when it is a QfqWebViewFragment, and null otherwise;
            // fragmentRef is not consulted.
            if (hostRef.get() instanceof QfqWebViewFragment) {
                return (QfqWebViewFragment) hostRef.get();
            }
        }
        return null;
    }

    public void bindFragment(QfqWebViewFragment fragment) {
        // Replaces any earlier binding with a new weak reference to the given fragment.
        this.fragmentRef = new WeakReference<>(fragment);
    }

    /**
     * 广告反馈上报
     */
    public void reportAdEvent(String id, String methodName, String pv, int rv) {
        try {
            // id is the JSON ext string; missing actionId, taskId or code fields become empty
            // strings. The return value maps negative to "", positive to "1" and zero to "0". Any
            // parse or reporting exception is logged, and nothing is reported.
            JSONObject j = new JSONObject(id);
            AdActionTracker.create().actionId((j.optString("actionId") == null ? "" : j.optString("actionId")))
                    .taskId((j.optString("taskId") == null ? "" : j.optString("taskId")))
                    .code((j.optString("code") == null ? "" : j.optString("code")))
                    .className("QFQ2019")
                    .methodName(methodName)
                    .paramValue(pv)
                    .returnValue((rv < 0 ? "" : (rv > 0 ? "1" : "0"))).report();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }

    }

}
