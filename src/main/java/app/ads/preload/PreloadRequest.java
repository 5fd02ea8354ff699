package app.ads.preload;

/**
 * Result of a cache fill.
 */
public interface PreloadRequest {
    void onSuccess();

    void onError(int code, String message);
}
