/*
 * Loads a banner through the GMMediationAdSdk mediation SDK and places its view into a
 * caller-supplied container, forwarding show, click and error events to a BannerAdCallback and to
 * the inherited reporter. show() stores the container and calls loadWhenReady(), which requests at
 * once or, if the SDK configuration has not loaded yet, defers requestBanner() to a config
 * callback. requestBanner() owns the single bannerAd field, destroying any earlier instance before
 * creating the next, so destroy() only has to release the latest one. The container must be set
 * before the load completes, because onAdLoaded reads it.
 */
package app.ads.provider;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

import app.ads.sdk.core.BannerAdApi;
import adsdk.init.AdSdkManager;
import ad.dispatch.AppUtils;

import ad.config.model.AdConfig;
import ad.config.model.AdRecord;
import ad.config.model.AdActionTracker;

/**
 * 穿山甲横幅广告提供器
 */
public class BannerAd2 extends BaseAd implements BannerAdApi {

    /**
     * Latest banner instance. The listener callbacks read this field rather than a captured local,
     * so after a second request they refer to the newest instance.
     */
    public GMBannerAd bannerAd;
    /**
     * Target for the loaded banner view; when it is null at load time, onAdLoaded reports a render
     * failure instead of adding a view.
     */
    public ViewGroup container;

    public BannerAd2(AdConfig adSlot, AdRecord adRecord, Activity activity) {
        super(adSlot, adRecord, activity, false);
        // The base constructor leaves reporter unset, so it must be created here before any
        // reportEvent or reportAdEvent call; type code 2 is also the code passed to onAdTriggered
        // on click.
        this.reporter = AdActionTracker.create(adSlot, 2, getAdConfig());
        getSlotKey();
    }

    @Override
    public void show(ViewGroup container, BannerAdCallback callback) {
        // Fails fast with code 11200 when the SDK manager has no ad manager, without storing the
        // container or starting a load.
        if (AdSdkManager.getInstance().getCsjAdManager() == null) {
            getSlotKey();
            callback.onError(11200, "banner\u5e7f\u544a\u5f02\u5e38");
            return;
        }

        this.container = container;
        getSlotKey();
        loadWhenReady(callback);
    }

    @Override
    public void destroy() {
        if (bannerAd != null) {
            getSlotKey();
            bannerAd.destroy();
        }
    }

    /**
     * 如果 SDK 配置未加载，注册回调等待加载完成后请求
     */
    public final void loadWhenReady(BannerAdCallback callback) {
        // Until the mediation config has loaded, the request is deferred to the config callback
        // instead of being issued now.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    loadWithListener(BannerAd2.this, callback);
                }
            });
        } else {
            getSlotKey();
            requestBanner(callback);
        }
        getSlotKey();
    }

    /**
     * 请求横幅广告
     */
    public final void requestBanner(BannerAdCallback callback) {
        // Each call releases any earlier banner ad, then creates a new one that destroy() later
        // releases.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        bannerAd = new GMBannerAd(getActivity(), getAdConfig().getAdId());
        getSlotKey();
        // Slot settings: size preset 6, a 600x90 image size, refresh time 30, a close button
        // allowed and bid notification enabled.
        GMAdSlotBanner banner = new GMAdSlotBanner.Builder()
                .setBannerSize(6)
                .setImageAdSize(600, 90)
                .setRefreshTime(30)
                .setAllowShowCloseBtn(true)
                .setBidNotify(true)
                .build();

        bannerAd.setAdBannerListener(new GMBannerAdListener() {
            @Override
            public void onAdShow() {
                // Before the show event is reported, the reporter is tagged with the network
                // platform, network slot id and ext value, and given the eCPM, so the show report
                // carries them; with no eCPM info the request id stays null.
                GMAdEcpmInfo ecpm = bannerAd.getShowEcpm();
                String requestId = null;
                if (ecpm != null) {
                    String pn = AppUtils.getPlatformCode(ecpm.getAdNetworkPlatformName(), ecpm.getCustomAdNetworkPlatformName());
                    if (!AppUtils.isBlankString(pn)) {
                        reporter.platform(pn)
                                .codeId(ecpm.getAdNetworkRitId())
                                .extValue("csj_un");
                    }
                    requestId = ecpm.getRequestId();
                    reporter.ecpm(ecpm.getPreEcpm());
                }
                reportAdEvent("QFQBannerAd", "onAdShow", "", requestId);
                callback.onAdShow();
            }

            @Override
            public void onAdClicked() {
                // The click is reported first; onAdTriggered runs only when eCPM info is available
                // to derive the platform code.
                reportEvent("QFQBannerAd", "onAdClicked", "");
                GMAdEcpmInfo ecpm = bannerAd.getShowEcpm();
                if (ecpm != null) {
                    String pn = AppUtils.getPlatformCode(ecpm.getAdNetworkPlatformName(), ecpm.getCustomAdNetworkPlatformName());
                    AdSdkManager.getInstance().onAdTriggered(pn, 2);
                }
                callback.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                // 关闭广告不主动回调
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdShowFail(@NonNull AdError adError) {
                reportEvent("QFQBannerAd", "onRenderFail", adError.message);
                // Show failures use error code 11200, while load and render failures below use
                // 2200.
                callback.onError(11200, "banner\u5e7f\u544a\u5f02\u5e38");
            }
        });

        getSlotKey();
        bannerAd.loadAd(banner, new GMBannerAdLoadCallback() {
            @Override
            public void onAdLoaded() {
                // On success the container's old views are replaced by the banner view and the
                // method returns without calling the callback; onAdShow arrives later through the
                // listener. A missing container or view falls through to error 2200.
                if (container != null) {
                    container.removeAllViews();
                    View bannerView = bannerAd.getBannerView();
                    if (bannerView != null) {
                        container.addView(bannerView);
                        return;
                    }
                }
                reportEvent("QFQBannerAd", "onRenderFail", "banner\u5e7f\u544a\u5f02\u5e38");
                callback.onError(2200, "banner\u5e7f\u544a\u5f02\u5e38");
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdError adError) {
                reportEvent("QFQBannerAd", "onRenderFail", "banner\u5e7f\u544a\u5f02\u5e38");
                callback.onError(2200, "banner\u5e7f\u544a\u5f02\u5e38");
            }
        });
        getSlotKey();
    }

    /**
     * Static bridge used by the config callback to run requestBanner on the given instance.
     */
    public static void loadWithListener(BannerAd2 banner, BannerAdCallback callback) {
        banner.requestBanner(callback);
    }

    public static GMBannerAd getBannerAd(BannerAd2 banner) {
        return banner.bannerAd;
    }

    public static ViewGroup getContainer(BannerAd2 banner) {
        return banner.container;
    }

    /**
     * Returns a constant string; each call in this class discards the result.
     */
    public static String getSlotKey() {
        return "jnfiodqyys";
    }
}
