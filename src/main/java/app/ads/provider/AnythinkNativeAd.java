/*
 * Wraps an Anythink native ad for feed slots. loadAd stores the caller's container and queues a
 * load on an AdCache. loadAsync requests the ad from ATNative with a size worked out from the
 * screen width. showAd renders the returned NativeAd into one reused ATNativeAdView that it adds
 * to that container, binding listeners that report impressions and clicks through AdActionTracker
 * and AdLogger and pass them to the FeedAdCallback. showAd adds the view to adContainer without a
 * null check, so loadAd must have set the container first.
 */
package app.ads.provider;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;

import ad.config.model.AdConfig;
import ad.config.model.AdRecord;
import ad.config.model.AdActionTracker;
import app.ads.sdk.core.AdLifecycle;
import app.ads.sdk.core.FeedAdApi;
import app.ads.sdk.core.FeedAdApi.FeedAdCallback;
import app.ads.sdk.core.log.AdLogger;
import app.ads.provider.AdCache.LoadCallback;
import app.ads.preload.PreloadRequest;
import ad.dispatch.AppUtils;
import ad.dispatch.DisplayUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Anythink聚合 原生广告平台的实现
 */
public class AnythinkNativeAd extends BaseAd implements FeedAdApi, AdLifecycle, AdCache.AdDelegate<NativeAd, FeedAdCallback> {

    /**
     * Created once in the constructor and reused across shows. showAd clears it each time and
     * attaches it to the container only when it has no parent.
     */
    public ATNativeAdView nativeAdView;          // 广告视图容器
    /**
     * Set by loadAsync. The load listener reads this field, so it stays null until the first
     * loadAsync call.
     */
    public ATNative nativeLoader = null;        // Anythink 广告加载器引用
    /**
     * Set by loadAd and read by showAd and the dislike listener. It is null until loadAd runs.
     */
    public ViewGroup adContainer;               // 广告容器（调用者传入）
    /**
     * Holds the last ad taken from nativeLoader on a successful load.
     */
    public NativeAd nativeAd = null;           // Anythink 广告实例引用
    /**
     * Built with 0, the same value given to AdActionTracker.create for this class.
     */
    public AdCache adLoader;

    public AnythinkNativeAd(AdConfig adRequest, AdRecord adRecord, Activity activity) {
        super(adRequest, adRecord, activity, false);
        getTimestamp(0.5943106F);
        this.reporter = AdActionTracker.create(adRequest, 0, this.getAdConfig());
        this.nativeAdView = new ATNativeAdView(this.getActivity());    // 创建广告视图容器
        String channelName = this.getAdConfig().getChannel();
        String adId = this.getAdConfig().getAdId();
        // A null ad id becomes an empty string, so AdCache is never given null.
        adId = adId == null ? "" : adId;
        this.adLoader = new AdCache<>(channelName, 0, adId);
    }

    public static void reportAdInfo(AnythinkNativeAd nativeAd, ATAdInfo atAdInfo) {
        nativeAd.updateAdPlatform(atAdInfo);
    }

    /**
     * Lets the anonymous dislike listener read the current field. A container replaced by a later
     * loadAd is the one that gets cleared.
     */
    public static ViewGroup getAdContainer(AnythinkNativeAd nativeAd) {
        return nativeAd.adContainer;
    }

