package app.ads.sdk.core;

/**
 * Preloads ads into the cache and tells whether one is ready.
 */
public interface AdManager2 {
    AdManager2 loadVideo(String adCode, AdManagerCallback callback);

    AdManager2 loadInteraction(String adCode, AdManagerCallback callback);

    AdManager2 loadNative(String adCode, AdManagerCallback callback);

    AdManager2 loadNativeExpress(String adCode, AdManagerCallback callback);

    AdManager2 loadExpressBanner(String adCode, AdManagerCallback callback);

    AdManager2 loadCached(String adCode, AdManagerCallback callback);

    boolean isReady(String adCode);

    boolean isInterstitialReady(String adCode);

    boolean isRewardReady(String adCode);

    boolean isBannerReady(String adCode);

    boolean isSplashReady(String adCode);

    boolean isCached(String adCode);

    interface AdManagerCallback {
        void onSuccess();

        void onError(int code, String message);
    }
}
