/*
 * Wraps a TopOn rewarded video placement so it can be loaded through an AdCache and then shown
 * with event reporting. load and setCallback hand this object to adLoader as its delegate, and the
 * delegate methods loadAsync and showAd create and load an ATRewardVideoAd and later display it.
 * The listener set in loadAsync only passes load success or failure to the cache callback. showAd
 * swaps in a second listener from createRewardListener, which handles playback: show and click
 * logging, reporter updates, the caller's listener and the optional tips dialog. The tipsDialog
 * field is shared between showAd, which may create it, and that playback listener, which shows,
 * resets or detaches it.
 */
package app.ads.provider;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;

import app.ads.sdk.core.AdLifecycle;
import app.ads.sdk.core.AdRequest;
import app.ads.sdk.core.AdRequest.AdRequestListener;
import adsdk.init.AdSdkManager;
import app.ads.sdk.core.log.AdLogger;
import app.ads.preload.PreloadRequest;
import ad.dispatch.AdDispatcher;
import ad.dispatch.AppUtils;
import ad.dispatch.LogUtil;
import ad.dispatch.OverlayAdController;

import java.util.HashMap;
import java.util.Map;

import ad.config.model.AdConfig;
import ad.config.model.AdTemplate;
import ad.config.model.AdConfigBean;
import ad.config.model.AdActionTracker;
import ad.config.model.AdRecord;

/**
 * TopOn 激励视频广告
 */
public class TopOnRewardAd extends BaseAd implements AdRequest, AdLifecycle, AdCache.AdDelegate<ATRewardVideoAd, AdRequestListener> {
    public static final String TAG = "b";
    /**
     * Optional overlay that stays null until showAd creates it, which happens only when the
     * template enables reward video tips. Every use in the playback listener checks it for null
     * first.
     */
    public OverlayAdController tipsDialog;
    /**
     * Runs loads with this object as the delegate. It is built in the constructor from the
     * channel, the value 4 and the ad id.
     */
    public AdCache adLoader;

    public TopOnRewardAd(AdConfig confModel, AdRecord record, String objectId, Activity activity) {
        super(confModel, record, objectId, activity, true);
        // The same 4 is passed to AdCache and to AdDispatcher.incrementVideoCount.
        reporter = AdActionTracker.create(confModel, 4, getAdConfig());
        String channel = getAdConfig().getChannel();
        String adId = getAdConfig().getAdId();
        // The empty-string substitute is used only for AdCache. getAdConfig().getAdId() can still
        // be null, and loadAsync passes that value directly to ATRewardVideoAd.
        if (adId == null) {
            adId = "";
        }
        adLoader = new AdCache(channel, 4, adId);
    }

    /**
     * 更新广告信息
     *
     * @param aTAdInfo 广告信息实体
     */
    public final void updateAdInfo(ATAdInfo aTAdInfo) {
        // Null info leaves the reporter unchanged.
        if (aTAdInfo == null) {
            return;
        }
        // Only a reporter whose platform is "top_un" is rewritten. Its platform becomes the
        // network code for the firm id, but only when that code is non-blank. Its code id, ecpm
        // text and ext value are then replaced with the serving network's placement id, the ecpm
        // and "top_un".
        if (reporter != null && "top_un".equals(reporter.getPlatform())) {
            //设置广告平台
            String adPlatformCode = AppUtils.getAdPlatformCode(aTAdInfo.getNetworkFirmId());
            if (!AppUtils.isBlankString(adPlatformCode)) {
                reporter.platform(adPlatformCode);
            }
            String eCPMPrecision = String.valueOf(aTAdInfo.getEcpm());
            reporter.codeId(aTAdInfo.getNetworkPlacementId()).ecpm(eCPMPrecision).extValue("top_un");
        }
    }