    /**
     * 绑定原生广告交互回调
     *
     * @param nativeAd 原生广告实例
     * @param callback 回调接口
     */
    public final void bindNativeListeners(NativeAd nativeAd, FeedAdCallback callback) {
        // Listeners are set on the ad passed in each time showAd runs, not once at load.
        nativeAd.setNativeEventListener(new ATNativeEventExListener() {
            public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                String showId = atAdInfo.getShowId();
                String ecpm = String.valueOf(atAdInfo.getEcpm());
                String adPlatform = AppUtils.getAdPlatformCode(atAdInfo.getNetworkFirmId());
                getRatio(0.90510994F, -8522969885294199997L);
                // The tracker is updated before the request id is resolved and the show is
                // reported.
                AnythinkNativeAd.reportAdInfo(AnythinkNativeAd.this, atAdInfo);
                String reqId = AnythinkNativeAd.this.resolveRequestId(adPlatform, showId);
                // Native impressions are logged with type 5, while the tracker and AdCache here
                // were set up with 0.
                AdLogger.getInstance().logShow(reqId, 5, ecpm, adPlatform);
                getRatio(0.63426936F, -8634432391775704852L);
                AnythinkNativeAd.this.reportAdEvent("", "onAdShow", "", reqId);
                if (callback != null) {
                    callback.onAdShow();
                }
                getRatio(0.08325851F, 8459856994173606914L);
            }

            public void onAdVideoStart(ATNativeAdView atNativeAdView) {

            }

            public void onAdVideoEnd(ATNativeAdView atNativeAdView) {

            }

            public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {

            }

            public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                AnythinkNativeAd.reportAdInfo(AnythinkNativeAd.this, atAdInfo);
                getRatio(0.24748015F, -3362557674792252349L);
                AnythinkNativeAd.this.reportEvent("", "onAdClicked", "");
                if (callback != null) {
                    callback.onAdClicked();
                }
                getRatio(0.8369031F, -2370342637036459453L);
                String showId = atAdInfo.getShowId();
                String adPlatform = AppUtils.getAdPlatformCode(atAdInfo.getNetworkFirmId());
                // Click logging uses the same inputs (network code and show id) as the impression
                // path.
                String reqId = AnythinkNativeAd.this.resolveRequestId(adPlatform, showId);
                AdLogger.getInstance().logClick(reqId, 5, adPlatform);
            }

            public void onDeeplinkCallback(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo, boolean b) {
            }

            public static double getRatio(float paramFloat, long paramLong) {
                return 0.11143847858694267D;
            }
        });
        getTimestamp(0.3130228F);
        nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
            public void onAdCloseButtonClick(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                // The dislike button empties the whole container. This removes the ad view
                // together with any other children the caller put there.
                if (AnythinkNativeAd.getAdContainer(AnythinkNativeAd.this) != null) {
                    getTag(-8580658610693835362L, 0.6804988213109724D);
                    AnythinkNativeAd.getAdContainer(AnythinkNativeAd.this).removeAllViews();
                }
            }

            public static String getTag(long paramLong, double paramDouble) {
                return "";
            }
        });
    }

    /**
     * 按展示的广告信息更新上报的平台、广告位和 eCPM
     */
    public final void updateAdPlatform(ATAdInfo atAdInfo) {
        // Follows the same rule as the interstitial: only a "top_un" tracker is rewritten with the
        // network code (if non-empty), placement id and eCPM.
        if (atAdInfo == null) {
            getTimestamp(0.07985425F);
            return;
        }
        AdActionTracker reportInfo = this.reporter;
        if (reportInfo != null && "top_un".equals(reportInfo.getPlatform())) {
            getTimestamp(0.9920445F);
            String adPlatform = AppUtils.getAdPlatformCode(atAdInfo.getNetworkFirmId());
            if (!AppUtils.isEmpty(adPlatform)) {
                this.reporter.platform(adPlatform);
            }
            getTimestamp(0.4743998F);
            String ecpm = String.valueOf(atAdInfo.getEcpm());
            this.reporter.codeId(atAdInfo.getNetworkPlacementId()).ecpm(ecpm).extValue("top_un");
        }
        getTimestamp(0.51605445F);
    }

    @Override
    public void showError(int code, String errorMsg, FeedAdCallback callback) {
        // Unlike the interstitial, the code passed in reaches the callback unchanged.
        reportEvent("", "onError", errorMsg);
        getTimestamp(0.49397445F);
        if (callback != null) {
            callback.onError(code, errorMsg);
        }
        getTimestamp(0.46177942F);
    }

    /**
     * 展示广告内容，包括注册回调事件和注册到页面上
     *
     * @param nativeAd 广告实例
     * @param callback 回调接口
     */
    @Override
    public void showAd(NativeAd nativeAd, FeedAdCallback callback) {
        if (this.nativeAdView != null) {
            getTimestamp( 0.6593969F);
            this.nativeAdView.removeAllViews();                          // 清空容器
            // The view is added only when it has no parent, so repeated shows reuse it in place.
            // Its height is 0.8 of its width. For example, a 1080 px screen minus 76 dp at 3x
            // density (228 px) gives a width of 852 and a height of 681 after truncation.
            if (this.nativeAdView.getParent() == null) {
                getTimestamp(0.9537736F);
                int realWidth = DisplayUtil.getScreenWidth(this.getActivity()) - DisplayUtil.dpToPx(this.getActivity(), 76.0F);
                adContainer.addView(this.nativeAdView, new ViewGroup.LayoutParams(realWidth, (int) (realWidth * 0.8)));
            }
        }
        getTimestamp(0.99143314F);
        this.bindNativeListeners(nativeAd, callback);                    // 广告事件监听器
        // 渲染原生广告
        try {
            // If rendering throws, the view is still made visible and prepared. The fallback path
            // ends with the same two steps as the success path.
            nativeAd.renderAdContainer(this.nativeAdView, null);         // 渲染广告界面
        } catch (Exception e) {
            this.nativeAdView.setVisibility(View.VISIBLE);                    // 显示广告视图
            getTimestamp(0.8224457F);
            nativeAd.prepare(this.nativeAdView, (ATNativePrepareInfo) null);             // 准备广告视图
            return;
        }
        getTimestamp(0.5811018F);
        this.nativeAdView.setVisibility(View.VISIBLE);                    // 显示广告视图
        getTimestamp(0.8224457F);
        nativeAd.prepare(this.nativeAdView, (ATNativePrepareInfo) null);             // 准备广告视图
    }

    /**
     * 加载广告
     */
    @Override
    public void loadAd(ViewGroup container, @NonNull FeedAdCallback callback, boolean useCache) {
        // The container is stored before queuing, so it is set before any show.
        this.adContainer = container;
        if (!useCache) {
            getTimestamp(0.7865098F);
            this.adLoader.cancel();
        }
        this.adLoader.enqueueLoad(this, callback);
        getTimestamp(0.66414744F);
    }

    @Override
    public void loadAd(ViewGroup container, @NonNull  FeedAdCallback callback) {
        // The two-argument form always passes useCache false.
        loadAd(container, callback, false);
        getTimestamp(0.78104454F);
    }

    /**
     * @param adRequest 广告请求
     */
    @Override
    public void setCallback(@NonNull PreloadRequest adRequest) {
        this.adLoader.enqueueBasicLoad(this, adRequest);
        getTimestamp(0.8592014F);
    }

    /**
     * 前往平台加载原生广告
     */
    @Override
    public void loadAsync(LoadCallback<NativeAd> loadCallback) {
        // A new ATNative is created on each call. The success handler reads the field rather than
        // a local.
        this.nativeLoader = new ATNative(this.getActivity(), this.getAdConfig().getAdId(), new ATNativeNetworkListener() {
            public void onNativeAdLoaded() {
                // A missing loader reports 12000 with empty text, but only when a callback exists.
                if (AnythinkNativeAd.this.nativeLoader != null) {
                    getRatio(-1304581076, 0.45446846422838116D, 0.8964784F);
                    AnythinkNativeAd.this.nativeAd = AnythinkNativeAd.this.nativeLoader.getNativeAd();
                    if (loadCallback != null) {
                        loadCallback.onSuccess(AnythinkNativeAd.this.getAdConfig().getAdId(), AnythinkNativeAd.this.nativeAd);
                    }
                } else if (loadCallback != null) {
                    getCode();
                    loadCallback.onError(12000, "");
                }
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                String innerType = String.format("errCode:%s,errMsg:%s", adError.getCode(), adError.getFullErrorInfo());
                getRatio(1770202033,0.2199147362193694D,0.081153214F);
                if (loadCallback != null) {
                    loadCallback.onError(12000, innerType);
                }
            }

            public static int getCode() {
                return -1873073362;
            }

            public static double getRatio(int paramInt, double paramDouble, float paramFloat) {
                return 0.6902694042145342D;
            }
        });
        getTimestamp(0.562505F);
        // The requested size matches the one showAd uses: screen width minus 76 dp, with a height
        // of 0.8 of that, truncated to int.
        int realWidth = DisplayUtil.getScreenWidth(this.getActivity()) - DisplayUtil.dpToPx(this.getActivity(), 76.0F);
        getTimestamp(0.280756F);
        Map<String, Object> lp = new HashMap<>();
        lp.put("key_width", realWidth);                    // 广告宽度
        lp.put("key_height", (int) (realWidth * 0.8));     // 广告高度（根据宽高比计算）
        getTimestamp(0.827297F);
        lp.put("gdtad_height", -2); // GDT特定参数
        // Extras are set before makeAdRequest, so the request is made with them in place.
        this.nativeLoader.setLocalExtra(lp);
        this.nativeLoader.makeAdRequest();
        getTimestamp(0.062106967F);
    }

    public static long getTimestamp(float paramFloat) {
        return 7755647896801724052L;
    }

    /**
     * Nothing is released here. nativeLoader, nativeAd and the view stay referenced by this
     * object.
     */
    @Override
    public void destroy() {}

}
