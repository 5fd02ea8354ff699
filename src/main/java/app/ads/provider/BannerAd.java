/*
 * Loads one express banner through the SDK's TTAdNative and places the rendered view in a caller's
 * container, passing clicks, shows, closes and errors to a BannerAdCallback. show checks the SDK
 * manager, creates the native loader once, builds a fresh AdActionTracker and starts loadAd only
 * for render type 1. loadAd keeps the first returned ad in expressAd, wires its interaction,
 * dislike and download listeners through bindBannerAd, then renders it. The view reaches the
 * container only on render success, and destroy releases the last loaded ad.
 */
package app.ads.provider;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import ad.config.model.AdConfig;
import ad.config.model.AdRecord;
import ad.config.model.AdActionTracker;
import ad.dispatch.DisplayUtil;
import adsdk.init.AdSdkManager;

import app.ads.sdk.core.BannerAdApi;
import app.ads.sdk.core.BannerAdApi.BannerAdCallback;

/**
 * 提供Banner广告
 */
public class BannerAd extends BaseAd implements BannerAdApi {
    /**
     * Created on the first show and reused by later calls.
     */
    public TTAdNative adNative;
    /**
     * The most recently loaded ad, replaced on each successful load.
     */
    public TTNativeExpressAd expressAd;

    public BannerAd(AdConfig adSlot, AdRecord adRecord, Activity activity) {
        super(adSlot, adRecord, activity, false);
    }

    @Override
    public void show(ViewGroup adView, @NonNull final BannerAdCallback listener) {
        // Without the manager no loader can be built, so the caller gets error 2200 and nothing is
        // requested.
        if (AdSdkManager.getInstance().getCsjAdManager() == null) {
            listener.onError(2200, "banner广告异常");
            return;
        }

        if (adNative == null) {
            adNative = AdSdkManager.getInstance().getCsjAdManager().createAdNative(getActivity());
        }
        // A new tracker is made on every show, replacing the one in the inherited reporter field.
        reporter = AdActionTracker.create(adSlot, 2, getAdConfig());

        // 渲染和加载
        int renderType = getAdConfig().getRenderType();
        // Only render type 1 loads an ad, and any other value ends in error 2201 without a
        // request.
        if (renderType == 1) {
            loadAd(adView, listener);
        } else if (renderType == 2) {
            listener.onError(2201, "渲染方式异常");
        } else {
            listener.onError(2201, "渲染方式异常");
        }
    }

    public final void loadAd(final ViewGroup adView, final BannerAdCallback listener) {
        adNative.loadBannerExpressAd(buildAdSlot(this.adSlot, getAdConfig().getAdId()), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                reportEvent("QFQBannerAd", "onError", s);
                listener.onError(2200, s);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list is reported as error 2200, the same code a load error
                // passes on.
                if (list == null || list.size() == 0) {
                    listener.onError(2200, "banner广告异常");
                    return;
                }
                // Only the first ad is used, matching the count of 1 requested in buildAdSlot.
                // Listeners are bound before render so they are in place when render reports back.
                expressAd = list.get(0);
                bindBannerAd(expressAd, adView, listener);
                expressAd.render();
            }
        });
    }

    public final AdSlot buildAdSlot(AdConfig adConfig, String adId) {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(adId)
                .setAdCount(1)
                .setSupportDeepLink(true);
        // The width is converted from pixels to dp while the configured height is passed
        // unchanged. No express size is set unless render type is 1, the only type show loads.
        if (getAdConfig().getRenderType() == 1) {
            builder.setExpressViewAcceptedSize(DisplayUtil.pxToDp(getActivity(), adConfig.getAdWidth()), adConfig.getAdHeight());
        }
        return builder.build();
    }

    public final void bindBannerAd(TTNativeExpressAd expressAd, final ViewGroup adView, final BannerAdCallback listener) {
        expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                reportEvent("QFQBannerAd", "onAdClicked", "");
                listener.onAdClicked();
            }

            @Override
            public void onAdShow(View view, int type) {
                reportEvent("QFQBannerAd", "onAdShow", "");
                listener.onAdShow();
                // Besides the callback, each show event calls sendDelayed with the config's
                // channel and 2.
                sendDelayed(getAdConfig().getChannel(),2);
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                reportEvent("QFQBannerAd", "onRenderFail", s);
                listener.onError(2200, "banner广告异常");
            }

            @Override
            public void onRenderSuccess(View view, float ad_width, float ad_height) {
                // Clears the container first so repeated renders leave only the newest banner in
                // it.
                adView.removeAllViews();
                adView.addView(view);
            }
        });
        // Returns early when getActivity is null, so such a banner gets no dislike handling.
        bindDislike(getActivity(), expressAd, adView, listener);

        // 下载类广告才需要下载监听
        if (expressAd.getInteractionType() == 4) {
            expressAd.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onDownloadActive(long l, long l1, String s, String s1) {
                }

                @Override
                public void onDownloadPaused(long l, long l1, String s, String s1) {
                }

                @Override
                public void onDownloadFailed(long l, long l1, String s, String s1) {
                    reportEvent("QFQBannerAd", "onDownloadFailed", String.format("%s,%s", s, s1));
                }

                @Override
                public void onDownloadFinished(long l, String s, String s1) {
                    reportEvent("QFQBannerAd", "onDownloadFinished", String.format("%s,%s", s, s1));
                }

                @Override
                public void onInstalled(String s, String s1) {
                    reportEvent("QFQBannerAd", "onInstalled", String.format("%s,%s", s, s1));
                }

                @Override
                public void onIdle() {
                }
            });
        }
    }

    public final void bindDislike(Activity activity, TTNativeExpressAd ad, final ViewGroup adContainer, final BannerAdCallback listener) {
        if (activity == null) {
            return;
        }
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // Choosing a dislike reason removes the banner and reports a close, while
                // cancelling or showing the dislike dialog does nothing.
                adContainer.removeAllViews();
                if (listener != null) {
                    listener.onAdClose();
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onShow() {

            }
        });
    }

    @Override
    public void destroy() {
        // The field keeps the destroyed reference, and a later show loads a new ad into it.
        if (expressAd != null) {
            expressAd.destroy();
        }
    }
}
