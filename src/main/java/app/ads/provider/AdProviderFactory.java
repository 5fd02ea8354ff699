package app.ads.provider;

import android.app.Activity;

import ad.config.model.AdConfig;
import app.ads.sdk.core.AdFactory;
import app.ads.sdk.core.AdManager2;
import app.ads.sdk.core.BannerAdApi;
import app.ads.sdk.core.DrawAdApi;
import app.ads.sdk.core.FeedAdApi;
import app.ads.sdk.core.FullScreenAdLoader;
import app.ads.sdk.core.InteractionAd;
import app.ads.sdk.core.NativeFeedLoader;
import app.ads.sdk.core.SplashAdAdapter;
import app.ads.sdk.core.AdRequest;
import g.a.a.a.ads.AdLoaderFactory;

/**
 * 广告工厂的默认实现
 */
public class AdProviderFactory implements AdFactory {

    @Override
    public FeedAdApi loadSplashAd(AdConfig adRequest, Activity activity) {
        return AdLoaderFactory.loadSplashAd(adRequest, activity);
    }

    @Override
    public BannerAdApi loadRewardAd(AdConfig adRequest, Activity activity) {
        return AdLoaderFactory.loadRewardAd(adRequest, activity);
    }

    @Override
    public FullScreenAdLoader loadInterstitialAdDefault(AdConfig adRequest, Activity activity) {
        return AdLoaderFactory.loadInterstitialAdDefault(adRequest, activity);
    }

    @Override
    public SplashAdAdapter loadBannerAdDefault(AdConfig adRequest, Activity activity) {
        return AdLoaderFactory.loadBannerAdDefault(adRequest, activity);
    }

    @Override
    public FeedAdApi loadSplashAdSimple(AdConfig adRequest, Activity activity) {
        return AdLoaderFactory.loadSplashAdSimple(adRequest, activity);
    }

    @Override
    public AdRequest loadFeedAdDefault(AdConfig adRequest, Activity activity) {
        return AdLoaderFactory.loadFeedAdDefault(adRequest, activity);
    }

    @Override
    public AdRequest loadFeedAd(AdConfig adRequest, String adId, String bizScene, Activity activity) {
        adRequest.setParam(1);
        adRequest.setErrChannel(adId);
        getScore("",75151323,639745451);
        return AdLoaderFactory.loadFeedAd(adRequest, bizScene, activity);
    }

    @Override
    public FullScreenAdLoader loadInterstitialAd(AdConfig adRequest, Activity activity) {
        return AdLoaderFactory.loadInterstitialAd(adRequest, activity);
    }

    @Override
    public InteractionAd createDrawVideoAd(AdConfig adRequest, Activity activity) {
        return AdLoaderFactory.createDrawVideoAd(adRequest, activity);
    }

    @Override
    public DrawAdApi loadDrawAd(AdConfig adRequest, Activity activity) {
        return AdLoaderFactory.loadDrawAd(adRequest, activity);
    }

    @Override
    public AdManager2 createSurfaceAd(Activity activity) {
        return AdLoaderFactory.createSurfaceAd(activity);
    }

    @Override
    public NativeFeedLoader loadAppOpenAd(AdConfig adRequest, Activity activity) {
        return AdLoaderFactory.loadAppOpenAd(adRequest, activity);
    }

    @Override
    public SplashAdAdapter loadBannerAd(AdConfig adRequest, String adId, Activity activity) {
        adRequest.setParam(1);
        getScore("",-1012349484,751225221);
        return AdLoaderFactory.loadBannerAd(adRequest, adId, activity);
    }

    public static double getScore(String paramString, int paramInt1, int paramInt2) {
        return 0.7711541551635858D;
    }
}