    /**
     * 创建激励视频展示监听
     */
    public final ATRewardVideoExListener createRewardListener(final AdRequestListener listener) {
        // Load-phase callbacks stay empty here because loadAsync installs its own listener. This
        // one replaces it in showAd just before show().
        ATRewardVideoExListener atRewardVideoExListener = new ATRewardVideoExListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo aTAdInfo) {
                //广告开始播放时触发
                LogUtil.logInfo("QfqAdInfo", "reward:" + aTAdInfo.toString());
                // The show id and network code give the request id for show logging. The click
                // handler resolves a request id from the same pair.
                String showId = aTAdInfo.getShowId();
                String eCPMPrecision = String.valueOf(aTAdInfo.getEcpm());
                String adPlatformCode = AppUtils.getAdPlatformCode(aTAdInfo.getNetworkFirmId());
                // Runs before the show is reported, so the reporter already carries the serving
                // network's platform and ecpm.
                updateAdInfo(aTAdInfo);
                //展示上报
                String reqId = resolveRequestId(adPlatformCode, showId);
                AdLogger.getInstance().logShow(reqId, 0, eCPMPrecision, adPlatformCode);
                reportAdEvent("QFQRewardVideoAd", "onAdShow", "", reqId);
                AdDispatcher.incrementVideoCount(4);
                if (listener != null) {
                    //广告价格
                    listener.onAdShow(String.valueOf(aTAdInfo.getEcpm()));
                    LogUtil.logInfo(TAG, "onRewardedVideoAdPlayStart listener is not null");
                } else {
                    LogUtil.logInfo(TAG, "onRewardedVideoAdPlayStart listener is null");
                }
                // Progress is also dismissed in showAd before show(). Both calls go through the
                // null-checked adHelper.
                dismissProgress();

                //展示提示弹框
                if (tipsDialog != null) {
                    tipsDialog.show();
                }
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo aTAdInfo) {
                //广告播放结束后触发
                LogUtil.logInfo(TAG, "onRewardedVideoAdPlayEnd");
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo aTAdInfo) {
                //广告播放过程中出错时触发
                showError(12400, String.format("errCode:%s,errMsg:%s", adError.getCode(), adError.getFullErrorInfo()), listener);
                if (tipsDialog != null) {
                    tipsDialog.reset();
                }
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo aTAdInfo) {
                //广告关闭时触发
                dismissProgress();
                // Close is reported through reportEvent with no request id, unlike the show event.
                reportEvent("QFQRewardVideoAd", "onAdClose", "");
                if (listener != null) {
                    // The listener receives the serving network's placement id as its close
                    // argument.
                    listener.onAdClose(aTAdInfo.getNetworkPlacementId());
                    LogUtil.logInfo(TAG, "onRewardedVideoAdClosed listener is not null");
                } else {
                    LogUtil.logInfo(TAG, "onRewardedVideoAdClosed listener is null");
                }
                if (tipsDialog != null) {
                    tipsDialog.detach();
                }
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo aTAdInfo) {
                //广告点击时触发
                updateAdInfo(aTAdInfo);
                reportEvent("QFQRewardVideoAd", "onAdVideoBarClick", "");
                if (listener != null) {
                    listener.onAdVideoBarClick();
                    LogUtil.logInfo(TAG, "onRewardedVideoAdPlayClicked listener is not null");
                } else {
                    LogUtil.logInfo(TAG, "onRewardedVideoAdPlayClicked listener is null");
                }
                //点击上报
                String showId = aTAdInfo.getShowId();
                String adPlatformCode = AppUtils.getAdPlatformCode(aTAdInfo.getNetworkFirmId());
                String reqId = resolveRequestId(adPlatformCode, showId);
                AdLogger.getInstance().logClick(reqId, 0, adPlatformCode);
            }

            // Reward, replay, deeplink and download callbacks are ignored. The listener only hears
            // show, error, close and click.
            @Override
            public void onReward(ATAdInfo aTAdInfo) {
            }

            @Override
            public void onAgainReward(ATAdInfo aTAdInfo) {
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo aTAdInfo, boolean b) {
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo aTAdInfo, ATNetworkConfirmInfo aTNetworkConfirmInfo) {
            }

            @Override
            public void onRewardedVideoAdAgainPlayStart(ATAdInfo aTAdInfo) {
            }

            @Override
            public void onRewardedVideoAdAgainPlayEnd(ATAdInfo aTAdInfo) {
            }

            @Override
            public void onRewardedVideoAdAgainPlayClicked(ATAdInfo aTAdInfo) {
            }

