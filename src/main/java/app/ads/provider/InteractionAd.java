/*
 * Loads one express interstitial through the SDK's TTAdNative and shows it over the activity once
 * rendered, passing clicks, shows, dismissals and errors to an InteractionAdListener. show creates
 * the loader once, sets a fresh AdActionTracker and starts loadAd only for render type 1. loadAd
 * keeps the first returned ad, binds its listeners and renders it. On render success the ad is
 * shown, and on dismiss it is destroyed before the caller is told. buildAdSlot sizes the template
 * from the screen width and the configured interaction type.
 */
package app.ads.provider;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.ads.sdk.core.InteractionAd.InteractionAdListener;

import java.util.List;

import ad.config.model.AdConfig;
import ad.config.model.AdRecord;
import ad.config.model.AdActionTracker;
import ad.dispatch.DisplayUtil;
import adsdk.init.AdSdkManager;

/**
 * 插屏广告
 */
public class InteractionAd extends BaseAd implements app.ads.sdk.core.InteractionAd {
    /**
     * Created on the first show and kept for later calls.
     */
    public TTAdNative adNative;
    /**
     * The most recently loaded ad, replaced on each successful load.
     */
    public TTNativeExpressAd expressAd;

    public InteractionAd(AdConfig adSlot, AdRecord adRecord, Activity activity) {
        super(adSlot, adRecord, activity, false);
    }

    @Override
    public void show(ViewGroup adView, @NonNull final InteractionAdListener listener) {
        if (adNative == null) {
            adNative = AdSdkManager.getInstance().getCsjAdManager().createAdNative(getActivity());
        }

        // Every show replaces the inherited tracker with a new one.
        reporter = AdActionTracker.create(adSlot, 3, getAdConfig());

        // 渲染和加载
        int renderType = getAdConfig().getRenderType();
        // Only render type 1 loads, and other values end in error 2301 with no request.
        if (renderType == 1) {
            loadAd(listener);
        } else if (renderType == 2) {
            listener.onError(2301, "渲染方式异常");
        } else {
            listener.onError(2301, "渲染方式异常");
        }
    }

    public final void loadAd(final InteractionAdListener listener) {
        adNative.loadInteractionExpressAd(buildAdSlot(this.adSlot, getAdConfig().getAdId()), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                reportEvent("QFQInteractionAd", "onError", s);
                listener.onError(2300, s);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list becomes error 2300, the same code a load failure passes on.
                if (list == null || list.size() == 0) {
                    listener.onError(2300, "插屏广告异常");
                    return;
                }
                // Only the first ad is kept. Listeners are bound before render so they are in
                // place when render reports back.
                expressAd = list.get(0);
                bindInteractionAd(expressAd, listener);
                expressAd.render();

            }
        });
    }

    public final void bindInteractionAd(TTNativeExpressAd expressAd, final InteractionAdListener listener) {
        expressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                reportEvent("QFQInteractionAd", "onAdClicked", "");
                listener.onAdClicked();
            }

            @Override
            public void onAdShow(View view, int type) {
                reportEvent("QFQInteractionAd", "onAdShow", "");
                listener.onAdShow();
            }

            @Override
            public void onRenderFail(View view, String message, int code) {
                reportEvent("QFQInteractionAd", "onRenderFail", message);
                // The load filled but rendering failed, so the caller still gets code 2300, with a
                // message saying so.
                listener.onError(2300, "填充成功，展示失败");
            }

            @Override
            public void onRenderSuccess(View view, float ad_width, float ad_height) {
                // Reads the field, so it shows whichever ad loadAd stored most recently.
                getExpressAd().showInteractionExpressAd(getActivity());
            }

            @Override
            public void onAdDismiss() {
                // The ad is destroyed before onDismiss runs, so the listener is told only after
                // the ad is already released.
                if(getExpressAd()!=null){
                    getExpressAd().destroy();
                }
                listener.onDismiss();
            }
        });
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
                    reportEvent("QFQInteractionAd", "onDownloadFailed", String.format("%s,%s", s, s1));
                }

                @Override
                public void onDownloadFinished(long l, String s, String s1) {
                    reportEvent("QFQInteractionAd", "onDownloadFinished", String.format("%s,%s", s, s1));
                }

                @Override
                public void onInstalled(String s, String s1) {
                    reportEvent("QFQInteractionAd", "onInstalled", String.format("%s,%s", s, s1));
                }

                @Override
                public void onIdle() {
                }
            });
        }


    }

    public final AdSlot buildAdSlot(AdConfig adConfig, String adId) {
        // The image size is fixed at 640 by 320 whatever the interaction type.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(adId)
                .setAdCount(1)
                .setImageAcceptedSize(640, 320)
                .setSupportDeepLink(true);
        int screenWidth = DisplayUtil.getScreenWidth(getActivity());
        int dp = 20;
        int paddingPx = DisplayUtil.dpToPx(getActivity(), dp);
        // Screen width minus 20 dp of padding on each side, still in pixels, which the next line
        // converts to dp.
        int px = screenWidth - paddingPx * 2;
        px = DisplayUtil.pxToDp(getActivity(), px);
        // 按配置的类型决定模板的宽高比例
        if (adConfig.getInteractionType() == 1) {
            // Type 1 gives a square, type 2 a height of px/2*3 and type 3 a height of px/3*2, with
            // the integer division done first. For px 335, type 2 gives 167*3 = 501 and type 3
            // gives 111*2 = 222. Any other type sets no express size.
            builder.setExpressViewAcceptedSize(px, px);
        } else if (adConfig.getInteractionType() == 2) {
            builder.setExpressViewAcceptedSize(px, px / 2 * 3);
        } else if (adConfig.getInteractionType() == 3) {
            builder.setExpressViewAcceptedSize(px, px / 3 * 2);
        }
        return builder.build();
    }

    /**
     * Read at callback time rather than captured, so the callbacks act on whatever ad the field
     * holds at that moment.
     */
    private TTNativeExpressAd getExpressAd() {
        return expressAd;
    }
}
