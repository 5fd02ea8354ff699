/*
 * Wraps one mediated splash ad from the AnyThink SDK behind the app's SplashAdAdapter. load checks
 * the container and hands this object to AdCache, whose queue calls back into loadAsync to build
 * and load an ATSplashAd sized to the screen. It then calls showAd with the loaded ad or
 * showError. showAd swaps the SDK's listener by reflection for one from createSplashListener,
 * which reports show, click and dismiss events and forwards them to the SplashCallback. The shown
 * flag is shared by showAd and that listener. The container stored by load is reused by loadAsync
 * and showAd.
 */
package app.ads.provider;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;

import app.ads.sdk.core.AdLifecycle;
import app.ads.sdk.core.SplashAdAdapter;
import app.ads.sdk.core.SplashAdAdapter.SplashCallback;
import app.ads.sdk.core.log.AdLogger;
import app.ads.preload.PreloadRequest;
import ad.dispatch.AppUtils;
import ad.dispatch.LogUtil;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import ad.config.model.AdRecord;
import ad.config.model.AdActionTracker;
import ad.config.model.AdConfig;

public class TopOnSplashAd extends BaseAd implements SplashAdAdapter, AdLifecycle, AdCache.AdDelegate<ATSplashAd, SplashCallback> {
    /**
     * Replaced by a new instance on every loadAsync call, so it always refers to the most recent
     * load.
     */
    public ATSplashAd splashAd;
    /**
     * 广告容器
     */
    public ViewGroup container;
    /**
     * Built in the constructor with the channel, the constant 1 and the ad id, or "" when the
     * config has no id.
     */
    public AdCache adLoader;

    public TopOnSplashAd(AdConfig adSlot, AdRecord record, String globalId, Activity activity) {
        super(adSlot, record, activity, false);
        // The reporter is created here and later rewritten in place by applyAdInfo with the
        // network that actually filled the ad.
        reporter = AdActionTracker.create(adSlot, 1, this.getAdConfig());
        String mChannel = getAdConfig().getChannel();
        String mAdLocalId = getAdConfig().getAdId();
        adLoader = new AdCache<>(mChannel, 1, mAdLocalId == null ? "" : mAdLocalId);
    }

    /**
     * Set once showAd has called show(). Later showAd calls return early, and onAdShow forwards
     * onAdShow only when this is already true.
     */
    public boolean shown = false;


    /**
     * 处理广告上报
     */
    public final void applyAdInfo(ATAdInfo adInfo) {
        // A null info leaves the reporter unchanged.
        if (adInfo == null) {
            return;
        }
        // Only a reporter still tagged with the platform "top_un" is overwritten, with the
        // placement id and eCPM of the network that served the ad; extValue keeps the "top_un"
        // marker after the platform changes.
        if (reporter != null && "top_un".equals(reporter.getPlatform())) {
            String platform = AppUtils.getAdPlatformCode(adInfo.getNetworkFirmId());

            // A blank platform code keeps the reporter's existing platform rather than clearing
            // it.
            if (!AppUtils.isBlankString(platform)) {
                reporter.platform(platform);
            }
            // The numeric eCPM becomes its decimal string, e.g. 12.5 gives "12.5".
            String rackRate = String.valueOf(adInfo.getEcpm());
            reporter.codeId(adInfo.getNetworkPlacementId())
                    .ecpm(rackRate)
                    .extValue("top_un");
        }

    }


    /**
     * 生成topon 回调 本类实现
     */
    public final ATSplashExListener createSplashListener(final SplashCallback callback) {
        // Only onAdShow, onAdClick and onAdDismiss act here; the load callbacks stay empty because
        // loading results go through the listener built in loadAsync.
        ATSplashExListener listener = new ATSplashExListener() {
            @Override
            public void onAdLoaded(boolean b) {
            }

            @Override
            public void onAdLoadTimeout() {
            }

            @Override
            public void onNoAdError(AdError adError) {
            }

            @Override
            public void onAdShow(ATAdInfo entity) {

                LogUtil.logInfo("QfqAdInfo", "AdId:" + getAdConfig().getAdId() + " splash:" + entity.toString());

                LogUtil.logInfo("Splash_TopOn", "onAdShow");
                // The SDK show id serves as the code id, and resolveRequestId combines it with the
                // platform code into the id used for show logging.
                String codeId = entity.getShowId();
                String rackRate = String.valueOf(entity.getEcpm());
                String platform = AppUtils.getAdPlatformCode(entity.getNetworkFirmId());
                // Runs before reporting so the reporter already carries the serving network's
                // platform and eCPM.
                applyAdInfo(entity);
                //topon 广告唯一标识
                String onlyId = resolveRequestId(platform, codeId);
                //上报展示
                AdLogger.getInstance().logShow(onlyId, 3, rackRate, platform);
                //表层回调逻辑
                reportAdEvent("QFQSplashAd", "onAdShow", "", onlyId);
                // If the SDK fires onAdShow inside show(), before shown is set, onReady is not
                // called.
                if (callback != null && shown) {
                    // The view argument is always null; only the eCPM string is passed on.
                    callback.onAdShow(null, String.valueOf(entity.getEcpm()));
                }
            }

            @Override
            public void onAdClick(ATAdInfo atAdInfo) {

                // Clicks follow the same pattern as shows: update the reporter, report, notify the
                // callback, then log with the resolved id.
                applyAdInfo(atAdInfo);
                reportEvent("QFQSplashAd", "onAdClicked", "");
                if (callback != null) {
                    callback.onAdClicked();
                }
                String mAdRequestId = atAdInfo.getShowId();
                String platform = AppUtils.getAdPlatformCode(atAdInfo.getNetworkFirmId());
                //topon 广告唯一标识
                String onlyId = resolveRequestId(platform, mAdRequestId);
                //上报点击
                AdLogger.getInstance().logClick(onlyId, 3, platform);
            }

            @Override
            public void onAdDismiss(ATAdInfo entity, final ATSplashAdExtraInfo atSplashAdExtraInfo) {
                LogUtil.logInfo("Splash_TopOn", "onAdDismiss");
                applyAdInfo(entity);
                // Every dismissal, whatever ended it, is reported as "onAdTimeOver" and reaches
                // the caller as onTimeout.
                reportEvent("QFQSplashAd", "onAdTimeOver", "");

                if (callback != null) {
                    callback.onTimeout();
                }
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
            }
        };

        return listener;
    }

