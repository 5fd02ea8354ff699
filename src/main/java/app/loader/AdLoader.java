/*
 * Implements QfqAdLoader by forwarding each ad request to AdLoadHelper. Most methods wrap that
 * helper's listeners and translate them into the Qfq callbacks, checking the callback for null
 * before each call. Overloads with fewer arguments delegate to fuller ones with default values.
 * isAdCached and cacheAd map an integer ad type to static methods on app.core.helper.AdLoader.
 * They catch any Throwable, so a failure there only logs a warning.
 */
package app.loader;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import ad.listener.AdEventListener;
import ad.listener.FeedCallback;

import app.ads.core.loader.AdLoadHelper;
import app.ads.sdk.core.InteractionAd;

import vch.qqf.common.loader.QfqAdLoader;

public class AdLoader implements QfqAdLoader {
    public AdLoader() {
    }

    @Override
    public void loadSplash(Activity activity, ViewGroup viewGroup, String adUnitId, final QfqSplashGoCallback callback) {
        // The splash callback is handed to the helper as is, with no null check here.
        AdLoadHelper.loadSplashAd(activity, viewGroup, adUnitId, callback);
    }

    @Override
    public void loadFeed(Activity activity, ViewGroup viewGroup, String adUnitId) {
        // Delegates with a null callback, so the wrapper in the four-argument overload still loads
        // the ad but reports no events.
        loadFeed(activity, viewGroup, adUnitId, (QfqFeedCallback)null);
    }

    @Override
    public void loadInteraction(Activity activity, int type, String adUnitId, final QfqInteractionCallback callback) {
        // Dismiss and error both end in onFinish, so the caller cannot tell a shown-and-closed ad
        // from a failed one.
        AdLoadHelper.loadInteractionAdWithListener(activity, type, adUnitId, true, new InteractionAd.InteractionAdListener() {
            public void onAdShow() {
                if (callback != null) {
                    callback.onAdShow();
                }

            }

            public void onDismiss() {
                if (callback != null) {
                    callback.onFinish();
                }

            }

            // Clicks are not forwarded; QfqInteractionCallback only hears show and finish.
            public void onAdClicked() {
            }

            // The error code and message are dropped; the caller sees only onFinish.
            public void onError(int code, String msg) {
                if (callback != null) {
                    callback.onFinish();
                }

            }
        });
    }

    @Override
    public void loadVideo(Activity activity, int type, String adUnitId, QfqVideoCallback2 callback2) {
        // The anonymous listener reads this final copy of the callback.
        final QfqVideoCallback2 finalCallback = callback2;
        AdLoadHelper.loadVideoAd(activity, type, adUnitId, new AdEventListener() {
            @Override
            public void onResponse(boolean success, String idx) {
                if (finalCallback != null) {
                    finalCallback.onFinish(success);
                }
            }

            @Override
            public void onVideoShow() {
                if (finalCallback != null) {
                    finalCallback.onAdShow();
                }
            }
        });
    }

    @Override
    public void loadVideo(Activity activity, int type, String adUnitId, final QfqVideoCallback callback1) {
        // This overload reports only the result flag; unlike the QfqVideoCallback2 overload, it
        // has no show event.
        AdLoadHelper.loadVideoAd(activity, type, adUnitId, (success, idx) -> {
            if (callback1 != null) {
                callback1.onFinish(success);
            }
        });
    }

    @Override
    public void loadVideoWithDialog(Activity activity, int type, String adUnitId, String taskName, String reward, final QfqVideoCallback callback1) {
        // The task name and reward text go to the helper's dialog before the video; the dialog's
        // success flag reaches onFinish.
        AdLoadHelper.loadTextVideoDialog(activity, type, adUnitId, taskName, reward, (success, idx) -> {
            if (callback1 != null) {
                callback1.onFinish(success);
            }
        });
    }

    @Override
    public void loadVideoWithDialog(Activity activity, int type, String adUnitId, String taskName, int reward, String taskUnit, final QfqVideoCallback callback1) {
        // Same as the overload above, but the reward is an int with a separate taskUnit, which
        // goes to a different helper method.
        AdLoadHelper.loadVideoDialogWithUnit(activity, type, adUnitId, taskName, reward, taskUnit, (success, idx) -> {
            if (callback1 != null) {
                callback1.onFinish(success);
            }
        });
    }

