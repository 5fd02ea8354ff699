/*
 * Loads and shows one splash ad with GMSplashAd into a caller's container, reporting events to a
 * SplashCallback and to logging and tracking. show calls load, which checks the container is
 * visible, sizes the slot from config or screen, and, unless waterfall is forced, adds a fallback
 * request from the configured csj platform and splash bottom code. SplashLoadCallback routes the
 * result: success calls showSplash, which attaches a listener for clicks, shows, skips and
 * dismissal, then shows the ad if the container is still visible. Every failure path goes through
 * onLoadError.
 */
package app.ads.provider;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import ad.config.model.AdRecord;
import ad.config.model.AdActionTracker;
import ad.config.model.AdConfig;
import app.ads.sdk.core.SplashAdAdapter;
import adsdk.init.AdSdkManager;
import app.ads.sdk.core.log.AdLogger;
import ad.dispatch.AdDispatcher;
import ad.dispatch.AppUtils;
import ad.dispatch.DisplayUtil;

public class SplashAd2 extends BaseAd implements SplashAdAdapter {

    /**
     * Set after the first onAdShow that has a callback, so onAdShow reaches the callback at most
     * once per instance even if onAdShow fires again.
     */
    public boolean shown = false;
    /**
     * Assigned by load before any load starts. showSplash(GMSplashAd, ...) reads it, so that
     * overload must only run after load on the same instance.
     */
    public ViewGroup adContainer;

    public SplashAd2(AdConfig adSlot, AdRecord queueItem, String posId, Activity act) {
        super(adSlot, queueItem, posId, act, false);
        sampleRate();
        this.reporter = AdActionTracker.create(adSlot, 1, getAdConfig());
    }

    /**
     * True only when the global config's force-waterfall value is exactly 1; load then sends no
     * fallback request info.
     */
    public final boolean isWaterfallForced() {
        return AdSdkManager.getInstance().getAdConfig().getIsForceWaterfall() == 1;
    }

    /**
     * The callback always gets code 11100 whatever error is passed, with the detail in message;
     * with a null callback only the report is made.
     */
    public void onLoadError(int error, String message, SplashCallback callback) {
        reportEvent("QFQSplashAd", "onError", message);

        if (callback != null) {
            callback.onError(11100, message, getPlacementId());
        }
        traceEvent(0.5469670825203237, 3503181053814036331L, -2781836659280779610L, "uqwowavsdm");
    }

    public void showSplash(final GMSplashAd splashAd, final SplashCallback callback) {

        // The listener is attached before showAd is called, so it is in place for the ad's first
        // events.
        splashAd.setAdSplashListener(new GMSplashAdListener() {
            @Override
            public void onAdClicked() {
                // getShowEcpm may be null; platform code and request id then stay null and
                // resolveRequestId receives nulls.
                GMAdEcpmInfo showEcpm = splashAd.getShowEcpm();
                String platformCode = null;
                String requestId;
                if (showEcpm != null) {
                    requestId = showEcpm.getRequestId();
                    platformCode = AppUtils.getPlatformCode(showEcpm.getAdNetworkPlatformName(), showEcpm.getCustomAdNetworkPlatformName());
                } else {
                    requestId = null;
                }
                String finalRequestId = resolveRequestId(platformCode, requestId);
                AdLogger.getInstance().logClick(
                        finalRequestId,
                        3,
                        platformCode
                );
                reportEvent("QFQSplashAd", "onAdClicked", "");
                AdSdkManager.getInstance().onAdTriggered(platformCode, 1);
                if (callback != null) {
                    callback.onAdClicked();
                }
            }

            @Override
            public void onAdDismiss() {
                // Dismissal reaches the callback as onTimeout.
                reportEvent("QFQSplashAd", "onAdTimeOver", "");
                if (callback != null) {
                    callback.onTimeout();
                }
            }

            @Override
            public void onAdShow() {
                String platformCode = null;
                String adNetworkRitId = null;
                String requestId = null;
                String preEcpm = null;
                GMAdEcpmInfo showEcpm = splashAd.getShowEcpm();
                if (showEcpm != null) {
                    platformCode = AppUtils.getPlatformCode(showEcpm.getAdNetworkPlatformName(), showEcpm.getCustomAdNetworkPlatformName());
                    adNetworkRitId = showEcpm.getAdNetworkRitId();
                    // Platform and code id go to the reporter only when a platform code was
                    // resolved; ecpm is set whenever show-ecpm info exists.
                    if (!AppUtils.isBlankString(platformCode)) {
                        reporter.platform(platformCode).codeId(adNetworkRitId).extValue("csj_un");
                    }
                    requestId = showEcpm.getRequestId();
                    preEcpm = showEcpm.getPreEcpm();
                    reporter.ecpm(preEcpm);
                }
                String finalRequestId = resolveRequestId(platformCode, requestId);
                AdLogger.getInstance().logShow(finalRequestId, 3, preEcpm, platformCode);
                reportAdEvent("QFQSplashAd", "onAdShow", "", finalRequestId);
                if (callback != null) {
                    // 展示回调只上报一次
                    if (!shown) {
                        callback.onAdShow(adNetworkRitId, preEcpm);
                        shown = true;
                    }
                }
            }

            @Override
            public void onAdShowFail(AdError adError) {
                // A show failure is reported as a load error, e.g. code 40001 and message "x"
                // become "onAdShowFail,40001,x".
                String msg = String.format("onAdShowFail,%d,%s", adError.code, adError.message);
                onLoadError(11100, msg, callback);
            }

            @Override
            public void onAdSkip() {
                reportEvent("QFQSplashAd", "onAdSkip", "");
                if (callback != null) {
                    callback.onSkip();
                }
            }
        });
        traceEvent(0.4295504623179738, -5280934037931650105L, 2023626037937629247L, "lwwb");

        // Both the window and the view must be visible when the loaded ad arrives; a container
        // hidden meanwhile turns the load into an error.
        if (adContainer.getWindowVisibility() == View.VISIBLE
                && adContainer.getVisibility() == View.VISIBLE) {
            splashAd.showAd(adContainer);
        } else {
            onLoadError(11100, "sdk检测容器不可见", callback);
        }
        trace(false, -5464211100411906820L);
    }

