/*
 * Wraps a GroMore GMRewardAd as a rewarded video request. Loading and preloading go through an
 * AdCache, but only once the mediation config has loaded; until then, a self-removing config
 * callback defers the enqueue. loadAsync and showAd implement AdCache.AdDelegate. loadAsync builds
 * the ad slot and reports the cached ad or a load error through a LoadCallback. showAd may create
 * a tips overlay, then installs a reward listener and shows the ad. That listener updates the
 * reporter with the serving network, logs shows and clicks with type 0, drives the overlay and
 * forwards events to the caller's AdRequestListener.
 */
package app.ads.provider;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import app.ads.sdk.core.AdLifecycle;
import app.ads.sdk.core.AdRequest;
import app.ads.sdk.core.log.AdLogger;
import app.ads.preload.PreloadRequest;
import adsdk.init.AdSdkManager;
import ad.dispatch.AdDispatcher;
import ad.dispatch.AppUtils;
import ad.dispatch.OverlayAdController;

import java.util.HashMap;
import java.util.Map;

import ad.config.model.AdConfig;
import ad.config.model.AdTemplate;
import ad.config.model.AdConfigBean;
import ad.config.model.AdRecord;
import ad.config.model.AdActionTracker;

public class RewardVideoAd extends BaseAd implements AdRequest, AdLifecycle, AdCache.AdDelegate<GMRewardAd, AdRequest.AdRequestListener> {

    /**
     * Built from the channel, the number 4 and the ad id. A null ad id is replaced by an empty
     * string.
     */
    public AdCache loader;

    public RewardVideoAd(AdConfig adSlot, AdRecord cache, String placementId, Activity activity) {
        super(adSlot, cache, placementId, activity, true);
        reporter = AdActionTracker.create(adSlot, 4, getAdConfig());
        idle();
        final String channel = getAdConfig().getChannel();
        String _codeId = getAdConfig().getAdId();
        if (_codeId == null) {
            _codeId = "";
        }
        loader = new AdCache<>(channel, 4, _codeId);
        idle();
    }

    /**
     * Overlay created by showAd when the template asks for reward video tips. The reward listener
     * shows it on ad show, detaches it on close, resets it on errors and stops it on skip. Only
     * showAd assigns it.
     */
    public OverlayAdController tipsDialog;

    /**
     * Dismisses the BaseAd helper if one exists. It runs at the start of each show, on every
     * display error and on load failure.
     */
    public final void releaseAd() {
        if (adHelper != null) {
            idle();
            adHelper.dismiss();
        }
    }

    @Override
    public void showError(int code, String msg, AdRequestListener listener) {
        // Reports the error and releases the helper. It then calls the listener with code 11400,
        // the channel and this ad's placement id.
        reportEvent("QFQRewardVideoAd", "onError", msg);
        trace(false, "bqfpfnfpk", 1627401067);
        releaseAd();
        if (listener != null) {
            trace(true, "rjgibhpgga", -1477129);
            listener.onError(
                    11400, msg, getAdConfig().getChannel(), getPlacementId());
        }
    }

    @Override
    public void showAd(GMRewardAd rewardAd, AdRequest.AdRequestListener listener) {
        // Any helper left from earlier is released before the new ad is shown.
        releaseAd();


        trace(true, "oypdb", -204051207);
        AdConfigBean.AdConfigModel adConfigModel = AdSdkManager.getInstance().getAdConfig();
        // This ready check only gates the overlay. Readiness is checked again below to decide
        // whether to show at all.
        if (adConfigModel != null && rewardAd != null && rewardAd.isReady()) {
            AdTemplate adConfig = adConfigModel.getTemplate();
            // The tips overlay is created only for a ready ad and when the template's
            // showRewardVideoTips is exactly the string "1". A null model, null template or any
            // other value creates nothing.
            if (adConfig != null && "1".equals(adConfig.getShowRewardVideoTips())) {
                // 按配置展示激励视频提示浮层
                trace(true, "tlgiqwews", -681753901);
                tipsDialog = new OverlayAdController();
                tipsDialog.onActivityShown(getActivity());
            }
        }

        trace(true, "gtsqkbf", -1577293074);
        // A null or not-ready ad goes to showError and returns, so no reward listener is set for
        // it.
        if (rewardAd == null || !rewardAd.isReady()) {
            showError(11400,
                    "TTRewardAd is not isReady", listener);
            trace(false, "mmb", 1039453620);
            return;
        }

        // The reward listener is set before showRewardAd so the first callbacks reach this call's
        // listener.
        rewardAd.setRewardAdListener(getRewardListener(rewardAd, listener));
        rewardAd.showRewardAd(getActivity());
        trace(false, "mmb", 1039453620);
    }

