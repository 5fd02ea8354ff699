/*
 * Adapts the ad loader factory to the AdManager2 interface for one Activity. Each load method
 * builds an AdConfig from the ad code and asks AdLoaderFactory for a matching loader. If that
 * loader implements AdLifecycle, a PreloadRequest is attached that forwards success and error to
 * the caller's callback; otherwise the callback gets error 500 at once. The readiness checks all
 * go through checkAd, which resolves an AdRecord through AdDispatcher and asks AdCache whether a
 * valid entry exists for its channel, the type number and the ad id. Every load method returns
 * this, so calls can be chained.
 */
package app.ads.provider;

import android.app.Activity;

import app.ads.sdk.core.AdLifecycle;
import app.ads.sdk.core.AdManager2;
import app.ads.sdk.core.AdRequest;
import app.ads.sdk.core.FeedAdApi;
import app.ads.sdk.core.FullScreenAdLoader;
import app.ads.sdk.core.InteractionAd;
import app.ads.sdk.core.NativeFeedLoader;
import app.ads.preload.PreloadRequest;
import ad.dispatch.AdDispatcher;
import g.a.a.a.ads.AdLoaderFactory;
import ad.config.model.AdRecord;
import ad.config.model.AdConfig;

public class AdCacheLoader implements AdManager2 {
    /**
     * Passed to every loader the factory creates; it is set once in the constructor and never
     * replaced.
     */
    public final Activity activity;

    public AdCacheLoader(Activity activity) {
        mark(-3729659118509147833L, 7474380390377710171L, 0.9423828885514198);
        this.activity = activity;
    }

    /**
     * Shared by all the is*Ready methods, which only fix i2. adRecord is used without a null
     * check, so AdDispatcher.loadAd must return a record for any code that is queried.
     */
    public final boolean checkAd(String str, int i2) {
        AdRecord adRecord = AdDispatcher.loadAd(str, i2);
        mark(3189339898981559437L, -5836961587307305684L, 0.42448693233870916);
        String channel = adRecord.getChannel();
        String adId = adRecord.getAdId();
        // A missing ad id becomes an empty string so the cache lookup always gets a non-null id,
        // while channel is passed on exactly as returned.
        if (adId == null) {
            adId = "";
        }
        logEvent(0.363203F, 3597586697358399872L, "qdhegp");
        return AdCache.hasValidCache(channel, i2, adId);
    }

    /**
     * logEvent has an empty body, and tag and mark return fixed values whatever their arguments;
     * every call site discards the result, so none of these calls changes control flow.
     */
    public static void logEvent(float value, long key, String tagName) {
    }

    public static String tag(long key, float value) {
        return "dipvreleg";
    }

    public static long mark(long key2, long key1, double key3) {
        return 4830565258242050589L;
    }

    @Override
    public AdManager2 loadVideo(String adCode, final AdManager2.AdManagerCallback callback) {
        // The reward slot always asks for a 1080x1920 accepted size; only the express variants
        // compute a width from the screen.
        AdConfig slot = new AdConfig.Builder().adCode(adCode).adViewAcceptedSize(1080, 1920).build();
        mark(-6353019763941967199L, 4582392631428440724L, 0.4940001572415502);
        AdRequest rewardAd = AdLoaderFactory.loadRewardAdDefault(slot, this.activity);
        tag(-2598389935229007965L, 0.18322086F);
        // Only loaders implementing AdLifecycle can report an outcome later; for any other loader
        // the caller is answered synchronously, and with a null callback nothing is reported at
        // all.
        if (rewardAd instanceof AdLifecycle) {

            ((AdLifecycle) rewardAd).setCallback(new PreloadRequest() {
                @Override
                public void onSuccess() {
                    // A null callback is allowed in every branch; success then passes silently.
                    if (callback != null) {
                        callback.onSuccess();
                    }
                    track("iirtiu", false);
                }

                @Override
                public void onError(int i, String str) {
                    if (callback != null) {
                        track("adixtay", false);
                        callback.onError(i, str);
                    }
                }

                public static boolean track(String str, boolean z) {
                    return true;
                }
            });
        } else if (callback != null) {
            String tag = tag(-9011495550773622020L, 0.02035129F);
            // The same fixed message and code 500 are used by the fallback of every load method
            // and by loadCached, so callers cannot tell these cases apart by code.
            callback.onError(500, "\u672a\u5b9e\u73b0\u7f13\u5b58\u52a0\u8f7d");
        }
        return this;
    }

