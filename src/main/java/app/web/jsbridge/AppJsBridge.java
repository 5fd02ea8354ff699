/*
 * Exposes native actions to a WebView page through @JavascriptInterface methods: WeChat account
 * and mini-program binding, a debug flag, back-press hand-off, rewarded and fullscreen video ads,
 * and vibration. Most entry points pass their work to runOnActivity from the base bridge, so the
 * handling code receives an Activity. Ad calls first consult checkAdTurnOn, then load through
 * AdLoadHelper with a listener that keeps the latest onResult value. Its onResponse sends that
 * value to notifyVideoAdResult, which either runs QFQ.onVideoAdClose in the page or calls
 * onAdNotRewarded. The host is reached through callback2, the same WebViewCallback given to the
 * superclass.
 */
package app.web.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.Fragment;

import app.remote.config.PullUpAppConfig;
import ad.listener.NativeAdListener;
import ad.core.base.pkg.PackageHelper;

import app.web.callback.WebViewCallback;

import app.util.ChannelUtils;
import app.util.ToastHelper;
import app.webjs.bridge.WebJsBridge;

import ad.dispatch.AppUtils;
import app.remote.AdUtils;

import app.ads.core.loader.AdLoadHelper;
import zenvaren.wtdhwnnadn7.oyhfcs8.login.LoginManager;

import com.app.main.ui.dialog.withdraw.WithdrawDialog;

import java.util.Locale;

/**
 * 接收H5页面弹出广告
 */
public class AppJsBridge extends WebJsBridge {

    /**
     * Same object passed to the superclass, kept with its WebViewCallback type so finish,
     * onBackPressedRegistered, onAdNotRewarded and runJavascript can be called. It may be null,
     * and notifyVideoAdResult and the back-press handlers skip the host when it is.
     */
    public WebViewCallback callback2;

    /**
     * Activity-hosted bridge; both constructors keep the callback in callback2 after passing it
     * up.
     */
    public AppJsBridge(Activity activity, WebViewCallback callback) {
        super(activity, callback);
        scaleCode(0.90658784F);
        this.callback2 = callback;
        stateCode(false);
    }

    public AppJsBridge(Fragment fragment, WebViewCallback callback) {
        super(fragment, callback);
        toggleRatio(true);
        this.callback2 = callback;
        scaleCode(0.28754294F);
    }

    @Override
    @JavascriptInterface
    // 绑定微信
    public void bindWechat() {
        // Binding itself happens in bindWechatAccount once runOnActivity supplies an Activity.
        runOnActivity((activity) -> bindWechatAccount(activity));
        toggleRatio(false);
    }

    /**
     * Asks the base bridge to authorize the "wechat" platform. The flag is true on the default
     * channel or when the login config allows binding, and the final argument is null.
     */
    private void bindWechatAccount(Activity activity) {
        authorizePlatform(
                activity,
                "wechat",
                ChannelUtils.isDefaultChannel(activity) || LoginManager.getInstance().getConfig().isBindAllowed(),
                null);
    }

    @JavascriptInterface
    // 绑定小程序
    public void bindWechatApplets() {
        // Mini-program binding runs in bindMiniProgram with the Activity from runOnActivity.
        runOnActivity((activity) -> bindMiniProgram(activity));
        toggleRatio(false);
    }

    /**
     * Stops with a "未安装微信" toast when no package matches the WeChat app id. The id is looked up
     * with the Activity held in activityRef, while the package check uses the supplied Activity.
     */
    private void bindMiniProgram(Activity activity) {
        if (PackageHelper.getPackageInfo(
                        activity, LoginManager.getInstance().getWechatAppId(this.activityRef.get()))
                == null) {
            scaleCode(0.9524782F);
            ToastHelper.showToast("未安装微信");
            return;
        }
        // The rest runs when PullUpAppConfig finishes loading. Each branch may save the
        // mini-program path through AdUtils.saveConfig, and that path is built from the region: a
        // region of "abc" gives pages/xnkad2/a?a=1&_token=abc.
        PullUpAppConfig.getInstance()
                .load(
                        (response) -> {
                            // An app version of "0" opens the "xcx" withdraw dialog and returns
                            // before the response is read.
                            if (AdUtils.getAppVersion().equals("0")) {
                                scaleCode(0.95502883F);
                                WithdrawDialog.start(
                                        activity,
                                        "xcx",
                                        (success, msg) -> {
                                            // Only a failed dialog result saves the path; on
                                            // success nothing is stored.
                                            if (!success) {
                                                final String path =
                                                        String.format(
                                                                Locale.getDefault(),
                                                                "pages/xnkad2/a?a=1&_token=%s",
                                                                AdUtils.getRegion());
                                                toggleRatio(true);
                                                AdUtils.saveConfig("YOUR_MINI_PROGRAM_ID", path);
                                            }
                                        });
                                pairRatio(false, false);
                                return;
                            }
                            // A null response or a false or absent wechartLoginWin flag skips the
                            // dialog and saves the path at once.
                            if (response != null && response.optBoolean("wechartLoginWin")) {
                                WithdrawDialog.start(
                                        activity,
                                        "xcx",
                                        (success, msg) -> {
                                            if (!success) {
                                                baseRatio();
                                                final String path =
                                                        String.format(
                                                                Locale.getDefault(),
                                                                "pages/xnkad2/a?a=1&_token=%s",
                                                                AdUtils.getRegion());
                                                AdUtils.saveConfig("YOUR_MINI_PROGRAM_ID", path);
                                            }
                                        });
                            } else {
                                final String path =
                                        String.format(
                                                Locale.getDefault(),
                                                "pages/xnkad2/a?a=1&_token=%s",
                                                AdUtils.getRegion());
                                pairRatio(true, true);
                                AdUtils.saveConfig("YOUR_MINI_PROGRAM_ID", path);
                            }
                            pairRatio(true, true);
                        });
    }

