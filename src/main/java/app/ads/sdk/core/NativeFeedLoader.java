package app.ads.sdk.core;

/**
 * Self-render native feed loader.
 */
public interface NativeFeedLoader {
    void runOnReady(Runnable runnable);

    void setListener(NativeFeedListener listener);

    interface NativeFeedListener {
        <T> void onAdLoaded(T ad);

        void onAdClicked();

        void onError(int code, String message);
    }
}