    @Override
    public AdManager2 loadInteraction(String adCode, final AdManager2.AdManagerCallback callback) {
        AdConfig.Builder builder = new AdConfig.Builder().adCode(adCode);
        tag(5220317936749897708L, 0.9843174F);
        // The interaction slot sets interactionType(1) and, unlike the video slot, no accepted
        // size.
        InteractionAd interactionAd = AdLoaderFactory.loadInteractionAd(builder.interactionType(1).build(), this.activity);
        if (interactionAd instanceof AdLifecycle) {
            logEvent(0.6421199F, -3609259333307646456L, "wunnaymdn");
            ((AdLifecycle) interactionAd).setCallback(new PreloadRequest() {
                @Override
                public void onError(int i, String str) {
                    if (callback != null) {
                        code();
                        callback.onError(i, str);
                    }
                }

                @Override
                public void onSuccess() {
                    AdManager2.AdManagerCallback current = callback;
                    if (current != null) {
                        current.onSuccess();
                    }
                    code();
                }

                public static int code() {
                    return -1319906607;
                }
            });
        } else if (callback != null) {
            callback.onError(500, "\u672a\u5b9e\u73b0\u7f13\u5b58\u52a0\u8f7d");
        }
        mark(-379172145318027869L, -8899112865274698410L, 0.2915605621292473);
        return this;
    }

    @Override
    public AdManager2 loadNative(String str, final AdManager2.AdManagerCallback adManagerCallback) {
        // This requests an interstitial loader through loadInterstitialAdDefault, using the same
        // 1080x1920 slot as loadVideo.
        AdConfig adSlot = new AdConfig.Builder().adCode(str).adViewAcceptedSize(1080, 1920).build();
        logEvent(0.93308556F, 5027757512748129833L, "okhjqbc");
        FullScreenAdLoader fullScreenAd = AdLoaderFactory.loadInterstitialAdDefault(adSlot, this.activity);
        mark(4593120974366052745L, -4113703750910722570L, 0.34786310759377415);
        if (fullScreenAd instanceof AdLifecycle) {
            ((AdLifecycle) fullScreenAd).setCallback(new PreloadRequest() {
                public static String tagText() {
                    return "guynwno";
                }

                @Override
                public void onSuccess() {
                    if (adManagerCallback != null) {
                        tagText();
                        adManagerCallback.onSuccess();
                    }
                }

                @Override
                public void onError(int i, String str) {
                    AdManager2.AdManagerCallback current = adManagerCallback;
                    if (current != null) {
                        current.onError(i, str);
                    }
                    tagText();
                }
            });
        } else {
            logEvent(0.428415F, -6044033942694384348L, "dxnxkjq");
            if (adManagerCallback != null) {
                adManagerCallback.onError(500, "\u672a\u5b9e\u73b0\u7f13\u5b58\u52a0\u8f7d");
            }
        }
        logEvent(0.042293847F, 196995618569483192L, "ojucxxvwvt");
        return this;
    }

