package app.ads.sdk.core;

import android.app.Activity;

import ad.config.model.AdConfig;
import app.bridge2.BridgeHandler;
import g.a.a.a.ads.AppConfig;

/**
 * Hands out ad loaders through the configured AdFactory.
 */
public class AdManager {
    private static final AdManager instance = new AdManager();

    public static AdManager getInstance() {
        return instance;
    }

    public static BridgeHandler getBridgeHandler() {
        return AppConfig.getReporter();
    }

    public static AdLauncher getPopAdLoader() {
        return AppConfig.getLoader();
    }

    private AdFactory factory() {
        return AppConfig.getDefaultProvider();
    }

    public FeedAdApi createFeedAdApi(AdConfig config, Activity activity) {
        return factory().loadFeedAdDefault(config, activity);
    }

    public FeedAdApi createFeedAdApiFallback(AdConfig config, Activity activity) {
        return factory().loadFeedAd(config, activity);
    }

    public FullScreenAdLoader createFullScreenLoader(AdConfig config, Activity activity) {
        return factory().loadInterstitialAdDefault(config, activity);
    }

    public FullScreenAdLoader createFullScreenLoaderFallback(AdConfig config, Activity activity) {
        return factory().loadInterstitialAd(config, activity);
    }

    public InteractionAd createInteractionAd(AdConfig config, Activity activity) {
        return factory().loadInteractionAd(config, activity);
    }

    public NativeFeedLoader createNativeFeedLoader(AdConfig config, Activity activity) {
        return factory().loadNativeFeedAd(config, activity);
    }

    public AdRequest createRewardVideoLoaderDefault(AdConfig config, Activity activity) {
        return factory().loadRewardAdDefault(config, activity);
    }

    public AdRequest createVideoLoader(AdConfig config, String adId, String bizScene, Activity activity) {
        return factory().loadRewardAd(config, adId, bizScene, activity);
    }

    public BannerAdApi createBannerAd(AdConfig config, Activity activity) {
        return factory().loadBannerAd(config, activity);
    }

    public SplashAdAdapter createSplashLoader(AdConfig config, Activity activity) {
        return factory().loadSplashAdDefault(config, activity);
    }

    public SplashAdAdapter createBackupSplashLoader(AdConfig config, String adId, Activity activity) {
        return factory().loadSplashAd(config, adId, activity);
    }
}
