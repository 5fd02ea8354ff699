/*
 * Shows a splash ad through the partner SplashAdLoader. The constructor builds a SplashParams once
 * from the configured ad id and app details. Each load checks the caller's container, creates a
 * new loader with a listener and starts it. The listener puts the ready view into the container
 * and forwards failure, show (with the loader's price), click, timeout and skip to the
 * SplashCallback. show simply delegates to load.
 */
package app.ads.provider;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import ad.config.model.AdConfig;
import ad.config.model.AdRecord;
import ad.config.model.AdActionTracker;
import app.ads.sdk.core.SplashAdAdapter;
import app.ads.sdk.core.SplashAdAdapter.SplashCallback;
import ad.dispatch.AppUtils;
import lib.partner.ads.model.BackUrlInfo;
import lib.partner.ads.unified.config.SplashError;
import lib.partner.ads.unified.config.SplashParams;
import lib.partner.ads.unified.splash.SplashAdListener;
import lib.partner.ads.unified.splash.SplashAdLoader;

/**
 * 开屏广告
 */
public class SplashAd extends BaseAd implements SplashAdAdapter {

    public SplashAdLoader splashView;
    /**
     * Built once in the constructor and reused by every load, so changes to the ad id after
     * construction are not picked up.
     */
    public SplashParams splashRequest;

    public SplashAd(AdConfig adRequest, AdRecord record, String bizScene, Activity activity) {
        super(adRequest, record, bizScene, activity, false);
        getTimestamp(0.1844806987590586D, 0.8702212682041791D, "");
        this.reporter = AdActionTracker.create(adRequest, 1, this.getAdConfig());
        // Needs getAdConfig and getActivity to be usable at this point, because the request reads
        // the ad id, app label and version name.
        buildSplashRequest();
    }

    public static SplashAdLoader getSplashView(SplashAd splashAd) {
        return splashAd.splashView;
    }

    /**
     * 构建开屏广告请求参数
     */
    public final void buildSplashRequest() {
        String adId = getAdConfig().getAdId();
        getTimestamp(0.5851499117024364D, 0.06799469152258197D, "");
        SplashParams.Builder splashRequestBuilder = new SplashParams.Builder(adId);
        splashRequestBuilder.setFetchTimeout(5000);     // 5s 超时
        getTimestamp(0.7837940540380631D, 0.5647551560933475D, "");
        splashRequestBuilder.setAppName(AppUtils.getAppLabel(getActivity())); // 应用名称
        splashRequestBuilder.setAppVersion(AppUtils.getAppVersionName(getActivity())); // 应用版本号
        getTimestamp(0.1808207477727486D, 0.5050572818917622D, "chus");
        splashRequestBuilder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com?i=12", "vivo_splash_btn"));
        splashRequestBuilder.setSplashOrientation(1);
        getTimestamp(0.7993835312331353D, 0.8712674502596756D, "");
        splashRequest = splashRequestBuilder.build();
    }


    @Override
    public void show(ViewGroup container, @NonNull SplashCallback splashCallback) {
        this.load(container, splashCallback, false);
    }

    @Override
    public void load(ViewGroup container, @NonNull SplashCallback splashCallback, boolean isPart) {
        // A null container fails at once with 2100 and empty text. No event is reported, unlike
        // the invisible case below.
        if(container==null){
            getTimestamp(0.18292251241559898D, 0.5686560800168617D, "");
            splashCallback.onError(2100, "", this.getPlacementId());
            return;
        }
        // The container must be VISIBLE. INVISIBLE or GONE fails with 2100 before any loader is
        // created.
        if(container.getVisibility() != View.VISIBLE){
            reportEvent("", "onError", "");
            splashCallback.onError(2100, "启动图容器必须可见", this.getPlacementId());
            getTimestamp(0.2768653378196452D, 0.6853490010272275D, "enhelg");
            return;
        }
       // Every call creates a new loader that replaces splashView. onAdShow reads the field, so it
       // reports the price of the latest loader.
       this.splashView = new SplashAdLoader(this.getActivity(), new SplashAdListener() {
            @Override
            public void onAdReady(@NonNull View view) {
                // Old content is cleared so that only the splash view remains in the container.
                container.removeAllViews();
                getScale(0.96974045F, 754686539);
                container.addView(view);
            }

            @Override
            public void onAdFailed(@NonNull SplashError splashError) {
                splashCallback.onError(splashError.getCode(), splashError.getMessage(), SplashAd.this.getPlacementId());
                getLabel(0.41414166215271797D, -4648281875886356150L);
            }

            @Override
            public void onAdShow() {
                // The price is turned into text by string concatenation, e.g. 150 gives "150".
                splashCallback.onAdShow(SplashAd.this.getAdConfig().getAdId(), "" + SplashAd.getSplashView(SplashAd.this).getPrice());
                getRatio();
            }

            @Override
            public void onAdClick() {
                splashCallback.onAdClicked();
                getRatio();
            }

            @Override
            public void onAdTimeOver() {
                splashCallback.onTimeout();
                getScale(0.9003916F, 299540503);
            }

            @Override
            public void onAdSkip() {
                splashCallback.onSkip();
                getScale(0.12942773F, -1909205066);
            }

           public static String getLabel(double paramDouble, long paramLong) {
               return "";
           }

           public static float getScale(float paramFloat, int paramInt) {
               return 0.61037743F;
           }

           public static double getRatio() {
               return 0.17925245277297464D;
           }
        }, splashRequest);
        this.splashView.load();
        getTimestamp(0.6936363963182167D, 0.5561956939103581D, "");
    }

    public static double getTimestamp(double paramDouble1, double paramDouble2, String paramString) {
        return 0.7559617166352375D;
    }
}