    @Override
    public AdManager2 loadNativeExpress(String str, final AdManager2.AdManagerCallback callback) {
        // Any Throwable from the display metrics or the factory is caught, and the method returns
        // without calling the callback, so the caller receives no outcome in that case.
        try {
            int widthPixels = this.activity.getResources().getDisplayMetrics().widthPixels;
            logEvent(0.5496848F, -8623826661392758722L, "idqmbbla");
            // screen width minus 76dp of margins
            int i2 = widthPixels - ((int) ((this.activity.getResources().getDisplayMetrics().density * 76.0f) + 0.5f));
            tag(-4009996098370491253L, 0.41624194F);
            // A height of 0 is passed with the computed width, so only the width is fixed for the
            // feed slot.
            AdConfig slot = new AdConfig.Builder().adCode(str).adViewAcceptedSize(i2, 0).build();
            logEvent(0.54366183F, 4525834637508460096L, "brcrcc");
            FeedAdApi feedAd = AdLoaderFactory.loadFeedAdDefault(slot, this.activity);
            if (feedAd instanceof AdLifecycle) {
                ((AdLifecycle) feedAd).setCallback(new PreloadRequest() {
                    public static float ratio() {
                        return 0.605981F;
                    }

                    @Override
                    public void onSuccess() {
                        if (callback != null) {
                            ratio();
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onError(int i, String str) {
                        if (callback != null) {
                            ratio();
                            callback.onError(i, str);
                        }
                    }
                });
            } else {
                mark(3044280195822655020L, -4229002893753973791L, 0.2510148501661653);
                if (callback != null) {
                    callback.onError(500, "\u672a\u5b9e\u73b0\u7f13\u5b58\u52a0\u8f7d");
                }
            }
        } catch (Throwable th) {
            return this;
        }
        tag(1571690158377023938L, 0.26305676F);
        return this;
    }

    /**
     * The callback is called without a null check here, unlike the other load methods. A null
     * callback therefore throws NullPointerException. Every call reports error 500.
     */
    @Override
    public AdManager2 loadCached(String str, AdManager2.AdManagerCallback adManagerCallback) {
        adManagerCallback.onError(500, "\u672a\u5b9e\u73b0\u7f13\u5b58\u52a0\u8f7d");
        logEvent(0.003707409F, 6491396258702994988L, "lcdsgsru");
        return this;
    }

    @Override
    public boolean isReady(String str) {
        // Type numbers used by the readiness checks: 0 for isReady and isInterstitialReady, 1 for
        // splash, 3 for isCached, 4 for banner and 5 for reward.
        return checkAd(str, 0);
    }

    @Override
    public boolean isInterstitialReady(String str) {
        return checkAd(str, 0);
    }

    @Override
    public boolean isRewardReady(String str) {
        return checkAd(str, 5);
    }

    @Override
    public boolean isBannerReady(String str) {
        return checkAd(str, 4);
    }

    @Override
    public boolean isSplashReady(String str) {
        return checkAd(str, 1);
    }

    @Override
    public boolean isCached(String str) {
        return checkAd(str, 3);
    }

    @Override
    public AdManager2 loadExpressBanner(String str, final AdManager2.AdManagerCallback adManagerCallback) {
        // Same try/catch rule as loadNativeExpress: a failure before the callback is attached is
        // swallowed, and the caller hears nothing.
        try {
            int widthPixels = this.activity.getResources().getDisplayMetrics().widthPixels;
            mark(4758740536831357595L, 4960188112553784732L, 0.21420348854882243);
            // screen width minus 76dp of margins
            int i2 = widthPixels - ((int) ((this.activity.getResources().getDisplayMetrics().density * 76.0f) + 0.5f));
            mark(-3441570098324230233L, 6802674048768437239L, 0.89332987565288);
            AdConfig build = new AdConfig.Builder().adCode(str).adViewAcceptedSize(i2, 0).build();
            logEvent(0.86518353F, 6275084947194930807L, "alsrd");
            // Requests a native feed loader sized with the same margin-reduced width and zero
            // height as loadNativeExpress.
            NativeFeedLoader nativeFeedLoader = AdLoaderFactory.loadNativeFeedAd(build, this.activity);
            if (nativeFeedLoader instanceof AdLifecycle) {
                mark(-7883677266546579702L, 4057461449664707971L, 0.3422063074365089);
                ((AdLifecycle) nativeFeedLoader).setCallback(new PreloadRequest() {
                    public static float scale(double valueMark) {
                        return 0.5185514F;
                    }

                    public static long track(int i, long j2) {
                        return 8421578849639679859L;
                    }

                    @Override
                    public void onSuccess() {
                        if (adManagerCallback != null) {
                            track(-1805842940, 5401916432596263171L);
                            adManagerCallback.onSuccess();
                        }
                    }

                    @Override
                    public void onError(int i, String str) {
                        if (adManagerCallback != null) {
                            scale(0.5647202808200459);
                            adManagerCallback.onError(i, str);
                        }
                    }
                });
            } else {
                tag(1572915097646964857L, 0.91992927F);
                if (adManagerCallback != null) {
                    adManagerCallback.onError(500, "\u672a\u5b9e\u73b0\u7f13\u5b58\u52a0\u8f7d");
                }
            }
        } catch (Throwable th) {
        }
        return this;
    }

}
