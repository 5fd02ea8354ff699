package vch.qqf.common.loader;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Ad loading that the host app hands to the QFQ module.
 */
public interface QfqAdLoader {
    void loadSplash(Activity activity, ViewGroup viewGroup, String adUnitId, QfqSplashGoCallback callback);

    void loadFeed(Activity activity, ViewGroup viewGroup, String adUnitId);

    void loadInteraction(Activity activity, int type, String adUnitId, QfqInteractionCallback callback);

    void loadVideo(Activity activity, int type, String adUnitId, QfqVideoCallback2 callback);

    void loadVideo(Activity activity, int type, String adUnitId, QfqVideoCallback callback);

    void loadVideoWithDialog(Activity activity, int type, String adUnitId, String taskName, String reward, QfqVideoCallback callback);

    void loadVideoWithDialog(Activity activity, int type, String adUnitId, String taskName, int reward, String taskUnit, QfqVideoCallback callback);

    void loadFeed(Activity activity, ViewGroup viewGroup, String adUnitId, QfqFeedCallback callback);

    void loadFeed(Activity activity, ViewGroup viewGroup, int type, String adUnitId, QfqFeedCallback callback);

    void loadMobadCpuAd(Activity activity, ViewGroup viewGroup, String adUnitId, QfqCpuAdCallback callback);

    void loadNativeFeed(Activity activity, int type, ViewGroup viewGroup, String adUnitId, QfqFeedCallback callback);

    void loadNativeFeed(Activity activity, int type, ViewGroup viewGroup, int adWidth, int adHeight, String adUnitId, QfqFeedCallback callback);

    boolean isAdCached(Activity activity, int type, String adUnitId);

    void cacheAd(Activity activity, int type, String adUnitId);

    interface QfqSplashGoCallback {
        void onError();

        void onClick();

        void onClose();
    }

    interface QfqFeedCallback {
        void onAdShow();

        void onAdError(int code, String msg);
    }

    interface QfqCpuAdCallback {
        void onAdShow();

        void onAdError(int code, String msg);
    }

    interface QfqInteractionCallback {
        void onAdShow();

        void onFinish();
    }

    interface QfqVideoCallback {
        void onFinish(boolean success);
    }

    interface QfqVideoCallback2 {
        void onAdShow();

        void onFinish(boolean success);
    }
}
