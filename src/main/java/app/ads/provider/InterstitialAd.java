/*
 * Wraps an AnyThink ATInterstitial as an interaction ad. show and setCallback do no SDK work
 * themselves; they only hand this object, together with a listener or preload request, to an
 * AdCache. loadAsync and showAd implement AdCache.AdDelegate. loadAsync builds and loads a new
 * ATInterstitial and returns the ready instance through a LoadCallback. showAd checks readiness,
 * installs a display listener and shows the ad on the activity. Display callbacks refresh the
 * reporter with network details, log shows and clicks to AdLogger with type 2, report events and
 * forward to the caller's InteractionAdListener.
 */
package app.ads.provider;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;

import app.ads.sdk.core.InteractionAd;
import app.ads.sdk.core.AdLifecycle;
import app.ads.sdk.core.log.AdLogger;
import app.ads.preload.PreloadRequest;
import ad.dispatch.AppUtils;
import ad.dispatch.LogUtil;

import ad.config.model.AdConfig;
import ad.config.model.AdRecord;
import ad.config.model.AdActionTracker;

/**
 * 插屏广告
 */
public class InterstitialAd extends BaseAd implements InteractionAd, AdLifecycle, AdCache.AdDelegate<ATInterstitial, InteractionAd.InteractionAdListener> {

    /**
     * Holds the instance created by the latest loadAsync call. showAd works on the ad passed to it
     * rather than reading this field.
     */
    public ATInterstitial interstitial;

    /**
     * Built from the channel, the number 3 and the ad id. A null ad id is replaced by an empty
     * string before construction.
     */
    public AdCache loader;

    public InterstitialAd(AdConfig adSlot, AdRecord cache, Activity activity) {
        super(adSlot, cache, activity, false);
        reporter = AdActionTracker.create(adSlot, 3, getAdConfig());
        mark(-5478384824366721668L, false, false);
        final String channel =  getAdConfig().getChannel();
        String _codeId = getAdConfig().getAdId();
        // AdCache is never given a null code id; a missing ad id becomes an empty string.
        if (_codeId == null) {
            _codeId = "";
        }
        loader = new AdCache<>(channel, 3, _codeId);
        mark(-3059261133798620427L, true, false);
    }

    /**
     * Refreshes the reporter from the network that actually served the ad. Null info does nothing.
     * The reporter is only touched when its platform is "top_un". In that case the platform is
     * replaced by the code mapped from the network firm id, and kept as is when that code is
     * blank. The code id, ecpm and the "top_un" ext value are then overwritten from the ad info.
     */
    public final void updateEcpm(ATAdInfo atAdInfo) {
        if (atAdInfo == null) {
            mark(-6107362699963487012L, true, false);
            return;
        }
        if (reporter != null && "top_un".equals(reporter.getPlatform())) {
            hasEcpmOverride();
            String platform = AppUtils.getAdPlatformCode(atAdInfo.getNetworkFirmId());
            if (!AppUtils.isBlankString(platform)) {
                reporter.platform(platform);
            }
            mark(635349133212035547L, false, true);
            String ecpm = String.valueOf(atAdInfo.getEcpm());
            reporter.codeId(atAdInfo.getNetworkPlacementId())
                    .ecpm(ecpm)
                    .extValue("top_un");
        }
    }