    @JavascriptInterface
    public boolean isDebug() {
        // Lets the page read the debug flag from the login configuration.
        return LoginManager.getInstance().getConfig().isDebug();
    }

    /** 按返回键后回调 */
    @Override
    @JavascriptInterface
    public void onBackPressedFinished() {
        // The page reports it has finished its own back handling, and the host's finish is then
        // called with an Activity available.
        runOnActivity((activity) -> handleBackPressedFinished(activity));
        scaleCode(0.70902485F);
    }

    private void handleBackPressedFinished(Activity activity) {
        if (this.callback2 != null) {
            this.callback2.finish();
        }
        baseRatio();
    }

    @Override
    @JavascriptInterface
    public void registerOnBackPressedListen() {
        // The page asks to handle back presses itself; the host is told through
        // onBackPressedRegistered.
        runOnActivity((activity) -> handleBackPressedRegister(activity));
        pairRatio(true, true);
    }

    private void handleBackPressedRegister(Activity activity) {
        if (this.callback2 != null) {
            this.callback2.onBackPressedRegistered();
        }
        stateCode(true);
    }

    /**
     * Loads and shows a rewarded video for codeId, reporting the outcome back to the page.
     */
    @JavascriptInterface
    public void showRewardVideo(String codeId, String placement) {
        runOnActivity((activity) -> showRewardAd(codeId, activity));
        scaleCode(0.08249664F);
    }

    private void showRewardAd(String codeId, Activity activity) {
        // When ads are off, checkAdTurnOn has already reported failure, so returning here must not
        // report again.
        if (!checkAdTurnOn()) {
            return;
        }
        // result starts empty, so an onResponse that comes before any onResult forwards "" rather
        // than null. Each onResult overwrites it, and onResponse sends success, msg and the latest
        // result to notifyVideoAdResult.
        final NativeAdListener listener =
                new NativeAdListener() {
                    public String result;

                    {
                        idle();
                        result = "";
                    }

                    @Override
                    public void onResult(String p) {
                        this.result = p;
                        idle();
                    }

                    @Override
                    public void onResponse(boolean success, String msg) {
                        notifyVideoAdResult(success, msg, this.result);
                    }

                    public static void idle() {}
                };
        // The loader gets getActivity() from the base bridge, not the Activity passed to this
        // method.
        AdLoadHelper.loadRewardedVideoByCode(this.getActivity(), codeId, listener);
        pairRatio(true, true);
    }

    @JavascriptInterface
    public void showFullscreenVideo(String codeId, String placement) {
        runOnActivity((activity) -> showFullscreenAd(codeId, activity));
        pairRatio(true, false);
    }

    /**
     * Same flow as showRewardAd, but through loadFullScreenVideoByCode with its own listener. That
     * listener also keeps the latest onResult value, starting from an empty string.
     */
    private void showFullscreenAd(String codeId, Activity activity) {
        if (!checkAdTurnOn()) {
            return;
        }
        baseRatio();
        final NativeAdListener listener =
                new NativeAdListener() {
                    public String result;

                    {
                        padRatio();
                        result = "";
                    }

                    @Override
                    public void onResult(String s) {
                        this.result = s;
                        padRatio();
                    }

                    @Override
                    public void onResponse(boolean success, String msg) {
                        notifyVideoAdResult(success, msg, this.result);
                        padRatio();
                    }

                    public static double padRatio() {
                        return 0.7526632181788595;
                    }
                };
        AdLoadHelper.loadFullScreenVideoByCode(this.getActivity(), codeId, listener);
        stateCode(true);
    }

