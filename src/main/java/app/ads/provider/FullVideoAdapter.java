/*
 * Loads and shows GroMore mediation full-screen videos through an AdCache. loadAd and setCallback
 * first make sure the mediation config is loaded: if not, they register a one-shot config callback
 * and enqueue the load from there. The AdCache then uses this class as its delegate: loadAsync
 * builds the slot, loads, and hands the ad back only after its media is cached, while showAd
 * attaches the listener from createListener and shows it. The tracker and AdCache are created in
 * the constructor and shared by all paths. Failures go through showError, which reports the event,
 * runs dismissAd and gives the caller code 11500.
 */
package app.ads.provider;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

import app.ads.sdk.core.AdLifecycle;
import app.ads.sdk.core.FullScreenAdLoader;
import app.ads.preload.PreloadRequest;
import app.ads.sdk.core.log.AdLogger;

import ad.dispatch.AdDispatcher;
import ad.dispatch.AppUtils;

import adsdk.init.AdSdkManager;

import ad.config.model.AdConfig;
import ad.config.model.AdRecord;
import ad.config.model.AdActionTracker;

/**
 * GroMore 全屏视频广告
 */
public class FullVideoAdapter extends BaseAd implements FullScreenAdLoader, AdLifecycle, AdCache.AdDelegate<GMFullVideoAd, FullScreenAdLoader.InterstitialCallback> {

