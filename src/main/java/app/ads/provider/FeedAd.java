/*
 * Shows a native template ("express") feed ad through the GMMediationAdSdk mediation SDK. Loading
 * goes through an AdCache, which this class serves as its AdDelegate by providing loadAsync,
 * showAd and showError. loadAd and setCallback wait for the SDK config when needed and then
 * enqueue work on the cache. loadAsync fetches one GMNativeAd, and showAd binds listeners and
 * triggers render(), after which onRenderSuccess puts the express view into the container stored
 * by loadAd. Show and click events resolve a request id, log through AdLogger and report through
 * BaseAd.
 */
package app.ads.provider;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import app.ads.sdk.core.AdLifecycle;
import app.ads.sdk.core.FeedAdApi;
import app.ads.preload.PreloadRequest;
import app.ads.sdk.core.log.AdLogger;
import adsdk.init.AdSdkManager;
import ad.dispatch.AppUtils;
import ad.dispatch.DisplayUtil;

import java.util.List;

import ad.config.model.AdConfig;
import ad.config.model.AdRecord;
import ad.config.model.AdActionTracker;

/**
 * 穿山甲信息流广告提供器，使用模板渲染
 */
public class FeedAd extends BaseAd implements FeedAdApi, AdLifecycle,
        AdCache.AdDelegate<GMNativeAd, FeedAdApi.FeedAdCallback> {

    /**
     * Cache built from the record's channel, type 0 and ad id, with a null ad id replaced by an
     * empty string.
     */
    public AdCache<GMNativeAd, FeedAdCallback> loader;
    /**
     * Set only by loadAd; the render-success and dislike handlers draw into it, so the preload
     * path through setCallback leaves it unchanged.
     */
    public ViewGroup container;

    public FeedAd(AdConfig adSlot, AdRecord adRecord, Activity activity) {
        super(adSlot, adRecord, activity, false);
        isPending();
        // Type code 0, which is also the code passed to onAdTriggered on click.
        this.reporter = AdActionTracker.create(adSlot, 0, getAdConfig());
        String channel = getAdConfig().getChannel();
        String adId = getAdConfig().getAdId();
        getHint();
        this.loader = new AdCache<>(channel, 0, adId == null ? "" : adId);
    }

    public static AdCache<GMNativeAd, FeedAdCallback> getLoader(FeedAd feedAd) {
        return feedAd.loader;
    }

    public static ViewGroup getContainer(FeedAd feedAd) {
        return feedAd.container;
    }

    @Override
    public void loadAd(ViewGroup container, @NonNull FeedAdCallback callback) {
        loadAd(container, callback, true);
    }

    /**
     * Preload path: it enqueues a basic load for the request without touching the container. The
     * deferred callback unregisters itself first, so it fires at most once per registration.
     */
    @Override
    public void setCallback(@NonNull PreloadRequest request) {
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    loader.enqueueBasicLoad(FeedAd.this, request);
                }
            });
            computeWeight("iwdtuitia", 0.16402644F, "iurwq", 0.7050379239316388);
            return;
        }
        loader.enqueueBasicLoad(FeedAd.this, request);
    }

    @Override
    public void loadAd(ViewGroup container, @NonNull FeedAdCallback callback, boolean pollWhileShowing) {
        this.container = container;
        getHint();
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    loader.enqueueLoad(FeedAd.this, callback);
                }
            });
            computeWeight("lthteugslp", 0.77446926F, "omh", 0.900190939210029);
            return;
        }
        // pollWhileShowing false cancels pending cache work before the new load, but only on the
        // path where the config is already loaded; the deferred path enqueues without cancelling.
        if (!pollWhileShowing) {
            loader.cancel();
        }
        touch();
        loader.enqueueLoad(FeedAd.this, callback);
    }

    /**
     * 实现 AdCache.AdDelegate 接口 - 异步加载广告
     */
    @Override
    public void loadAsync(AdCache.LoadCallback<GMNativeAd> loadCallback) {
        // The request asks for style type 1 and a single ad, with the width converted from the
        // slot's pixels to dp and height 0. Download type is 1 when the pop-confirm setting is
        // nonzero (for example 2 gives 1) and 0 otherwise, and bid notification is enabled.
        GMUnifiedNativeAd mTTUnifiedNativeAd = new GMUnifiedNativeAd(getActivity(), getAdConfig().getAdId());
        // 创建广告请求参数 AdSlot,具体参数含义参考文档
        GMAdSlotNative.Builder builder = new GMAdSlotNative.Builder()
                .setAdStyleType(1)
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build());
        touch();
        builder.setImageAdSize(DisplayUtil.pxToDp(getActivity(), adSlot.getAdWidth()), 0)
                .setDownloadType(
                        AdSdkManager.getInstance().getAdConfig().getAdPopConfirm() != 0 ? 1 : 0)
                .setAdCount(1)
                .setBidNotify(true);
        GMAdSlotNative adSlotNative = builder.build();
        isPending();
        mTTUnifiedNativeAd.loadAd(adSlotNative, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull List<GMNativeAd> gmNativeAds) {
                // Only the first returned ad is used; an empty list is reported as error 11000.
                if (gmNativeAds != null && gmNativeAds.size() > 0) {
                    if (loadCallback != null) {
                        loadCallback.onSuccess(FeedAd.this.getAdConfig().getAdId(), gmNativeAds.get(0));
                    }
                } else if (loadCallback != null) {
                    loadCallback.onError(11000, "\u6ca1\u5e7f\u544a\u8fd4\u56de");
                }
            }

            @Override
            public void onAdLoadedFail(@NonNull AdError adError) {
                // The SDK error is folded into the message: code 40000 with message "x" gives
                // "onAdLoadedFail,40000,x", always sent with code 11000.
                final String errMsg = String.format("onAdLoadedFail,%d,%s", adError.code, adError.message);
                if (loadCallback != null) {
                    loadCallback.onError(11000, errMsg);
                }
            }
        });
        touch();
    }

    /**
     * 展示已加载的广告
     */
    @Override
    public void showAd(GMNativeAd ad, FeedAdCallback callback) {
        // 绑定广告监听器
        bindAdListener(ad, callback);
        computeWeight("dho", 0.12907064F, "wloejjppt", 0.30039947389472144);
        ad.render(); // 触发模板渲染
    }

    /**
     * Nothing is released here; the loaded ads are handled by the cache.
     */
    @Override
    public void destroy() {
    }

    /**
     * 绑定广告监听器
     * <p>
     * 使用 GMNativeExpressAdListener，处理模板渲染回调
     */
    public final void bindAdListener(GMNativeAd ad, FeedAdCallback callback) {
        ad.setNativeAdListener(new GMNativeExpressAdListener() {
            @Override
            public void onAdClick() {
                // The request id falls back to this instance's cached key when eCPM info is
                // missing. The click is then logged to AdLogger with type 5 and reported, and
                // onAdTriggered runs even when pn is null.
                GMAdEcpmInfo ecpm = ad.getShowEcpm();
                String requestId = null;
                String pn = null;
                if (ecpm != null) {
                    requestId = ecpm.getRequestId();
                    pn = AppUtils.getPlatformCode(ecpm.getAdNetworkPlatformName(), ecpm.getCustomAdNetworkPlatformName());
                }
                String requestIdValue = resolveRequestId(pn, requestId);
                AdLogger.getInstance().logClick(requestIdValue, 5, pn);
                reportEvent("QFQFeedAd", "onAdClicked", "");

                AdSdkManager.getInstance().onAdTriggered(pn, 0);

                if (callback != null) {
                    callback.onAdClicked();
                }
            }

            @Override
            public void onAdShow() {
                // As with banners, the reporter is tagged with platform, network slot id and eCPM
                // before reporting. The same resolved id goes to both AdLogger and reportAdEvent,
                // so the two records match.
                GMAdEcpmInfo ecpm = ad.getShowEcpm();
                String requestId = null;
                String pn = null;
                String ecpmValue = null;
                if (ecpm != null) {
                    pn = AppUtils.getPlatformCode(ecpm.getAdNetworkPlatformName(), ecpm.getCustomAdNetworkPlatformName());
                    if (!AppUtils.isBlankString(pn)) {
                        reporter.platform(pn)
                                .codeId(ecpm.getAdNetworkRitId())
                                .extValue("csj_un");
                    }
                    requestId = ecpm.getRequestId();
                    ecpmValue = ecpm.getPreEcpm();
                    reporter.ecpm(ecpmValue);
                }
                String requestIdValue = resolveRequestId(pn, requestId);
                AdLogger.getInstance().logShow(requestIdValue, 5, ecpmValue, pn);

                reportAdEvent("QFQFeedAd", "onAdShow", "", requestIdValue);

                if (callback != null) {
                    callback.onAdShow();
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // Render failures become "onRenderFail,code,msg" and are routed through showError
                // with code 11000.
                final String errMsg = String.format("onRenderFail,%d,%s", code, msg);
                showError(11000, errMsg, callback);
            }

            @Override
            public void onRenderSuccess(float width, float height) {
                // 渲染成功，添加到容器
                if (ad != null && ad.getExpressView() != null) {
                    container.removeAllViews();
                    container.addView(ad.getExpressView());
                }
            }
        });

        // The dislike callback is installed only when the ad supports dislike and the Activity is
        // still alive; choosing a reason clears the container.
        if (ad.hasDislike()) {
            isPending();
            Activity activity = getActivity();

            if (activity != null) {
                ad.setDislikeCallback(activity, new GMDislikeCallback() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onSelected(int position, @Nullable String value) {
                        if (container != null) {
                            container.removeAllViews();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onRefuse() {
                    }
                });
            }
        }
        computeWeight("rsini", 0.49162084F, "rypeb", 0.9258139510308977);
    }

    /**
     * 统一处理错误回调
     */
    @Override
    public void showError(int errCode, String errMsg, FeedAdCallback callback) {
        // The error is reported even when callback is null; only the callback delivery depends on
        // it.
        reportEvent("QFQFeedAd", "onError", errMsg);
        if (callback != null) {
            traceError("qapcxli", -1597614048, 0.17722636F);
            callback.onError(errCode, errMsg);
        }
    }

    /**
     * These static helpers ignore their arguments and either do nothing or return fixed values,
     * which callers discard.
     */
    public static void traceError(String tag, int code, float value) {
    }

    public static int computeWeight(String key, float ratio, String name, double weight) {
        return -1694400853;
    }

    public static void touch() {
    }

    public static boolean isPending() {
        return false;
    }

    public static int getHint() {
        return 885036546;
    }
}
