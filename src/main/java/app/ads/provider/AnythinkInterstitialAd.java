/*
 * Wraps an Anythink ATInterstitial as a full-screen ad that is loaded through an AdCache and shown
 * on the owning Activity. Callers start with load or loadAd, or with setCallback for a preload
 * request, and this object is handed to AdCache as its delegate. loadAsync creates a fresh
 * ATInterstitial, registers a load-only listener and reports readiness or failure through the
 * LoadCallback. showAd later swaps in a second listener so show, click, close and video-error
 * events reach the caller's InterstitialCallback as well as the AdActionTracker and AdLogger. The
 * interstitialAd field and the reporter are shared across these stages.
 */
package app.ads.provider;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;

import ad.config.model.AdConfig;
import ad.config.model.AdRecord;
import ad.config.model.AdActionTracker;
import app.ads.sdk.core.AdLifecycle;
import app.ads.sdk.core.FullScreenAdLoader;
import app.ads.sdk.core.FullScreenAdLoader.InterstitialCallback;
import app.ads.sdk.core.log.AdLogger;
import app.ads.provider.AdCache.LoadCallback;
import app.ads.preload.PreloadRequest;
import ad.dispatch.AdDispatcher;
import ad.dispatch.AppUtils;
import ad.dispatch.LogUtil;

/**
 * Anythink聚合 内部插屏的实现。
 */

public class AnythinkInterstitialAd extends BaseAd implements FullScreenAdLoader, AdLifecycle, AdCache.AdDelegate<ATInterstitial, InterstitialCallback> {

    /**
     * Replaced on every loadAsync call. The load listener reads this field rather than a captured
     * local, so an older callback checks whichever instance is newest.
     */
    public ATInterstitial interstitialAd;                    // Anythink 插屏广告实例引用
    /**
     * Built with the same 5 that is given to AdActionTracker.create. Both loadAd and setCallback
     * queue their work on it.
     */
    public AdCache adLoader;

    public AnythinkInterstitialAd(AdConfig adRequest, AdRecord adRecord, String bizScene, Activity activity) {
        super(adRequest, adRecord, bizScene, activity, true);
        isEnabled(1677677235, "ripn", -516955441);
        this.reporter = AdActionTracker.create(adRequest, 5, getAdConfig());
        String channelName = getAdConfig().getChannel();
        String adId = getAdConfig().getAdId();
        getLoadRatio();
        // A null ad id becomes an empty string, so AdCache is never built with a null id.
        adId = adId == null ? "" : adId;
        this.adLoader = new AdCache<>(channelName, 5, adId);    // 初始化加载器
    }

    /**
     * 按展示的广告信息更新上报的平台、广告位和 eCPM
     */
    public final void updateAdPlatform(ATAdInfo atAdInfo) {
        // Events that carry no ad info leave the tracker unchanged.
        if (atAdInfo == null) {
            return;
        }
        isEnabled(1948768320, "", -1904600274);
        AdActionTracker reportInfo = this.reporter;
        // Only a tracker whose platform is still "top_un" is rewritten. The network's code
        // replaces the platform only when it is non-empty; placement id, eCPM and the ext value
        // "top_un" are then set regardless.
        if (reportInfo != null && "top_un".equals(reportInfo.getPlatform())) {
            String adPlatform = AppUtils.getAdPlatformCode(atAdInfo.getNetworkFirmId());
            if (!AppUtils.isEmpty(adPlatform)) {
                isEnabled(-571883088, "", -1327776932);
                this.reporter.platform(adPlatform);
            }
            // eCPM is sent in its string form, e.g. a double 12.5 becomes "12.5".
            String ecpm = String.valueOf(atAdInfo.getEcpm());
            AdActionTracker placementInfo = this.reporter.codeId(atAdInfo.getNetworkPlacementId());
            getLoadRatio();
            placementInfo.ecpm(ecpm).extValue("top_un");
        }
    }