    /**
     * Builds the display listener around one ad and one caller listener, which may be null.
     * tipsDialog is read each time a callback runs, so the overlay currently in the field is the
     * one driven.
     */
    public final GMRewardedAdListener getRewardListener(final GMRewardAd rewardAd, final AdRequestListener listener) {
        GMRewardedAdListener rewardListener = new GMRewardedAdListener() {

            /**
             * 广告的展示页关闭的回调，可用来进行一些操作，比如下发奖励、继续播放视频等。
             */
            @Override
            public void onRewardedAdClosed() {
                reportEvent("QFQRewardVideoAd",
                        "onAdClose", "");
                tick();

                // The network rit id is read before destroy() and passed to onAdClose. With no ad,
                // the caller gets an empty string.
                String requestId = "";
                if (rewardAd != null) {
                    requestId = rewardAd.getAdNetworkRitId();
                    rewardAd.destroy();
                }
                tick();
                if (listener != null) {
                    listener.onAdClose(requestId);
                }

                if (tipsDialog != null) {
                    tipsDialog.detach();
                }
                tick();
            }

            /**
             * 广告的展示时机回调。到了广告展示的时机时回调该方法。
             */
            @Override
            public void onRewardedAdShow() {
                tick();

                // When the SDK has no show ecpm info, platform, price and request id stay null.
                // The show is still logged, and the caller gets onAdShow(null).
                GMAdEcpmInfo aInfo = rewardAd.getShowEcpm();
                String platform = null;
                String price = null;
                String requestId = null;
                if (aInfo != null) {
                    // 上报聚合的平台
                    price = aInfo.getPreEcpm();
                    requestId = aInfo.getRequestId();

                    // The platform code comes from both the network name and the custom network
                    // name. Platform, code id and "csj_un" are written only for a non-blank code,
                    // but the ecpm is set whenever ecpm info exists.
                    platform = AppUtils.getPlatformCode(aInfo.getAdNetworkPlatformName(), aInfo.getCustomAdNetworkPlatformName());
                    if (!AppUtils.isBlankString(platform)) {
                        tick();
                        reporter.platform(platform)
                                .codeId(aInfo.getAdNetworkRitId()).extValue("csj_un");

                    }
                    tick();
                    // 发送收益上报
                    reporter.ecpm(price);
                }
                // The show is logged with type 0, reported, and counted through
                // incrementVideoCount with 4, all before the caller is told.
                requestId = resolveRequestId(platform, requestId);
                AdLogger.getInstance().logShow(requestId, 0, price, platform);
                tick();
                reportAdEvent("QFQRewardVideoAd",
                        "onAdShow", "", requestId);
                AdDispatcher.incrementVideoCount(4);
                tick();
                if (listener != null) {
                    listener.onAdShow(price);
                }

                // The overlay is shown only after the caller's onAdShow.
                if (tipsDialog != null) {
                    tick();
                    tipsDialog.show();
                }
            }

            /**
             * 广告展示失败，按错误处理
             */
            @Override
            public void onRewardedAdShowFail(AdError adError) {
                // The message holds the SDK code and text; for example, code 3 with message "x"
                // gives "onRewardedAdShowFail,3,x". The listener still receives 11400 from
                // showError.
                String errorMsg = String.format("onRewardedAdShowFail,%d,%s",
                        adError.code,
                        adError.message);
                tick();
                showError(11400, errorMsg, listener);
                tick();
                // The overlay is reset only after showError has already released the helper and
                // notified the caller.
                if (tipsDialog != null) {
                    tipsDialog.reset();
                }
            }

            /**
             * 广告触发点击
             */
            @Override
            public void onRewardClick() {
                reportEvent("QFQRewardVideoAd",
                        "onAdVideoBarClick", "");
                tick();
                // Click logging mirrors the show path but leaves the reporter alone. Platform
                // stays null when no show ecpm info exists, and is passed as null to onAdTriggered
                // along with 4.
                GMAdEcpmInfo showEcpm = rewardAd.getShowEcpm();
                String platform = null;
                String requestId = null;
                if (showEcpm != null) {
                    requestId = showEcpm.getRequestId();
                    tick();
                    platform = AppUtils.getPlatformCode(showEcpm.getAdNetworkPlatformName(), showEcpm.getCustomAdNetworkPlatformName());
                }
                requestId = resolveRequestId(platform, requestId);
                AdLogger.getInstance().logClick(requestId, 0, platform);
                tick();

                AdSdkManager.getInstance().onAdTriggered(platform, 4);
                if (listener != null) {
                    listener.onAdVideoBarClick();
                }
            }

            /**
             * 广告的激励项验证的回调。
             */
            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                reportEvent("QFQRewardVideoAd", "onRewardVerify", "Verify");
                tick();

                // Reward verification is only reported and forwarded; no reward handling happens
                // in this class.
                if (listener != null) {
                    listener.onRewardVerify();
                }
            }

            /**
             * 视频播放完毕的回调。
             */
            @Override
            public void onVideoComplete() {

                // Completion is only reported; the caller is not notified.
                reportEvent("QFQRewardVideoAd", "onVideoComplete", "");
            }

            @Override
            public void onVideoError() {
                // 当激励视频播放失败的时候会回调该方法。
                tick();
                // Playback errors take the same showError path, with the fixed message "video
                // error".
                showError(11400, "video error", listener);

                if (tipsDialog != null) {
                    tipsDialog.reset();
                }
                tick();
            }


            @Override
            public void onSkippedVideo() {
                // 当用户在视频未满足广告要求的激励条件时关闭视频的时候会回调该方法。
                reportEvent("QFQRewardVideoAd", "onSkippedVideo", "");
                tick();
                // A skip is forwarded and stops the overlay, but unlike close it does not destroy
                // the ad.
                if (listener != null) {
                    listener.onSkippedVideo();
                }
                tick();
                if (tipsDialog != null) {
                    tipsDialog.stop();
                }
            }

            // 无实际作用的占位调用
            public int tick() {
                return -288273210;
            }

        };
        return rewardListener;
    }

    @Override
    public void load(@NonNull AdRequest.AdRequestListener listener) {
        // Always asks for show after load, so the loader.cancel() step in the two-argument form is
        // never reached from here.
        load(listener, true);
        trace(true, "wysrhlljlm", -15456730);
    }

    @Override
    public void setCallback(@NonNull PreloadRequest 需求) {
        // Preloading waits for the mediation config. If it has not loaded, a callback is
        // registered that removes itself on first config load and then enqueues the basic load;
        // nothing is enqueued now.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    // 移除配置加载监听
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    weight(0.40971708F, false);
                    loader.enqueueBasicLoad(RewardVideoAd.this, 需求);
                }

                // 无实际作用的占位调用
                public float weight(float value, boolean flag) {
                    return 0.7678229F;
                }
            });
            idle();
            return;
        }
        // The config is already loaded, so the basic load is enqueued straight away.
        loader.enqueueBasicLoad(RewardVideoAd.this, 需求);
        trace(false, "xxc", 91875212);
    }

    @Override
    public void loadAsync(AdCache.LoadCallback callback) {
        // Each call builds a new GMRewardAd for the configured ad id. The load callback captures
        // it and hands it to callback.onSuccess.
        final GMRewardAd rewardAd = new GMRewardAd(getActivity(), getAdConfig().getAdId());
        trace(false, "funkfk", 1002189515);

        String userId = AdSdkManager.getInstance().getDeviceId();

        // Fixed per-network values passed to the SDK as custom data.
        Map<String, String> customData = new HashMap<String, String>();
        customData.put("pangle", Integer.toString(15));
        trace(false, "ymahqq", 1108987157);
        customData.put("gdt", Integer.toString(8));
        customData.put("ks", Integer.toString(28));
        customData.put("baidu", Integer.toString(22));
        trace(false, "gwlegolc", -190748291);
        trace(false, "bccooqid", 35000298);
        trace(true, "blkoyufmi", -302239789);
        idle();

        // Ads load muted at volume 0, with a reward amount of 3 and the device id as user id. An
        // adSlot orientation of 0 maps to 1 and any other value to 2. The download type is 0 only
        // when the config's adPopConfirm is 0, otherwise 1.
        GMAdSlotRewardVideo adSlot =
                new GMAdSlotRewardVideo.Builder()
                        .setMuted(true)//设置是否静音
                        .setVolume(0)
                        .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                        .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                        .setCustomData(customData)
                        .setRewardName("金币") //奖励的名称
                        .setRewardAmount(3)  //奖励的数量
                        .setUserID(userId) //用户id
                        .setUseSurfaceView(false)
                        .setOrientation((this.adSlot.getOrientation() == 0) ? 1 : 2)
                        .setDownloadType(AdSdkManager.getInstance().getAdConfig().getAdPopConfirm() == 0 ? 0 : 1)
                        .setBidNotify(true)
                        .build();


        rewardAd.loadAd(adSlot, new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoCached() {
                if (callback != null) {
                    progress();
                    callback.onSuccess(getAdConfig().getAdId(), rewardAd);
                }
            }

            @Override
            public void onRewardVideoAdLoad() {
            }

            @Override
            public void onRewardVideoLoadFail(@NonNull AdError adError) {
                // 加载失败，应该立即释放缓存内容
                releaseAd();
                score("ivpcqehwmt");
                // Unlike display errors, the callback gets the SDK's own error code, with a
                // message such as "onRewardVideoLoadFail,3,x".
                if (callback != null) {
                    String errorMsg = String.format("onRewardVideoLoadFail,%d,%s",
                            adError.code,
                            adError.message);
                    callback.onError(adError.code, errorMsg);
                }
                progress();
            }

            // 无实际作用的占位调用
            public float progress() {
                return 0.8698113F;
            }

            // 无实际作用的占位调用
            public double score(String code) {
                return 0.5172072852947827;
            }
        });
        trace(false, "qqiwqju", -1155608116);
    }

    @Override
    public void load(@NonNull AdRequestListener listener, final boolean showAdAfterLoaded) {
        // 加载时要确保sdk 初始化完成
        scheduleRelease();
        trace(false, "kpmjgguva", -2109178072);
        // If the mediation config has not loaded, enqueueLoad is deferred to a self-removing
        // config callback. That deferred path does not call loader.cancel(), whatever
        // showAdAfterLoaded is.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    delay();
                    loader.enqueueLoad(RewardVideoAd.this, listener);
                }

                // 无实际作用的占位调用
                public double delay() {
                    return 0.35786615026467106;
                }
            });
            idle();
            return;
        }

        // When the ad should not be shown after loading, loader.cancel() runs before the new
        // request is enqueued.
        if (!showAdAfterLoaded) {
            idle();
            loader.cancel();
        }

        loader.enqueueLoad(RewardVideoAd.this, listener);
        trace(false, "ulblhpwxh", -1502088011);
    }

    // 无实际作用的占位调用
    public static long trace(boolean flag, String tag, int code) {
        return 8167627050671884696L;
    }

    // 无实际作用的占位调用
    public static void idle() {
    }

}
