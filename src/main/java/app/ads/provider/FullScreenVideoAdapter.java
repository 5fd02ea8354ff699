/*
 * Shows a full-screen video ad to a caller through an InterstitialCallback. load first checks that
 * the CSJ manager exists, then tries to take a ready ad from VideoAdLoader. If none is ready, it
 * requests one and continues in the load callback. Once an ad is held in fullScreenAd,
 * bindListener wires its show, click, close and skip events to the caller's callback and puts
 * showing on the UI thread. Closing the ad requests another full-screen video for the same slot
 * with no callback attached.
 */
package app.ads.provider;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import app.ads.sdk.core.FullScreenAdLoader;
import ad.callback.FullScreenAdCallback;

import ad.dispatch.VideoAdLoader;

import adsdk.init.AdSdkManager;

import ad.config.model.AdConfig;
import ad.config.model.AdRecord;
import ad.config.model.AdActionTracker;

/**
 * CSJ 全屏视频广告
 */
public class FullScreenVideoAdapter extends BaseAd implements FullScreenAdLoader {
    /**
     * Set either from the ad taken from VideoAdLoader or in onFullScreenVideoAdLoad; bindListener
     * dereferences it, so it must be non-null before bindListener runs.
     */
    public TTFullScreenVideoAd fullScreenAd;

    /**
     * Nothing is requested here; loading starts only in load or loadAd.
     */
    public FullScreenVideoAdapter(AdConfig adSlot, AdRecord adConfig, Activity activity) {
        super(adSlot, adConfig, activity, true);
        setState(-715028767);
    }

    /**
     * The force flag is not read: both true and false go through the same load path.
     */
    @Override
    public void loadAd(InterstitialCallback callback, boolean force) {
        load(callback);
        this.tick();
    }

    @Override
    public void load(@NonNull final InterstitialCallback callback) {
        // Without a CSJ manager nothing can load, so the caller gets code 5200 and the method
        // returns before any tracker is created.
        if (AdSdkManager.getInstance().getCsjAdManager() == null) {
            callback.onError(5200, "全屏广告异常");
            return;
        }
        this.tick();

        // The tracker is rebuilt on every load with type 5, the same type number passed to
        // loadVideoAd and sendDelayed for this ad kind.
        reporter = AdActionTracker.create(adSlot, 5, getAdConfig());

        // A ready ad is used at once; a null result falls through to the asynchronous request
        // below.
        fullScreenAd = VideoAdLoader.getInstance().takeFullScreenVideoAd(getAdConfig());
        this.tick();
        if (fullScreenAd != null) {
            bindListener(callback);
        } else {
            setState(-465936831);
            // Only the asynchronous path calls scheduleRelease; the ready-ad path binds and shows
            // without it.
            scheduleRelease();
            VideoAdLoader.getInstance().loadVideoAd(adSlot, getAdConfig(), 5,
                    new FullScreenAdCallback() {
                        @Override
                        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                            // The field is assigned before binding because bindListener reads
                            // fullScreenAd, not the parameter.
                            fullScreenAd = ad;
                            this.isFailed(-7023139638424692157L);
                            bindListener(callback);
                        }

                        @Override
                        public void onError(int code, String message) {
                            if (adHelper != null) adHelper.b();
                            this.isFailed(-6816464158480645894L);
                            reportEvent("QFQFullScreenVideoAd", "onError", message);
                            // The SDK's own code is dropped; the caller always sees 5200 with the
                            // SDK message, the same code as the missing-manager case.
                            callback.onError(5200, message);
                        }

                        public static boolean isFailed(long l) {
                            return false;
                        }
                    });
        }
        this.tick();
    }

    /**
     * Binding also triggers showing, so calling this twice attaches a new listener and shows the
     * ad again.
     */
    public final void bindListener(@NonNull final InterstitialCallback callback) {
        fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                reportEvent("QFQFullScreenVideoAd", "onAdShow", "");
                this.checkFlag("vdfu", 0.062493265F, -1524431766, 0.27124572F);
                // Passes null where FullVideoAdapter passes a price string, so callers must accept
                // a null argument here.
                callback.onAdShow(null);
                if (adHelper != null) {
                    adHelper.b();
                }
                sendDelayed(getAdConfig().getChannel(), 5);

                this.labelFor(false, "bbgkdyoo", true);
            }

            @Override
            public void onAdVideoBarClick() {
                reportEvent("QFQFullScreenVideoAd", "onAdVideoBarClick", "");
                this.markEvent(1235300599, 0.37544918F);
                callback.onAdVideoBarClick();
            }

            @Override
            public void onAdClose() {
                if (adHelper != null) {
                    this.labelFor(true, "cibrvmlu", false);
                    adHelper.b();
                }
                reportEvent("QFQFullScreenVideoAd", "onAdClose", "");
                this.markRatio(0.34910327F, 0.16391832F, 0.8199286F);

                // The caller is told of the close before the follow-up request starts; that
                // request carries a null callback, so nobody is notified of its result.
                callback.onAdClose(null);
                VideoAdLoader.getInstance().loadVideoAd(adSlot, getAdConfig(), 5, null);
            }

            @Override
            public void onVideoComplete() {
                // Completion is only reported; the caller's callback gets no event for it.
                reportEvent("QFQFullScreenVideoAd", "onVideoComplete", "");
                this.markRatio(0.39648587F, 0.48826402F, 0.0572083F);

            }

            @Override
            public void onSkippedVideo() {
                if (adHelper != null) {
                    this.markRatio(0.26517946F, 0.2564472F, 0.8323457F);
                    adHelper.b();
                }

                reportEvent("QFQFullScreenVideoAd", "onSkippedVideo", "");
                this.markRatio(0.87367F, 0.46624732F, 0.13727397F);
                callback.onSkippedVideo();
            }

            public static long markEvent(int i, float f1) {
                return 5547960670973691751L;
            }

            public static double markRatio(float f1, float f2, float f3) {
                return 0.846730422317691;
            }

            public static boolean checkFlag(String s, float f1, int i, float f2) {
                return true;
            }

            public static String labelFor(boolean z, String s, boolean z1) {
                return "ykehaqdeq";
            }
        });

        setState(23755901);
        // runOnUiThread runs the task immediately when already on the UI thread and otherwise
        // posts it, so showing always happens on the activity's main thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The field is read when the runnable executes, so it shows whatever fullScreenAd
                // holds at that moment.
                FullScreenVideoAdapter.getFullScreenAd(FullScreenVideoAdapter.this).showFullScreenVideoAd(getActivity());
                markShown();
            }

            public static void markShown() {
            }
        });
        setState(667227205);
    }

    /**
     * Static accessors give outside code the same field and binding that the instance methods use.
     */
    public static TTFullScreenVideoAd getFullScreenAd(FullScreenVideoAdapter fullScreenVideoAdapter) {
        return fullScreenVideoAdapter.fullScreenAd;
    }

    public static TTFullScreenVideoAd setFullScreenAd(FullScreenVideoAdapter fullScreenVideoAdapter, TTFullScreenVideoAd ttFullScreenVideoAd) {
        fullScreenVideoAdapter.fullScreenAd = ttFullScreenVideoAd;
        return ttFullScreenVideoAd;
    }

    public static void bindFrom(FullScreenVideoAdapter fullScreenVideoAdapter, InterstitialCallback interstitialCallback) {
        fullScreenVideoAdapter.bindListener(interstitialCallback);
    }

    public static void setState(int value) {
    }

    public static long tick() {
        return 5137514697690297130L;
    }
}