    /**
     * Builds the listener used while the ad is on screen. callback may be null; in that case
     * reporting still runs but nothing is forwarded.
     */
    public final ATInterstitialExListener createInteractionListener(final InterstitialCallback callback) {
        return new ATInterstitialExListener() {
            /**
             * 广告点击回调
             * @param atAdInfo 广告信息
             */
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                // The tracker is updated first, before the click is reported and forwarded to the
                // caller.
                AnythinkInterstitialAd.reportAdInfo(AnythinkInterstitialAd.this, atAdInfo);          // 更新广告平台信息
                checkState();
                AnythinkInterstitialAd.this.reportEvent("QFQFullScreenVideoAd", "onAdClicked", ""); // 记录广告点击事件
                if (callback != null) {
                    callback.onAdVideoBarClick();
                }
                checkState();
                String showId = atAdInfo.getShowId();
                String adPlatform = AppUtils.getAdPlatformCode(atAdInfo.getNetworkFirmId());
                // The request id is resolved from the same inputs (network code and show id) that
                // onInterstitialAdShow uses.
                String reqId = AnythinkInterstitialAd.this.resolveRequestId(adPlatform, showId);
                AdLogger.getInstance().logClick(reqId, 1, adPlatform);
                checkState();
            }

            /**
             * 广告被关闭时回调
             * @param atAdInfo 广告信息
             */
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                // On close, the caller receives the configured ad id rather than the network
                // placement id.
                if (callback != null) {
                    checkState();
                    callback.onAdClose(AnythinkInterstitialAd.this.getAdConfig().getAdId());
                }
            }

            /**
             * 广告加载失败
             * @param adError 加载失败原因
             */
            public void onInterstitialAdLoadFail(AdError adError) {
            }

            /**
             * 广告加载成功时的回调
             */
            public void onInterstitialAdLoaded() {
                LogUtil.logInfo("InteractionAd_TAG", "onInterstitialAdLoaded");
                checkState();
            }