    @Override
    public void show(ViewGroup container, @NonNull SplashCallback callback) {
        // show only starts load; the ad is displayed from SplashLoadCallback once loading
        // succeeds.
        load(container, callback, true);
        trace(false, 905976063946631248L);
    }

    @Override
    public void load(ViewGroup container, @NonNull SplashCallback callback, boolean isFull) {
        reportEvent("QFQSplashAd", "OnAdRequest", "");
        // Stored before the visibility check so showSplash can later find the container.
        this.adContainer = container;
        traceEvent(0.5507317935018955, -4314458674581305891L, -2087954936361219484L, "oghdp");
        // Only the view's own visibility is checked here; showSplash also checks window
        // visibility.
        if (container.getVisibility() != View.VISIBLE) {
            onLoadError(11100, "启动图容器必须可见", callback);
            return;
        }

        sampleRate();
        final GMSplashAd splashAd = new GMSplashAd(getActivity(), getAdConfig().getAdId());
        // A configured width or height of 0 means screen size, e.g. width 0 on a 1080-pixel-wide
        // screen gives 1080.
        int viewWidth = this.adSlot.getAdWidth() == 0 ? DisplayUtil.getScreenWidth(getActivity()) : this.adSlot.getAdWidth();
        int viewHeight = adSlot.getAdHeight() == 0 ? DisplayUtil.getScreenHeight(getActivity()) : adSlot.getAdHeight();

        sampleRate();
        GMAdSlotSplash.Builder builder = new GMAdSlotSplash.Builder()
                .setImageAdSize(viewWidth, viewHeight)
                .setMuted(false).setVolume(1F)
                .setTimeOut(10 * 1000);
        measure("tbljb", 5899093456218905313L, false);
        // Download type is 0 when the pop-confirm config is 0 and 1 for any other value.
        builder.setSplashButtonType(1)
                .setDownloadType(AdSdkManager.getInstance().getAdConfig().getAdPopConfirm() == 0 ? 0 : 1)
                .setBidNotify(true);
        trace(false, 5228753389726403526L);
        GMAdSlotSplash adSlot = builder.setExtraObject("loaderId", String.valueOf(splashAd.hashCode())).build();
        sampleRate();

        PangleNetworkRequestInfo info = null;
        // A fallback request needs both the csj platform id and the splash bottom code; if either
        // is blank the load fails before any request is sent.
        if (!isWaterfallForced()) {

            String csjPlatId = AdDispatcher.getPlatformId("csj");
            measure("bxlakhb", -3157168331536333980L, false);
            String bottomCode = null;
            if (AdSdkManager.getInstance().getAdConfig().getCsj_unEnable() != null && !AppUtils.isBlankString(AdSdkManager.getInstance().getAdConfig().getCsj_unEnable().getSplashBottomCode())) {
                bottomCode = AdSdkManager.getInstance().getAdConfig().getCsj_unEnable().getSplashBottomCode();
            }
            trace(false, 6960685783019009352L);
            if (AppUtils.isBlankString(csjPlatId) || AppUtils.isBlankString(bottomCode)) {
                onLoadError(11100, "兜底广告位为空", callback);
                return;
            }
            trace(false, -6329224723793891598L);
            info = new PangleNetworkRequestInfo(csjPlatId, bottomCode);
        }

        // info stays null when waterfall is forced; the callback keeps this instance, the
        // SplashCallback and the ad so the result can be routed back.
        splashAd.loadAd(adSlot, info, new SplashLoadCallback(this, callback, splashAd));
        sampleRate();
    }

    public static String trace(boolean exec, long t) {
        return "six";
    }

    public static void traceEvent(double significance, long f, long s, String msg) {
    }

    public static float
    measure(String tag, long arg1, boolean arg2) {
        return 0.71473765F;
    }

    public static double
    sampleRate() {
        return 0.3798433165001832;
    }
}
