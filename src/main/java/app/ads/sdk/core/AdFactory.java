package app.ads.sdk.core;

import android.app.Activity;

import ad.config.model.AdConfig;

/**
 * Hands out one loader per ad type (see AdProviderFactory).
 */
public interface AdFactory {
    FeedAdApi loadSplashAd(AdConfig adRequest, Activity activity);

    BannerAdApi loadRewardAd(AdConfig adRequest, Activity activity);

    FullScreenAdLoader loadInterstitialAdDefault(AdConfig adRequest, Activity activity);

    SplashAdAdapter loadBannerAdDefault(AdConfig adRequest, Activity activity);

    FeedAdApi loadSplashAdSimple(AdConfig adRequest, Activity activity);

    AdRequest loadFeedAdDefault(AdConfig adRequest, Activity activity);

    AdRequest loadFeedAd(AdConfig adRequest, String adId, String bizScene, Activity activity);

    FullScreenAdLoader loadInterstitialAd(AdConfig adRequest, Activity activity);

    InteractionAd createDrawVideoAd(AdConfig adRequest, Activity activity);

    DrawAdApi loadDrawAd(AdConfig adRequest, Activity activity);

    AdManager2 createSurfaceAd(Activity activity);

    NativeFeedLoader loadAppOpenAd(AdConfig adRequest, Activity activity);

    SplashAdAdapter loadBannerAd(AdConfig adRequest, String adId, Activity activity);
}