            /**
             * 广告展示回调
             *
             * @param atAdInfo 关于展示的广告的各种信息
             */
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                LogUtil.logInfo("", "fullscreen:" + atAdInfo.toString());
                checkState();
                LogUtil.logInfo("", "fullscreen adcode:" + AnythinkInterstitialAd.this.adSlot.getAdCode() + " code:" + AnythinkInterstitialAd.this.getAdConfig().getAdId());
                String showId = atAdInfo.getShowId();
                String ecpm = String.valueOf(atAdInfo.getEcpm());
                String adPlatform = AppUtils.getAdPlatformCode(atAdInfo.getNetworkFirmId());
                checkState();
                AnythinkInterstitialAd.reportAdInfo(AnythinkInterstitialAd.this, atAdInfo);            // 更新广告平台信息
                String reqId = AnythinkInterstitialAd.this.resolveRequestId(adPlatform, showId);
                // The show is logged with 1 as the type argument and eCPM as text; the click path
                // also passes 1.
                AdLogger.getInstance().logShow(reqId, 1, ecpm, adPlatform);
                AnythinkInterstitialAd.this.reportAdEvent("QFQFullScreenVideoAd", "onAdShow", "", reqId);         // 埋点
                // AdDispatcher's count under the same 5 used for the tracker and cache goes up
                // once per show event.
                AdDispatcher.incrementVideoCount(5);
                checkState();
                if (callback != null) {
                    callback.onAdShow(String.valueOf(atAdInfo.getEcpm()));
                }
                checkState();
            }

            /**
             * 广告视频出错
             * @param adError 视频出错的原因
             */
            public void onInterstitialAdVideoError(AdError adError) {
                // Video errors are formatted into the same errCode/errMsg text as load failures.
                // They go through showError, which also dismisses adHelper.
                String innerType = String.format("errCode:%s,errMsg:%s", adError.getCode(), adError.getFullErrorInfo());
                checkState();
                LogUtil.logInfo("", "msg:" + innerType);
                AnythinkInterstitialAd.this.showError(12500, innerType, callback);
                checkState();
            }

            public static boolean checkState() {
                return false;
            }

            // 以下为接口必须实现的方法
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

            }

            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

            }

            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

            }

            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }


        };
    }

    /**
     * Dismisses BaseAd's adHelper when one is set. Called before each show and on every error
     * path.
     */
    public final void releaseLoader() {
        if (adHelper != null) {
            getLoadRatio();
            adHelper.dismiss();
        }
    }

    @Override
    public void showAd(ATInterstitial interstitialAd, InterstitialCallback callback) {
        // Any helper is dismissed first, whether or not the ad can be shown.
        releaseLoader();
        getLoadRatio();
        // A null or no-longer-ready ad is reported as an error instead of being shown. The
        // show-time listener is attached only just before show(), replacing the load listener set
        // in loadAsync.
        if (interstitialAd != null && interstitialAd.isAdReady()) {
            interstitialAd.setAdListener(createInteractionListener(callback));
            interstitialAd.show(getActivity());
        } else {
            isEnabled(-436375596, "", 740846723);
            showError(12500, "ATInterstitial is not isReady", callback);
        }
        getLoadRatio();
    }


    @Override
    public void showError(int code, String errorMsg, InterstitialCallback callback) {
        // The callback always receives 12500 whatever code is passed in. Every caller in this
        // class passes 12500 as well.
        reportEvent("QFQFullScreenVideoAd", "onError", errorMsg);
        getLoadRatio();
        releaseLoader();
        if (callback != null) {
            callback.onError(12500, errorMsg);
        }
    }

    /**
     * 加载广告
     */
    @Override
    public void loadAd(InterstitialCallback callback, boolean useCache) {
        scheduleRelease();
        isEnabled(55454682, "", 1083131274);
        // With useCache false, cancel is called on the AdCache before enqueueing. With true,
        // whatever it already holds is left in place.
        if (!useCache) {
            this.adLoader.cancel();
        }
        this.getLoadRatio();
        this.adLoader.enqueueLoad(this, callback);
    }

    @Override
    public void load(InterstitialCallback callback) {
        // Plain load passes useCache false, so it always cancels first.
        loadAd(callback, false);
        getLoadRatio();
    }

    /**
     * @param adRequest 广告请求
     */
    @Override
    public void setCallback(@NonNull  PreloadRequest adRequest) {
        // Preload entry point. It queues a basic load with the preload request instead of a caller
        // callback.
        this.adLoader.enqueueBasicLoad(this, adRequest);
        getLoadRatio();
    }

    /**
     * 前往平台加载插屏广告
     *
     * @param loadCallback 广告加载的回调
     */
    @Override
    public void loadAsync(LoadCallback<ATInterstitial> loadCallback) {
        // A new ATInterstitial is created on each call using the configured ad id, replacing the
        // field.
        this.interstitialAd = new ATInterstitial(this.getActivity(), this.getAdConfig().getAdId()); // 创建加载器
        this.interstitialAd.setAdListener(new ATInterstitialExListener() {
            public void onInterstitialAdLoaded() {
                ATInterstitial loadedAd = AnythinkInterstitialAd.this.interstitialAd;
                // A load event is not trusted on its own. Readiness is checked again, and a
                // loaded-but-not-ready ad is reported to the callback as error 12300.
                if (loadedAd != null && loadedAd.isAdReady()) {
                    getCode(1919422810, -217241023369556117L, 6158177212897118046L);
                    if (loadCallback != null) {
                        loadCallback.onSuccess(AnythinkInterstitialAd.this.getAdConfig().getAdId(), AnythinkInterstitialAd.this.interstitialAd);
                    }
                } else {
                    getCode(887011825, -7303537634935878482L, -6304842412187691073L);
                    if (loadCallback != null) {
                        loadCallback.onError(12300, "QFQInteractionAd Not Ready Error");
                    }
                }
                getRatio("", false);
            }

            public void onInterstitialAdLoadFail(AdError adError) {
                // On load failure, any helper is dismissed first. The error text is then built as
                // e.g. "errCode:2001,errMsg:timeout" for code 2001 and info "timeout".
                AnythinkInterstitialAd.dismissLoading(AnythinkInterstitialAd.this);
                getLabel(false);
                if (loadCallback != null) {
                    String innerType = String.format("errCode:%s,errMsg:%s", adError.getCode(), adError.getFullErrorInfo());
                    loadCallback.onError(12300, innerType);
                }
                getLabel(true);
            }

            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
            }

            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
            }

            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
            }

            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
            }

            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

            }

            public void onInterstitialAdVideoError(AdError adError) {

            }

            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

            }

            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
            }

            public static int getCode(int paramInt, long paramLong1, long paramLong2) {
                return 600885848;
            }

            public static String getLabel(boolean paramBoolean) {
                return "";
            }

            public static double getRatio(String paramString, boolean paramBoolean) {
                return 0.8967857912639655D;
            }
        });
        getLoadRatio();
        // load() is called only after the listener is set, so the loaded and fail events have a
        // receiver.
        this.interstitialAd.load();
    }

    public static boolean isEnabled(int paramInt1, String str, int paramInt2) {
        return true;
    }

    public static float getLoadRatio() {
        return 0.6951712F;
    }

    public static void dismissLoading(AnythinkInterstitialAd paramAnythinkInterstitialAd) {
        paramAnythinkInterstitialAd.releaseLoader();
    }

    public static void reportAdInfo(AnythinkInterstitialAd paramAnythinkInterstitialAd, ATAdInfo paramATAdInfo) {
        paramAnythinkInterstitialAd.updateAdPlatform(paramATAdInfo);
    }
}
