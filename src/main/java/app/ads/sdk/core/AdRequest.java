package app.ads.sdk.core;

/**
 * Rewarded-video loader handed out by AdManager.
 */
public interface AdRequest {
    void load(AdRequestListener listener);

    void load(AdRequestListener listener, boolean showAfterLoad);

    default void setListener(AdRequestListener listener) {
        load(listener);
    }

    interface AdRequestListener {
        void onAdShow(String ecpm);

        void onAdClose(String code);

        void onAdVideoBarClick();

        void onSkippedVideo();

        void onError(int code, String message, String errChannel, String placementId);

        void onRewardVerify();

        void onDownloadFinished();

        void onDownloadFailed(int code, String message);

        void onInstalled();
    }
}
