package app.ads.sdk.core;

/**
 * Full-screen video loader handed out by AdManager.
 */
public interface FullScreenAdLoader {
    void load(InterstitialCallback callback);

    void loadAd(InterstitialCallback callback, boolean showAfterLoad);

    default void setCallback(InterstitialCallback callback) {
        load(callback);
    }

    interface InterstitialCallback {
        void onAdShow(String ecpm);

        void onAdVideoBarClick();

        void onAdClose(String code);

        void onSkippedVideo();

        void onError(int code, String message);
    }
}
