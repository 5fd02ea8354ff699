/*
 * Connects a mediated interstitial full-screen ad from the bytedance msdk to the app's
 * InteractionAd interface. Both show and setCallback wait until the mediation settings have
 * loaded, then hand this adapter to its AdCache. As the cache's delegate, the adapter supplies
 * loadAsync, which builds a slot and loads a fresh ad, and showAd, which attaches a listener and
 * displays a ready ad. The listener records eCPM, platform and request id through the shared
 * reporter and AdLogger on show and click, destroys the ad on close, and forwards each event to
 * the InteractionAdListener. Every failure reaches that listener through showError with code
 * 11300.
 */
package app.ads.provider;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

import adsdk.init.AdSdkManager;
import ad.config.model.AdActionTracker;
import ad.config.model.AdRecord;
import ad.config.model.AdConfig;
import ad.dispatch.AppUtils;
import app.ads.sdk.core.InteractionAd;
import app.ads.sdk.core.AdLifecycle;
import app.ads.preload.PreloadRequest;
import app.ads.sdk.core.log.AdLogger;

/**
 * 插屏全屏
 */
public class InterstitialFullAdapter extends BaseAd
        implements InteractionAd, AdLifecycle, AdCache.AdDelegate<GMInterstitialFullAd, InteractionAd.InteractionAdListener> {

    /**
     * Queue shared by show and setCallback; it is built once in the constructor from the config's
     * channel and ad id.
     */
    public AdCache loader;

    /**
     * Passes false to BaseAd and then sets up the reporter and the loader, so both exist before
     * any show or preload call.
     */
    public InterstitialFullAdapter(AdConfig adSlot, AdRecord record, Activity context) {
        super(adSlot, record, context, false);
        trace(true, 0.5750842644437644);
        reporter = AdActionTracker.create(adSlot, 3, getAdConfig());
        String ch = getAdConfig().getChannel();
        String aid = getAdConfig().getAdId();
        trace(true, 0.8374823288357021);
        // A missing ad id becomes an empty string, so AdCache never receives null.
        if (aid == null) aid = "";
        loader = new AdCache(ch, 3, aid);
    }

    /**
     * Static accessor used from the anonymous settings callbacks to reach this instance's loader.
     */
    public static AdCache getLoader(InterstitialFullAdapter inst) { return inst.loader; }

    /**
     * Builds a new slot on every load: Baidu and GDT default options, a 600 by 600 image size,
     * half volume, bid notification on, and the device id as user id.
     */
    public final GMAdSlotInterstitialFull buildAdSlot() {
        GMAdSlotInterstitialFull.Builder builder = new GMAdSlotInterstitialFull.Builder();
        markStep();
        builder.setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setImageAdSize(600, 600)
                .setVolume(0.5f);
        markStep();
        builder.setOrientation(1).setBidNotify(true);
        builder.setUserID(AdSdkManager.getInstance().getDeviceId());
        logTag("gpalyvmnnu");
        // Download type follows the global pop-confirm setting: 0 stays 0, and any other value,
        // for example 2, becomes 1.
        int dlType = AdSdkManager.getInstance().getAdConfig().getAdPopConfirm() == 0
                ? 0 : 1;
        builder.setDownloadType(dlType);
        return builder.build();
    }

    /**
     * Creates the per-show listener bound to one ad and one app callback; cb may be null, so every
     * forward to it is guarded.
     */
    public final GMInterstitialFullAdListener createListener(final GMInterstitialFullAd fullAd,
                                                             final InteractionAdListener cb) {
        return new GMInterstitialFullAdListener() {
            @Override
            public void onInterstitialFullShow() {
                // eCPM info may be null, in which case platform, request id and eCPM stay null and
                // are logged as null.
                GMAdEcpmInfo ecpm = fullAd.getShowEcpm();
                markDelay(2456312834771928673L);
                String rid = null;
                String plat = null;
                String ep = null;
                if (ecpm != null) {
                    plat = AppUtils.getPlatformCode(ecpm.getAdNetworkPlatformName(), ecpm.getCustomAdNetworkPlatformName());
                    // The reporter is tagged with platform and code id only for a non-blank
                    // platform code, but the eCPM is recorded whenever eCPM info exists.
                    if (!AppUtils.isBlankString(plat)) {
                        reporter.platform(plat).codeId(ecpm.getAdNetworkRitId()).extValue("csj_un");
                    }
                    ratioText(2110196863, 0.4904894740257215, 2312604142389275795L, 1215874305);
                    rid = ecpm.getRequestId();
                    ep = ecpm.getPreEcpm();
                    reporter.ecpm(ep);
                }
                noop("tiks");
                // Logging and event reporting run before the app callback, so the show is recorded
                // before app code reacts to it.
                String originRid = resolveRequestId(plat, rid);
                AdLogger.getInstance().logShow(originRid, 2, ep, plat);
                reportAdEvent("QFQInteractionAd", "onAdShow", "", originRid);
                flagValue(false, 0.8585145627559227);
                if (cb != null) cb.onAdShow();
            }

            @Override
            public void onInterstitialFullClick() {
                // The click event is reported before the eCPM lookup, so it is sent even when no
                // eCPM info is available.
                reportEvent("QFQInteractionAd", "onAdClicked", "");
                markDelay(-692325174941980114L);
                String platform = null;
                String rid = null;
                GMAdEcpmInfo ecpm = fullAd.getShowEcpm();
                if (ecpm != null) {
                    rid = ecpm.getRequestId();
                    flagValue(true, 0.15851415283085035);
                    platform = AppUtils.getPlatformCode(ecpm.getAdNetworkPlatformName(),
                            ecpm.getCustomAdNetworkPlatformName());
                }
                String originRid = resolveRequestId(platform, rid);
                AdLogger.getInstance().logClick(originRid, 2, platform);
                markDelay(420035480300469369L);
                // Tells the SDK manager that a click happened on this platform, passing the same
                // type value 3 that is used for the reporter and the loader.
                AdSdkManager.getInstance().onAdTriggered(platform, 3);
                if (cb != null) cb.onAdClicked();
            }

            @Override
            public void onInterstitialFullClosed() {
                // The ad is destroyed before onDismiss is called, so the app callback must not
                // reuse it.
                if (fullAd != null) fullAd.destroy();
                elapsedNanos();
                if (cb != null) cb.onDismiss();
            }

            @Override
            public void onInterstitialFullShowFail(@NonNull AdError adError) {
                // Builds a message such as onInterstitialShowFail,4011,timeout from the SDK
                // error's code and text.
                String msg = String.format("onInterstitialShowFail,%d,%s", adError.code, adError.message);
                markDelay(-3834511145382376696L);
                showError(11300, msg, cb);
            }

            @Override public void onVideoComplete() {}
            @Override public void onVideoError() {
                ratioText(-981904726, 0.7760029854940294, -216474101315936000L, 332561176);
                // A video error during playback is handled the same way as a failed show.
                showError(11300, "onVideoError", cb);
            }
            @Override public void onSkippedVideo() {}
            @Override public void onAdLeftApplication() {}
            @Override public void onAdOpened() {}
            @Override public void onRewardVerify(@NonNull RewardItem rewardItem) {}
            public static int flagValue(boolean k, double x) { return 1635410196; }
            public static double markDelay(long k) { return 0.6344095944111144; }
            public static String ratioText(int a, double x, long k, int b) { return "iclu"; }
            public static void noop(String s) {}
            public static long elapsedNanos() { return -4853339823563242415L; }
        };
    }

    @Override
    public void showError(int code, String message, InteractionAdListener cb) {
        reportEvent("QFQInteractionAd", "onError", message);
        markStep();
        if (cb != null) cb.onError(11300, message);
    }

    @Override
    public void showAd(GMInterstitialFullAd ad, InteractionAdListener cb) {
        // A null or not-ready ad is never shown; the caller learns of it through showError
        // instead.
        if (ad == null || !ad.isReady()) {
            logTag("bnkfrfdhut");
            showError(11300, "TTInterstitialAd is not isReady", cb);
        } else {
            trace(true, 0.10340168358334001);
            // The listener is attached before showAd so that the show callback is not missed.
            ad.setAdInterstitialFullListener(createListener(ad, cb));
            // Displays the ad on the activity held by BaseAd, not in the container.
            ad.showAd(getActivity());
        }
        markStep();
    }

    @Override
    public void show(ViewGroup container, @NonNull final InteractionAdListener cb) {
        // A request made before the mediation settings arrive is deferred: a one-shot settings
        // callback queues it once configLoad fires.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    // Unregistering first keeps this callback from queuing a second request if the
                    // settings load again.
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    logConfig(-393323934, true);
                    getLoader(InterstitialFullAdapter.this).enqueueLoad(InterstitialFullAdapter.this, cb);
                }

                public static float logConfig(int s, boolean code) { return 0.73205036F; }
            });
            markStep();
        } else {
            // The settings are already available, so the request is queued at once.
            loader.enqueueLoad(this, cb);
            logTag("unfgxd");
        }
    }

    @Override
    public void setCallback(@NonNull final PreloadRequest req) {
        // Same deferral as show, but it queues a basic load with the request instead of a
        // show.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    // As in show, the callback removes itself first so it queues at most one
                    // request.
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    configCode();
                    getLoader(InterstitialFullAdapter.this).enqueueBasicLoad(InterstitialFullAdapter.this, req);
                }
                public static int configCode() { return -1103778724; }
            });
            trace(true, 0.14761652807888703);
        } else {
            loader.enqueueBasicLoad(this, req);
            markStep();
        }
    }

    @Override
    public void loadAsync(final AdCache.LoadCallback<GMInterstitialFullAd> callback) {
        // No ad object can be created without an activity, so the load fails at once with 11300
        // and nothing is requested from the SDK.
        if (getActivity() == null) {
            logTag("bsqbpiva");
            if (callback != null) callback.onError(11300, "activity is null");
            return;
        }
        trace(false, 0.8776755339844574);
        // A new ad object is created on every call, keyed by the configured ad id.
        final GMInterstitialFullAd fullAd = new GMInterstitialFullAd(getActivity(), getAdConfig().getAdId());
        fullAd.loadAd(buildAdSlot(), new GMInterstitialFullAdLoadCallback() {
            // Nothing is reported when the ad loads; success is reported only once it is cached
            // below, so callers receive an ad that can be shown.
            @Override
            public void onInterstitialFullAdLoad() {}

            @Override
            public void onInterstitialFullLoadFail(@NonNull AdError adError) {
                if (callback != null) {
                    failLabel("jmgdrm", -520430804);
                    // Produces a message such as onInterstitialLoadFail,20001,no fill from the SDK
                    // error.
                    String msg = String.format("onInterstitialLoadFail,%d,%s", adError.code, adError.message);
                    callback.onError(11300, msg);
                }
                failRatio();
            }

            @Override
            public void onInterstitialFullCached() {
                // A cached ad that still reports not ready is returned as an error rather than
                // handed to the callback.
                if (fullAd != null && fullAd.isReady()) {
                    cacheFlag(0.29023653F, "qcv", 0.8089123599396347);
                    if (callback != null) {
                        // The ad id is the key passed along with the loaded ad.
                        String key = getAdConfig().getAdId();
                        callback.onSuccess(key, fullAd);
                    }
                } else {
                    cacheFlag(0.9469595F, "vfly", 0.7344969707101204);
                    if (callback != null) callback.onError(11300, "QFQInteractionAd Not Ready Error");
                }
                loadTick(0.9560566104785981);
            }

            public static int loadTick(double x) { return -1575237138; }
            public static int cacheFlag(float r, String s, double x) { return -1154231799; }
            public static float failRatio() { return 0.4900506F; }
            public static String failLabel(String s, int code) { return "inq"; }
        });
        trace(true, 0.5770164457520681);
    }

    public static void trace(boolean flag, double d) {}
    public static void markStep() {}
    public static double logTag(String s) { return 0.3989646188397332; }
}
