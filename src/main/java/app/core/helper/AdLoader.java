package app.core.helper;

import android.app.Activity;
import android.util.Log;

import app.ads.provider.AdCacheLoader;
import app.ads.sdk.core.AdManager2;

/**
 * Preloads ads into the ad cache by placement code, and asks whether one is waiting there.
 */
public class AdLoader {
    public static void loadSplash(Activity activity, String code) {
        new AdCacheLoader(activity).loadCached(code, new LogCallback(code));
    }

    public static void loadFeed(Activity activity, String code) {
        new AdCacheLoader(activity).loadNativeExpress(code, new LogCallback(code));
    }

    public static void loadNativeFeed(Activity activity, String code) {
        new AdCacheLoader(activity).loadExpressBanner(code, new LogCallback(code));
    }

    public static void loadInteraction(Activity activity, String code) {
        new AdCacheLoader(activity).loadInteraction(code, new LogCallback(code));
    }

    public static void loadFullScreen(Activity activity, String code) {
        new AdCacheLoader(activity).loadNative(code, new LogCallback(code));
    }

    public static void loadVideo(Activity activity, String code) {
        new AdCacheLoader(activity).loadVideo(code, new LogCallback(code));
    }

    public static boolean isSplashCached(Activity activity, String code) {
        return new AdCacheLoader(activity).isSplashReady(code);
    }

    public static boolean isFeedCached(Activity activity, String code) {
        return new AdCacheLoader(activity).isReady(code);
    }

    public static boolean isNativeFeedCached(Activity activity, String code) {
        return new AdCacheLoader(activity).isReady(code);
    }

    public static boolean isInteractionCached(Activity activity, String code) {
        return new AdCacheLoader(activity).isCached(code);
    }

    public static boolean isFullScreenCached(Activity activity, String code) {
        return new AdCacheLoader(activity).isRewardReady(code);
    }

    public static boolean isVideoCached(Activity activity, String code) {
        return new AdCacheLoader(activity).isBannerReady(code);
    }

    public static class LogCallback implements AdManager2.AdManagerCallback {
        public final String code;

        public LogCallback(String code) {
            this.code = code;
        }

        @Override
        public void onSuccess() {
            Log.i("AdLoader", "cached " + code);
        }

        @Override
        public void onError(int code, String msg) {
            Log.w("AdLoader", "cache " + this.code + " failed: " + code + " " + msg);
        }
    }
}