    //================================生命周期处理==================================

    @Override
    public void showError(int i, String msg, SplashCallback callback) {

        // The SDK code i is ignored; the caller always gets 12100 plus this slot's placement id.
        reportEvent("QFQSplashAd", "onError", msg);

        if (callback != null) {
            callback.onError(12100, msg, getPlacementId());
        }
    }

    /**
     * 必须重写 修改原 sdk 状态 只允许代理模式
     */
    @Override
    public void showAd(ATSplashAd splashAd, SplashCallback callback) {

        // A second showAd on this object does nothing, so one instance shows at most one ad.
        if (shown) {
            return;
        }

        try {
            // 替换 SDK 内部的监听器
            Field nativeField = splashAd.getClass().getDeclaredField("mListener");
            nativeField.setAccessible(true);
            nativeField.set(splashAd, createSplashListener(callback));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        LogUtil.logInfo("Splash_TopOn", "showAd in");
        // Uses the container stored by load.
        splashAd.show(getActivity(), container);
        // Set only after show() returns, which is why onAdShow fired during show() does not reach
        // the callback.
        shown = true;
    }

    /**
     * 请求开屏
     */
    @Override
    public void show(ViewGroup container, @NonNull SplashCallback callback) {
        // A plain show is a non-refresh load, so it cancels whatever the loader had pending.
        load(container, callback, false);
    }

    @Override
    public void load(ViewGroup container, @NonNull SplashCallback callback, boolean refresh) {

        reportEvent("QFQSplashAd", "OnAdRequest", "");
        this.container = container;
        // The container is stored first, then an invisible one fails at once with 12100 and
        // nothing is queued.
        if (container.getVisibility() != View.VISIBLE) {
            callback.onError(12100, "启动图容器必须可见", getPlacementId());
            return;
        }
        if (!refresh) {
            // Refresh loads keep pending work; others cancel it first.
            adLoader.cancel();
        }
        adLoader.enqueueLoad(this, callback);
    }

    @Override
    public void setCallback(@NonNull PreloadRequest request) {
        // Preload path: queues a basic load tied to the request instead of a SplashCallback.
        adLoader.enqueueBasicLoad(this, request);
    }

    @Override
    public void loadAsync(final AdCache.LoadCallback<ATSplashAd> callback) {

        LogUtil.logInfo("Splash_TopOn", "loadAdAsync");
        // 加载开屏广告
        splashAd = new ATSplashAd(this.getActivity(), this.getAdConfig().getAdId(), new ATSplashExListener() {
            @Override
            public void onAdLoadTimeout() {
                // With a container, the error is posted to the UI thread through it; without one
                // it is delivered on the SDK's calling thread.
                if (container != null) {
                    container.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onError(12100, "topon 超时");
                            }
                        }
                    });
                } else {
                    if (callback != null) {
                        callback.onError(12100, "topon 超时");
                    }
                }
            }

            @Override
            public void onAdLoaded(boolean isTimeout) {
                if (callback != null) {
                    // Hands over the field, not a captured local, so a later loadAsync call
                    // changes which ad is returned.
                    callback.onSuccess(getAdConfig().getAdId(), splashAd);
                }
            }

            @Override
            public void onNoAdError(AdError adError) {
                if (callback != null) {
                    // The message joins the SDK code and full error text as
                    // "errCode:<code>,errMsg:<info>".
                    final String finalErrMsg = String.format("errCode:%s,errMsg:%s", adError.getCode(), adError.getFullErrorInfo());
                    if (container != null) {
                        container.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onError(12100, finalErrMsg);
                                }
                            }
                        });
                    } else {
                        if (callback != null) {
                            callback.onError(12100, finalErrMsg);
                        }
                    }
                }
            }

            @Override
            public void onAdClick(ATAdInfo adInfo) {
            }

            @Override
            public void onAdDismiss(ATAdInfo adInfo, ATSplashAdExtraInfo extraInfo) {
            }

            @Override
            public void onAdShow(ATAdInfo adInfo) {
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) {
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
            }
        }, 10000, null);

        //容器宽高必须设置
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        layoutParams.width = getActivity().getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getActivity().getResources().getDisplayMetrics().heightPixels;
        //全屏广告
        Map<String, Object> localExtra = new HashMap<>();
        // The same pixel sizes go to the SDK as local extras so the ad is requested full screen.
        localExtra.put("key_width", layoutParams.width);
        localExtra.put("key_height", layoutParams.height);
        //是否开启二次点击
        localExtra.put("ad_click_confirm_status", Boolean.TRUE);

        splashAd.setLocalExtra(localExtra);
        // Extras must be set before loadAd so this request uses them.
        splashAd.loadAd();
    }

}
