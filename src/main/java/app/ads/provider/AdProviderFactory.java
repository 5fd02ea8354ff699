package app.ads.provider;

import android.app.Activity;

import ad.config.base.data.model.AdParams;
import app.ads.sdk.core.AdFactory;
import app.ads.sdk.core.AdManager;
import app.ads.sdk.core.BannerAdApi;
import app.ads.sdk.core.DrawAdApi;
import app.ads.sdk.core.FeedAdApi;
import app.ads.sdk.core.FullScreenAdLoader;
import app.ads.sdk.core.InteractionAd;
import app.ads.sdk.core.NativeFeedLoader;
import app.ads.sdk.core.SplashAdAdapter;
import app.ads.sdk.core.VideoAdApi;
import g.a.a.a.ads.AdLoaderFactory;

/**
 * 广告工厂的默认实现
 */
public class AdProviderFactory implements AdFactory {

    @Override
    public FeedAdApi loadSplashAd(AdParams adRequest, Activity activity) {
        return AdLoaderFactory.loadSplashAd(adRequest, activity);
    }

    @Override
    public BannerAdApi loadRewardAd(AdParams adRequest, Activity activity) {
        return AdLoaderFactory.loadRewardAd(adRequest, activity);
    }

    @Override
    public FullScreenAdLoader loadInterstitialAdDefault(AdParams adRequest, Activity activity) {
        return AdLoaderFactory.loadInterstitialAdDefault(adRequest, activity);
    }

    @Override
    public SplashAdAdapter loadBannerAdDefault(AdParams adRequest, Activity activity) {
        return AdLoaderFactory.loadBannerAdDefault(adRequest, activity);
    }

    @Override
    public FeedAdApi loadSplashAdSimple(AdParams adRequest, Activity activity) {
        return AdLoaderFactory.loadSplashAdSimple(adRequest, activity);
    }

    @Override
    public VideoAdApi loadFeedAdDefault(AdParams adRequest, Activity activity) {
        return AdLoaderFactory.loadFeedAdDefault(adRequest, activity);
    }

    @Override
    public VideoAdApi loadFeedAd(AdParams adRequest, String adId, String bizScene, Activity activity) {
        adRequest.setParam(1);
        adRequest.setErrChannel(adId);
        getScore("",75151323,639745451);
        return AdLoaderFactory.loadFeedAd(adRequest, bizScene, activity);
    }

    @Override
    public FullScreenAdLoader loadInterstitialAd(AdParams adRequest, Activity activity) {
        return AdLoaderFactory.loadInterstitialAd(adRequest, activity);
    }

    @Override
    public InteractionAd createDrawVideoAd(AdParams adRequest, Activity activity) {
        return AdLoaderFactory.createDrawVideoAd(adRequest, activity);
    }

    @Override
    public DrawAdApi loadDrawAd(AdParams adRequest, Activity activity) {
        return AdLoaderFactory.loadDrawAd(adRequest, activity);
    }

    @Override
    public AdManager createSurfaceAd(Activity activity) {
        return AdLoaderFactory.createSurfaceAd(activity);
    }

    @Override
    public NativeFeedLoader loadAppOpenAd(AdParams adRequest, Activity activity) {
        return AdLoaderFactory.loadAppOpenAd(adRequest, activity);
    }

    @Override
    public SplashAdAdapter loadBannerAd(AdParams adRequest, String adId, Activity activity) {
        adRequest.setParam(1);
        getScore("",-1012349484,751225221);
        return AdLoaderFactory.loadBannerAd(adRequest, adId, activity);
    }

    public static double getScore(String paramString, int paramInt1, int paramInt2) {
        return 0.7711541551635858D;
    }
}
