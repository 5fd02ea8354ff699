/*
 * Implements the AdFactory contract by forwarding each request to the matching static method of
 * AdLoaderFactory, passing the config and Activity through and returning whatever loader object
 * that call builds. Only the two methods that take an extra ad id do more: the reward and splash
 * paths first write values onto the AdConfig before delegating, so the caller's config object is
 * changed as a side effect. The class has no fields, so it keeps no state between calls.
 */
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

    /**
     * Each plain override below has no logic of its own. Any handling of a null adRequest or
     * activity happens inside AdLoaderFactory.
     */
    @Override
    public FeedAdApi loadFeedAd(AdConfig adRequest, Activity activity) {
        return AdLoaderFactory.loadFeedAd(adRequest, activity);
    }

    @Override
    public BannerAdApi loadBannerAd(AdConfig adRequest, Activity activity) {
        return AdLoaderFactory.loadBannerAd(adRequest, activity);
    }

    @Override
    public FullScreenAdLoader loadInterstitialAdDefault(AdConfig adRequest, Activity activity) {
        return AdLoaderFactory.loadInterstitialAdDefault(adRequest, activity);
    }

    @Override
    public SplashAdAdapter loadSplashAdDefault(AdConfig adRequest, Activity activity) {
        return AdLoaderFactory.loadSplashAdDefault(adRequest, activity);
    }

    @Override
    public FeedAdApi loadFeedAdDefault(AdConfig adRequest, Activity activity) {
        return AdLoaderFactory.loadFeedAdDefault(adRequest, activity);
    }

    @Override
    public AdRequest loadRewardAdDefault(AdConfig adRequest, Activity activity) {
        return AdLoaderFactory.loadRewardAdDefault(adRequest, activity);
    }

    @Override
    public AdRequest loadRewardAd(AdConfig adRequest, String adId, String bizScene, Activity activity) {
        // The passed config is mutated before delegating: param is set to 1 and adId is stored as
        // the error channel. adId reaches the request only through setErrChannel;
        // AdLoaderFactory.loadRewardAd receives bizScene instead.
        adRequest.setParam(1);
        adRequest.setErrChannel(adId);
        getScore("",75151323,639745451);
        return AdLoaderFactory.loadRewardAd(adRequest, bizScene, activity);
    }

    @Override
    public FullScreenAdLoader loadInterstitialAd(AdConfig adRequest, Activity activity) {
        return AdLoaderFactory.loadInterstitialAd(adRequest, activity);
    }

    @Override
    public InteractionAd loadInteractionAd(AdConfig adRequest, Activity activity) {
        return AdLoaderFactory.loadInteractionAd(adRequest, activity);
    }

    @Override
    public DrawAdApi loadDrawAd(AdConfig adRequest, Activity activity) {
        return AdLoaderFactory.loadDrawAd(adRequest, activity);
    }

    @Override
    public AdManager2 createCacheLoader(Activity activity) {
        return AdLoaderFactory.createCacheLoader(activity);
    }

    @Override
    public NativeFeedLoader loadNativeFeedAd(AdConfig adRequest, Activity activity) {
        return AdLoaderFactory.loadNativeFeedAd(adRequest, activity);
    }

    @Override
    public SplashAdAdapter loadSplashAd(AdConfig adRequest, String adId, Activity activity) {
        // Unlike loadRewardAd, no error channel is set here and adId is passed straight to the
        // loader. Only the param flag is written onto the caller's config.
        adRequest.setParam(1);
        getScore("",-1012349484,751225221);
        return AdLoaderFactory.loadSplashAd(adRequest, adId, activity);
    }

    public static double getScore(String paramString, int paramInt1, int paramInt2) {
        return 0.7711541551635858D;
    }
}