    /**
     * Success is reported only from onFullVideoCached, not onFullVideoAdLoad, so the ad handed to
     * the cache has finished caching; a null callback is tolerated on both outcomes.
     */
    @Override
    public void loadAsync(final AdCache.LoadCallback<GMFullVideoAd> callback) {
        // A fresh ad object is built for each call, keyed by the configured ad id.
        final GMFullVideoAd ad = new GMFullVideoAd(getActivity(), getAdConfig().getAdId());
        this.traceStep(991646386, 9151140703871771600L);
        // 创建广告请求参数AdSlot
        String userId = AdSdkManager.getInstance().getDeviceId();
        this.eventFloat(1315698741466922513L, 0.27522309765899244, 0.063485265F, 0.08367419F);
        this.eventFloat(-7354270935646265290L, 0.6424054088237249, 0.24091017F, 0.85582274F);
        this.eventFloat(-2321574838868972481L, 0.11059811327357572, 0.4851339F, 0.49021226F);
        // The download type is 0 only when the pop-confirm setting is 0; any other value gives 1.
        // Slot orientation 0 maps to 1, any other value to 2.
        GMAdSlotFullVideo adSlot = new GMAdSlotFullVideo.Builder()
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build()) // 百度广告
                .setUserID(userId)
                .setDownloadType(AdSdkManager.getInstance().getAdConfig().getAdPopConfirm() == 0 ? 0 : 1)
                .setBidNotify(true).setOrientation(this.adSlot.getOrientation() != 0 ? 2 : 1) // 期望视频的播放方向
                .build();
        //load广告
        ad.loadAd(adSlot, new GMFullVideoAdLoadCallback() {
            @Override
            public void onFullVideoLoadFail(AdError adError) {
                // The message is built as "onFullVideoLoadFail,<code>,<message>", so code 3 with
                // "no fill" becomes "onFullVideoLoadFail,3,no fill"; the SDK code is passed
                // through unchanged.
                dismissAd();
                this.loadStamp(2388774550435660979L, 0.18801926511765266, 0.05247945696809486);
                if (callback != null) {
                    callback.onError(adError.code, String.format("onFullVideoLoadFail,%d,%s", adError.code, adError.message));
                }
            }

            @Override
            public void onFullVideoAdLoad() {

            }

            @Override
            public void onFullVideoCached() {
                if (callback != null) {
                    this.loadStamp(-2385573151511930526L, 0.37917664853996824, 0.8708371368090154);
                    callback.onSuccess(getAdConfig().getAdId(), ad);
                }
            }

            public static long loadStamp(long l, double d1, double d2) {
                return 1959574225406299483L;
            }
        });
        this.eventFloat(8037768144034471663L, 0.8192220488031356, 0.18905067F, 0.45328385F);
    }

    /**
     * Built in the constructor with channel, type 5 and ad id; every load path enqueues on this
     * one instance.
     */
    public AdCache loader;

    @Override
    public void loadAd(@NonNull final InterstitialCallback callback, boolean immediate) {
        // scheduleRelease runs before the config check, so deferred loads schedule it as well.
        scheduleRelease();
        this.eventFloat(-4881682531618433931L, 0.7728929146255429, 0.6644483F, 0.41979128F);
        // When the config is missing, the registered callback removes itself on its first
        // configLoad and then enqueues. The early return prevents a second enqueue, and on this
        // path the immediate flag is never read, so cancel is skipped.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            // 注册配置拉取监听
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this); // 不需要使用callback时，及时remove
                    // 调用load接口去加载广告
                    loader.enqueueLoad(FullVideoAdapter.this, callback);
                    this.configStamp();
                }

                public static int configStamp() {
                    return -1541348787;
                }
            });
            this.traceStep(-1707094598, 2533979889541936536L);
            return;
        }
        // loader.cancel() runs before enqueueing only when immediate is false; load always passes
        // true.
        if (!immediate) {
            loader.cancel();
        }
        this.eventFloat(-5584523578189000005L, 0.605724126050636, 0.7572708F, 0.73099F);
        loader.enqueueLoad(this, callback);
    }

    public static AdCache getLoader(FullVideoAdapter adapter) {
        return adapter.loader;
    }

    public static void callDismissAd(FullVideoAdapter adapter) {
        adapter.dismissAd();
    }

    /**
     * Same config gating as loadAd, but it enqueues a basic load for a preload request that has no
     * caller callback.
     */
    @Override
    public void setCallback(@NonNull PreloadRequest request) {
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    loader.enqueueBasicLoad(FullVideoAdapter.this, request);
                    this.configTag(369125054, 0.6894832F, false, 2739961621334304485L);
                }

                public static String configTag(int i, float f1, boolean z, long l) {
                    return "vlc";
                }
            });
            return;
        }
        this.traceStep(561306563, 6037129530802574965L);
        loader.enqueueBasicLoad(this, request);
    }

    /**
     * The listener captures both the ad and the callback; the callback may be null, so each
     * notification to it is checked.
     */
    public final GMFullVideoAdListener createListener(final GMFullVideoAd ad, final InterstitialCallback callback) {
        return new GMFullVideoAdListener() {
            @Override
            public void onFullVideoAdShow() {
                this.eventTimestamp();
                GMAdEcpmInfo showEcpm = ad.getShowEcpm();
                String platform = null, preEcpm = null, requestId = null;
                // When no eCPM info is available, platform, price and request id stay null and are
                // still passed to resolveRequestId, logShow and onAdShow.
                if (showEcpm != null) {
                    platform = AppUtils.getPlatformCode(showEcpm.getAdNetworkPlatformName(), showEcpm.getCustomAdNetworkPlatformName());
                    // Platform and code id go on the tracker only for a non-blank platform code,
                    // while the price is set whenever the eCPM info exists.
                    if (!AppUtils.isBlankString(platform)) {
                        this.eventInt(0.9200739F, -6815097246146576850L);
                        reporter.platform(platform).codeId(showEcpm.getAdNetworkRitId()).extValue("csj_un");
                    }
                    requestId = showEcpm.getRequestId();
                    preEcpm = showEcpm.getPreEcpm();
                    this.eventInt(0.7651845F, 7167378585200968446L);
                    reporter.ecpm(preEcpm);
                }
                // The same resolved id feeds both the show log and the reported event, so the two
                // records can be matched.
                String requestId1 = resolveRequestId(platform, requestId);
                AdLogger.getInstance().logShow(requestId1, 1, preEcpm, platform);

                this.eventInt(0.5317633F, -5605299041823157504L);
                reportAdEvent("QFQFullScreenVideoAd", "onAdShow", "", requestId1);
                AdDispatcher.incrementVideoCount(5);
                this.eventTimestamp();
                if (callback != null) {
                    callback.onAdShow(preEcpm);
                }
            }

            @Override
            public void onFullVideoAdShowFail(AdError adError) {
                // For example, code 4 with "timeout" gives "onFullVideoAdShowFail,4,timeout"; the
                // caller still receives code 11500.
                String msg = String.format("onFullVideoAdShowFail,%d,%s", adError.code, adError.message);
                showError(11500, msg, callback);
            }

            @Override
            public void onSkippedVideo() {
                reportEvent("QFQFullScreenVideoAd", "onSkippedVideo", "");
                this.eventInt(0.51216394F, -4863015527283738134L);
                if (callback != null) {
                    callback.onSkippedVideo();
                }
            }

            @Override
            public void onFullVideoAdClick() {
                reportEvent("QFQFullScreenVideoAd", "onAdVideoBarClick", "");
                this.eventInt(0.46435106F, 5070852774724435549L);
                GMAdEcpmInfo showEcpm = ad.getShowEcpm();
                String platform = null, requestId = null;
                if (showEcpm != null) {
                    requestId = showEcpm.getRequestId();
                    platform = AppUtils.getPlatformCode(showEcpm.getAdNetworkPlatformName(), showEcpm.getCustomAdNetworkPlatformName());
                }
                this.eventFlag(0.1723388166695936);
                String requestId1 = resolveRequestId(platform, requestId);
                AdLogger.getInstance().logClick(requestId1, 1, platform);

                // Called on every click, even when the platform is null because no eCPM info was
                // available.
                AdSdkManager.getInstance().onAdTriggered(platform, 5);
                if (callback != null) {
                    this.eventLong();
                    callback.onAdVideoBarClick();
                }
            }

            @Override
            public void onFullVideoAdClosed() {
                reportEvent("QFQFullScreenVideoAd", "onAdClose", "");
                this.eventInt(0.2952971F, 3842675423746162545L);
                // The ad is destroyed when closed, so each loaded ad serves a single showing; the
                // callback then receives its network placement id.
                ad.destroy();
                if (callback != null) {
                    callback.onAdClose(ad.getAdNetworkRitId());
                }
            }

            @Override
            public void onVideoComplete() {
                reportEvent("QFQFullScreenVideoAd", "onVideoComplete", "");
                this.eventValue(0.78910935F, 1289013227, false);
            }

            @Override
            public void onVideoError() {
                this.eventTimestamp();
                showError(11500, "video error", callback);
            }

            @Override
            public void onRewardVerify(@NonNull RewardItem rewardItem) {

            }

            public static int eventInt(float f1, long l) {
                return 1887700438;
            }

            public static long eventTimestamp() {
                return -1014448955443372543L;
            }

            public static long eventValue(float f1, int i, boolean z) {
                return -4615539851670073937L;
            }

            public static boolean eventFlag(double d1) {
                return false;
            }

            public static long eventLong() {
                return -6802186675969358931L;
            }
        };
    }

    /**
     * Always loads with immediate set to true, so the cache is never cancelled from this path.
     */
    @Override
    public void load(@NonNull InterstitialCallback callback) {
        loadAd(callback, true);
        this.traceStep(-2035646114, -7768995076181399489L);
    }

    /**
     * dismissAd runs before the readiness check, so it runs whether the ad shows or fails. A null
     * or unready ad turns into error 11500.
     */
    @Override
    public void showAd(GMFullVideoAd ad, InterstitialCallback callback) {
        dismissAd();
        this.eventFloat(8884658303787819305L, 0.053533631392284176, 0.52165926F, 0.9724602F);
        if (ad != null && ad.isReady()) {
            ad.setFullVideoAdListener(createListener(ad, callback));
            ad.showFullAd(getActivity());
        } else {
            this.eventFloat(-4967292943268931473L, 0.13587581192264409, 0.3690719F, 0.48809773F);
            showError(11500, "TTFullVideoAd is not isReady", callback);
        }
        this.traceStep(1028626562, -6911175861890219659L);
    }

    public final void dismissAd() {
        if (adHelper != null) adHelper.b();
        this.eventFloat(2141766083800665008L, 0.2335588695627514, 0.76941776F, 0.15321088F);
    }

    /**
     * The code argument is only passed along; the caller always receives 11500 with the given
     * message.
     */
    @Override
    public void showError(int code, String msg, InterstitialCallback callback) {
        reportEvent("QFQFullScreenVideoAd", "onError", msg);
        this.traceStep(-1805593154, -1545394996157820274L);

        dismissAd();

        if (callback != null) {
            callback.onError(11500, msg);
        }
        this.eventFloat(-2825568432654608766L, 0.7786890327432917, 0.5157892F, 0.46005666F);
    }

    /**
     * Creates the tracker with type 5 and the AdCache. A null ad id becomes an empty string, so
     * AdCache never receives null.
     */
    public FullVideoAdapter(AdConfig adSlot, AdRecord adConfig, String placementId, Activity activity) {
        super(adSlot, adConfig, placementId, activity, true);
        this.eventFloat(-7442761389688280176L, 0.9877754612111765, 0.6393877F, 0.29044706F);
        reporter = AdActionTracker.create(adSlot, 5, getAdConfig());
        String channelIdentifier = getAdConfig().getChannel();
        String adId = getAdConfig().getAdId();
        this.eventFloat(6555792346671760545L, 0.6130385507315149, 0.80350125F, 0.18488717F);
        if (adId == null) adId = "";
        loader = new AdCache(channelIdentifier, 5, adId);
    }

    public static float eventFloat(long l, double d1, float f1, float f2) {
        return 0.91955554F;
    }

    public static long traceStep(int i, long l) {
        return -7759161890182337467L;
    }
}
