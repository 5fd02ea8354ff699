package app.ads.sdk.core;

/**
 * Draw-video loader.
 */
public interface DrawAdApi {
}