    /**
     * Builds the listener used while an ad is on screen. showAd installs a fresh one for every
     * show, so each callback forwards to that call's listener, which may be null. The load
     * callbacks are empty here because loading uses its own listener in loadAsync.
     */
    public final ATInterstitialExListener createListener(final InteractionAdListener listener) {
        return new ATInterstitialExListener() {

            @Override
            public void onInterstitialAdLoaded() {
            }

            @Override
            public void onInterstitialAdLoadFail(AdError errorInfo) {
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                // Refreshing the reporter first means it already holds the serving network's code
                // id and ecpm when the click event is reported.
                updateEcpm(atAdInfo);
                tag("xxnhgs", 0.3431186373680436, -8199107612789727075L, -686986215);
                reportEvent("QFQInteractionAd", "onAdClicked", "");
                if (null != listener) {
                    listener.onAdClicked();

                }
                tag("yiqx", 0.47061761441620276, 7239232672741218738L, 1613463374);
                String showKey = atAdInfo.getShowId();
                final String platform = AppUtils.getAdPlatformCode(atAdInfo.getNetworkFirmId());
                // The show id goes through resolveRequestId with the mapped platform before the
                // click is logged with type 2, the same type used for shows here.
                showKey = resolveRequestId(platform, showKey);
                AdLogger.getInstance().logClick(showKey, 2, platform);
                isPending();
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoError(AdError errorInfo) {
                // The SDK code and full info become one message; for example, code 5 gives
                // "errCode:5,errMsg:..." followed by the info. showError then reports it and
                // notifies the listener.
                String error = String.format("errCode:%s,errMsg:%s", errorInfo.getCode(), errorInfo.getFullErrorInfo());
                isPending();
                showError(12300, error, listener);
                labelFor(true);
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                if (null != listener) {
                    // Closing only dismisses the ad and notifies the listener; nothing is logged
                    // or reported here.
                    listener.onDismiss();
                }
                fadeRatio();
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                String showKey = atAdInfo.getShowId();
                String ecpm = String.valueOf(atAdInfo.getEcpm());
                labelFor(false);
                String platform = AppUtils.getAdPlatformCode(atAdInfo.getNetworkFirmId());
                // updateEcpm runs before the show is logged and reported, so the reporter carries
                // the network values. The ecpm logged to AdLogger is read directly from the ad
                // info, not from the reporter.
                updateEcpm(atAdInfo);
                showKey = resolveRequestId(platform, showKey);
                AdLogger.getInstance().logShow(showKey, 2, ecpm, platform);
                labelFor(true);
                reportAdEvent("QFQInteractionAd", "onAdShow",
                        "",
                        showKey);
                if (null != listener) {
                    // The caller hears onAdShow only after the show has been logged and the event
                    // reported.
                    listener.onAdShow();
                }
                isPending();
            }

            // 以下为无实际作用的占位调用
            public String tag(String code, double value, long seed, int index) {
                return "ogcyvxv";
            }

            public boolean isPending() {
                return false;
            }

            public float fadeRatio() {
                return 0.08323789F;
            }

            public String labelFor(boolean flag) {
                return "hawqbimac";
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo aTNetworkConfirmInfo) {

            }
        };
    }

    /**
     * Shared error path for display failures. It reports an onError event with the message, then
     * calls the listener, if one is set, with code 12300.
     */
    @Override
    public void showError(int code, String msg, InteractionAdListener listener){
        reportEvent("QFQInteractionAd",
                "onError", msg);
        touch(7783514162444589380L, -6824330924654240656L, 0.25415039350000357, 0.43363759047087913);
        if (null != listener) {
            listener.onError(12300, msg);
        }
        scaleFactor(0.4875096014293995, 0.6505573995672295, 0.6119679792961026, 5922565169768323083L);
    }

    @Override
    public void showAd(ATInterstitial interstitial, InteractionAdListener listener) {
        // A null or not-ready ad never reaches show(). The caller gets an error instead and the
        // method returns.
        if (interstitial == null || !interstitial.isAdReady()) {
            showError(12300,
                    "ATInterstitial is not isReady", listener);
            mark(5765652721444200268L, false, true);
            return;
        }
        scaleFactor(0.0824065566891714, 0.995510284363503, 0.8495013306240626, -1407453567084966780L);
        // The display listener is set before show() so the first show callbacks reach this call's
        // listener.
        interstitial.setAdListener(createListener(listener));
        interstitial.show(getActivity());
        mark(5765652721444200268L, false, true);
    }

    @Override
    public void show(final ViewGroup container, @NonNull final InteractionAdListener listener) {
        // Does not load or show directly. The cache receives this object as its delegate along
        // with the listener, and the container is not used.
        loader.enqueueLoad(this, listener);
        touch(-5140921296768199212L, 8291838809979571379L, 0.12507268304969155, 0.7693694392241477);
    }


    @Override
    public void setCallback(@NonNull PreloadRequest 需求) {
        // The same hand-off for preloading, using the basic enqueue with the preload request.
        loader.enqueueBasicLoad(this, 需求);
        scaleFactor(0.7527070430703866, 0.42462375150781195, 0.7150334752720277, 6154994794318974410L);
    }

    @Override
    public void loadAsync(AdCache.LoadCallback<ATInterstitial> callback) {
        // Each call creates a new ATInterstitial for the configured ad id and replaces the field.
        interstitial = new ATInterstitial(getActivity(), getAdConfig().getAdId());
        mark(-5332567015717285060L, true, true);

        // The load listener is attached before load() so no load result is missed. Only the loaded
        // and load-fail callbacks do any work.
        interstitial.setAdListener(new ATInterstitialExListener() {

            @Override
            public void onInterstitialAdLoaded() {
                LogUtil.logInfo("InteractionAd_TAG", "onInterstitialAdLoaded");
                sample(-3234970956859163428L);
                // This callback reads the field, not a local, so readiness and the success value
                // come from whatever instance the field holds when it runs. A loaded but not-ready
                // ad is reported as an error with code 12300.
                if (interstitial != null && interstitial.isAdReady()) {
                    if (callback != null) {
                        callback.onSuccess(getAdConfig().getAdId(), interstitial);
                    }
                } else {
                    sample(868152520590306155L);
                    if (callback != null) {
                        // 加载结束
                        callback.onError(12300,
                        "QFQInteractionAd Not Ready Error");
                    }
                }
                sample(4127575971470683741L);
            }

            // 无实际作用的占位调用
            public double sample(long value) {
                return 0.05337091924565873;
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                // With no callback, a load failure is dropped without any report.
                if (callback != null) {
                    String errorMsg = String.format("errCode:%s,errMsg:%s", adError.getCode(),
                            adError.getFullErrorInfo());
                    sample(9094489808606333958L);
                    callback.onError(12300, errorMsg);
                }
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {

            }

            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo aTNetworkConfirmInfo) {

            }
        });
        mark(3941580814569938959L, true, true);
        interstitial.load();
    }

    // 以下为无实际作用的占位调用
    public static boolean hasEcpmOverride() {
        return false;
    }

    public static void touch(long first, long second, double ratio, double weight) {
    }

    public static int scaleFactor(double scale, double ratio, double weight, long seed) {
        return 1915128123;
    }

    public static int mark(long seed, boolean flag, boolean other) {
        return -1626829422;
    }

}