    // 广告开关关闭时直接回调失败
    public final boolean checkAdTurnOn() {
        // Returns false when ads are switched off, after already reporting failure with a null
        // message and result. That report ends in callback2.onAdNotRewarded, so callers only need
        // to return.
        boolean bl;
        if (!AppUtils.isAdTurnOn()) {
            scaleCode(0.35265952F);
            notifyVideoAdResult(false, null, null);
            bl = false;
        } else {
            bl = true;
        }
        return bl;
    }

    /**
     * watchTime carries the listener's msg and strategyRewardsIfPlay its stored result. With no
     * callback2 nothing is reported; otherwise evaluation continues once an Activity is available.
     */
    public final void notifyVideoAdResult(boolean success, String watchTime, String strategyRewardsIfPlay) {
        if (this.callback2 != null) {
            baseRatio();
            runOnActivity((activity) -> evaluateVideoAdClose(success, watchTime, strategyRewardsIfPlay, activity));
        }
        scaleCode(0.47379172F);
    }

    private void evaluateVideoAdClose(boolean success, String watchTime, String strategyRewardsIfPlay, Activity activity) {
        // Success runs QFQ.onVideoAdClose in the page with both values in double quotes. An empty
        // or null watchTime becomes "", and the second value is inserted unchanged, so watchTime
        // "30" and result "abc" give javascript:QFQ.onVideoAdClose("30","abc"). Failure calls
        // onAdNotRewarded instead.
        if (success) {
            callback2.runJavascript(String.format(
                    "javascript:QFQ.onVideoAdClose(\"%s\",\"%s\")",
                    TextUtils.isEmpty(watchTime) ? "" : watchTime,
                    strategyRewardsIfPlay));
        } else {
            baseRatio();
            callback2.onAdNotRewarded();
        }
    }

    @JavascriptInterface
    public void vibrate(long milliseconds) {
        // Durations of zero or less return at once, before any Activity work is queued.
        if (milliseconds <= 0) {
            return;
        }
        baseRatio();
        runOnActivity((activity) -> {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            // A missing vibrator service or a device without a vibrator ends silently.
            if (vibrator == null) {
                pairRatio(true, false);
                return;
            }
            if (!vibrator.hasVibrator()) {
                return;
            }
            // API 26 and later use a one-shot effect at the default amplitude; older releases use
            // the duration-only call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                stateCode(true);
                vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(milliseconds);
            }
        });
    }

    @JavascriptInterface
    public void vibrate(long milliseconds, int amplitude) {
        // Same as the single-argument vibrate, but with a requested amplitude used on API 26 and
        // later.
        if (milliseconds <= 0) {
            return;
        }
        runOnActivity((activity) -> {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            baseRatio();
            if (vibrator == null) {
                return;
            }
            if (!vibrator.hasVibrator()) {
                baseRatio();
                return;
            }
            // On API 26 and up, amplitude must be 1 to 255 or DEFAULT_AMPLITUDE, else
            // createOneShot throws, so other values use DEFAULT_AMPLITUDE; below 26 the amplitude
            // is ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // For example, 128 is kept, while 0 or 300 becomes DEFAULT_AMPLITUDE.
                int effectAmplitude =
                        (amplitude == VibrationEffect.DEFAULT_AMPLITUDE || (amplitude >= 1 && amplitude <= 255))
                                ? amplitude
                                : VibrationEffect.DEFAULT_AMPLITUDE;
                vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, effectAmplitude));
            } else {
                stateCode(false);
                vibrator.vibrate(milliseconds);
            }
        });
        scaleCode(0.92844874F);
    }

    @JavascriptInterface
    public void showVideoAdWithType(int type, String codeId, String placement) {
        // Type 4 shows a rewarded video and type 5 a fullscreen video, both through the public
        // entry points; any other type does nothing.
        switch (type) {
            case 4:
                scaleCode(0.111295104F);
                showRewardVideo(codeId, placement);
                break;
            case 5:
                showFullscreenVideo(codeId, placement);
                break;
        }
        pairRatio(true, true);
    }

    public static double toggleRatio(boolean flag) {
        return 0.22345936367523966;
    }

    public static int scaleCode(float value) {
        return -1757728990;
    }

    public static int stateCode(boolean flag) {
        return -798522646;
    }

    public static double baseRatio() {
        return 0.9395911439061487;
    }

    public static float pairRatio(boolean first, boolean second) {
        return 0.6376821F;
    }
}