            @Override
            public void onRewardedVideoAdAgainPlayFailed(AdError adError, ATAdInfo aTAdInfo) {
            }
        };
        return atRewardVideoExListener;
    }

    /**
     * 隐藏进度条
     */
    public final void dismissProgress() {
        // Does nothing when adHelper is null, so every callback can call it, and calling it more
        // than once per show is harmless.
        if (adHelper != null) {
            adHelper.dismiss();
        }
    }

    /**
     * 广告错误
     *
     * @param code     错误码
     * @param reason   错误原因
     * @param listener 广告监听器
     */
    @Override
    public void showError(int code, String reason, AdRequestListener listener) {
        // Reports the reason, hides progress, then notifies the listener with this ad's channel
        // and placement id. The listener always receives 12400 as the code.
        reportEvent("QFQRewardVideoAd", "onError", reason);
        dismissProgress();
        if (listener != null) {
            listener.onError(12400, reason, getAdConfig().getChannel(), getPlacementId());
        }
    }

    /**
     * @param aTRewardVideoAd 激励视频实体对象
     * @param listener  监听
     *                  checkAdStatus().isReady()  检测广告是否准备完毕
     *                  setAdListener(atRewardVideoExListener)  设置广告状态变化监听
     */
    @Override
    public void showAd(ATRewardVideoAd aTRewardVideoAd, AdRequestListener listener) {
        // The global SDK config decides whether a tips dialog is made for this show. A null config
        // skips the dialog but not the show itself.
        AdConfigBean.AdConfigModel adInfoModel =
                AdSdkManager.getInstance().getAdConfig();
        //展示提示弹框
        if (adInfoModel != null && aTRewardVideoAd != null && aTRewardVideoAd.checkAdStatus().isReady()) {
            AdTemplate adConfig = adInfoModel.getTemplate();
            // The tips dialog is only created for a ready ad and when the template flag is exactly
            // "1". A null config or template skips it.
            if (adConfig != null &&
                    "1".equals(adConfig.getShowRewardVideoTips())) {
                tipsDialog = new OverlayAdController();
                tipsDialog.onActivityShown(getActivity());
            }
        }
        // Readiness is checked again here. A null or not-ready ad goes to showError, and no
        // listener is attached.
        if (aTRewardVideoAd != null && aTRewardVideoAd.checkAdStatus().isReady()) {
            dismissProgress();
            // This replaces the load-phase listener from loadAsync, so it must come before show()
            // for play callbacks to reach the handlers from createRewardListener.
            aTRewardVideoAd.setAdListener(createRewardListener(listener));
            aTRewardVideoAd.show(getActivity());
        } else {
            showError(12400, "TopOnRewardAd is not isReady", listener);
        }
    }

    @Override
    public void load(@NonNull AdRequestListener l) {
        // Defaults isFailOnCache to false, so a plain load cancels adLoader first.
        load(l, false);

    }

    @Override
    public void setCallback(@NonNull PreloadRequest request) {
        // Preload path: hands the request to adLoader's basic queue with this object as the
        // delegate, without cancelling or scheduling release.
        adLoader.enqueueBasicLoad(this, request);
    }

    @Override
    public void loadAsync(AdCache.LoadCallback<ATRewardVideoAd> callback) {
        // A new ad object is made on each call. The callback receives it only in
        // onRewardedVideoAdLoaded, paired with the configured ad id.
        final ATRewardVideoAd aTRewardVideoAd = new ATRewardVideoAd(getActivity(), getAdConfig().getAdId());
        //设置广告状态监听
        aTRewardVideoAd.setAdListener(new ATRewardVideoExListener() {

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                // Progress is hidden even when callback is null. The error text uses the same
                // format as onRewardedVideoAdPlayFailed, and the callback receives 12400.
                dismissProgress();
                if (callback != null) {
                    String errMsg = String.format("errCode:%s,errMsg:%s", adError.getCode(), adError.getFullErrorInfo());
                    callback.onError(12400, errMsg);
                    LogUtil.logInfo("QfqAdInfo", "onRewardedVideoAdFailed:" + errMsg);
                    LogUtil.logInfo(TAG, "onRewardedVideoAdFailed callback is not null");
                } else {
                    LogUtil.logInfo(TAG, "onRewardedVideoAdFailed callback is null");
                }
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo aTAdInfo) {
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo aTAdInfo) {

            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo aTAdInfo) {

            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo aTAdInfo) {

            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo aTAdInfo) {

            }

            @Override
            public void onRewardedVideoAdLoaded() {
                if (callback != null) {
                    callback.onSuccess(getAdConfig().getAdId(), aTRewardVideoAd);
                }
            }

            @Override
            public void onReward(ATAdInfo aTAdInfo) {

            }

            @Override
            public void onAgainReward(ATAdInfo aTAdInfo) {

            }

            @Override
            public void onDeeplinkCallback(ATAdInfo aTAdInfo, boolean b) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo aTAdInfo, ATNetworkConfirmInfo aTNetworkConfirmInfo) {

            }

            @Override
            public void onRewardedVideoAdAgainPlayStart(ATAdInfo aTAdInfo) {

            }

            @Override
            public void onRewardedVideoAdAgainPlayEnd(ATAdInfo aTAdInfo) {

            }

            @Override
            public void onRewardedVideoAdAgainPlayFailed(AdError adError, ATAdInfo aTAdInfo) {

            }

            @Override
            public void onRewardedVideoAdAgainPlayClicked(ATAdInfo aTAdInfo) {

            }
        });

        //设置拉取广告自定义Extra参数，需要在load之前调用
        Map<String, Object> localMap = new HashMap<>();
        // The device id is sent to the SDK as user_id in the local extras.
        localMap.put("user_id", AdSdkManager.getInstance().getDeviceId());
        aTRewardVideoAd.setLocalExtra(localMap);
        //发起加载广告请求，结果在回调中返回
        aTRewardVideoAd.load();

    }

    @Override
    public void load(@NonNull AdRequestListener listener, boolean isFailOnCache) {
        // Release is scheduled on every load, before adLoader is touched.
        scheduleRelease();
        // With isFailOnCache true, adLoader keeps its current state. With false it is cancelled
        // first, for example load(l) calls load(l, false), which cancels and then enqueues.
        if (!isFailOnCache) {
            adLoader.cancel();
        }
        adLoader.enqueueLoad(this, listener);
    }
}