    @Override
    public void loadFeed(Activity activity, ViewGroup viewGroup, String adUnitId, final QfqFeedCallback callback) {
        // FeedCallback is extended rather than implemented, so each override first calls super to
        // keep the base handling, then forwards.
        AdLoadHelper.loadFeedAd(activity, viewGroup, adUnitId, new FeedCallback() {
            @Override
            public void onAdShow() {
                super.onAdShow();
                if (callback != null) {
                    callback.onAdShow();
                }
            }

            @Override
            public void onError(int idx, String msg) {
                super.onError(idx, msg);
                if (callback != null) {
                    // The error index and message are passed through unchanged as onAdError.
                    callback.onAdError(idx, msg);
                }
            }
        });
    }

    // The type argument is not used; the ad is loaded like the plain feed ad
    @Override
    public void loadFeed(Activity activity, ViewGroup viewGroup, int type, String adUnitId, final QfqFeedCallback callback) {
        AdLoadHelper.loadFeedAd(activity, viewGroup, adUnitId, new FeedCallback() {
            @Override
            public void onAdShow() {
                super.onAdShow();
                if (callback != null) {
                    callback.onAdShow();
                }
            }

            @Override
            public void onError(int idx, String msg) {
                super.onError(idx, msg);
                if (callback != null) {
                    callback.onAdError(idx, msg);
                }
            }
        });
    }

    @Override
    public void loadMobadCpuAd(Activity activity, ViewGroup viewGroup, String adUnitId, QfqCpuAdCallback callback) {
        // The CPU ad callback goes to AdLoadHelper unchanged.
        AdLoadHelper.loadCpuAdWithCallback(activity, viewGroup, adUnitId, callback);
    }

    @Override
    public void loadNativeFeed(Activity activity, int type, ViewGroup viewGroup, String adUnitId, final QfqFeedCallback callback) {
        // Zero width and height are passed on to AdLoadHelper as is.
        loadNativeFeed(activity, type, viewGroup, 0, 0, adUnitId, callback);
    }

    @Override
    public void loadNativeFeed(Activity activity, int type, ViewGroup viewGroup, int adWidth, int adHeight, String adUnitId, final QfqFeedCallback callback) {
        // Size and callback go straight to the helper; no wrapping or null check happens here.
        AdLoadHelper.loadFeedAdWithSize(activity, type, viewGroup, adWidth, adHeight, adUnitId, callback);
    }

    @Override
    public boolean isAdCached(Activity activity, int type, String adUnitId) {
        // Stays false for any type outside 0, 1, 3, 4, 5 and 6, and whenever the check throws.
        boolean isCached = false;

        // Catching Throwable also covers Errors, such as a class missing at run time; the method
        // then returns false.
        try {
            switch (type) {
                // Type codes used here and in cacheAd: 0 splash, 1 feed, 3 interaction, 4 full
                // screen, 5 native feed, 6 video; 2 has no case.
                case 0:
                    isCached = app.core.helper.AdLoader.isSplashCached(activity, adUnitId);
                    break;
                case 1:
                    isCached = app.core.helper.AdLoader.isFeedCached(activity, adUnitId);
                    break;
                case 3:
                    isCached = app.core.helper.AdLoader.isInteractionCached(activity, adUnitId);
                    break;
                case 4:
                    isCached = app.core.helper.AdLoader.isFullScreenCached(activity, adUnitId);
                    break;
                case 5:
                    isCached = app.core.helper.AdLoader.isNativeFeedCached(activity, adUnitId);
                    break;
                case 6:
                    isCached = app.core.helper.AdLoader.isVideoCached(activity, adUnitId);
                    break;
            }
        } catch (Throwable e) {
            Log.w("QfqAdLoader", "check ad cached error:"+e);
        }

        return isCached;
    }

    @Override
    public void cacheAd(Activity activity, int type, String adUnitId) {
        // Uses the same type codes as isAdCached. Unmatched types do nothing, and failures are
        // only logged, so the caller gets no signal either way.
        try {
            switch (type) {
                case 0:
                    app.core.helper.AdLoader.loadSplash(activity, adUnitId);
                    break;
                case 1:
                    app.core.helper.AdLoader.loadFeed(activity, adUnitId);
                    break;
                case 3:
                    app.core.helper.AdLoader.loadInteraction(activity, adUnitId);
                    break;
                case 4:
                    app.core.helper.AdLoader.loadFullScreen(activity, adUnitId);
                    break;
                case 5:
                    app.core.helper.AdLoader.loadNativeFeed(activity, adUnitId);
                    break;
                case 6:
                    app.core.helper.AdLoader.loadVideo(activity, adUnitId);
                    break;
            }
        } catch (Throwable e) {
            Log.w("QfqAdLoader", "cacheAd error:"+e);
        }
    }
}
