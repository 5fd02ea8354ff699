package app.ads.sdk.core;

import android.app.Activity;

import ad.config.model.AdConfig;

/**
 * Hands out one loader per ad type (see AdProviderFactory).
 */
public interface AdFactory {
    FeedAdApi loadFeedAd(AdConfig adRequest, Activity activity);

    BannerAdApi loadBannerAd(AdConfig adRequest, Activity activity);

    FullScreenAdLoader loadInterstitialAdDefault(AdConfig adRequest, Activity activity);

    SplashAdAdapter loadSplashAdDefault(AdConfig adRequest, Activity activity);

    FeedAdApi loadFeedAdDefault(AdConfig adRequest, Activity activity);

    AdRequest loadRewardAdDefault(AdConfig adRequest, Activity activity);

    AdRequest loadRewardAd(AdConfig adRequest, String adId, String bizScene, Activity activity);

    FullScreenAdLoader loadInterstitialAd(AdConfig adRequest, Activity activity);

    InteractionAd loadInteractionAd(AdConfig adRequest, Activity activity);

    DrawAdApi loadDrawAd(AdConfig adRequest, Activity activity);

    AdManager2 createCacheLoader(Activity activity);

    NativeFeedLoader loadNativeFeedAd(AdConfig adRequest, Activity activity);

    SplashAdAdapter loadSplashAd(AdConfig adRequest, String adId, Activity activity);
}
