/*
 * Receives string results; onVideoShow forwards its argument to onResult by default.
 */
package ad.listener;

public interface NativeAdListener extends AdResponseCallback
{
    void onResult(String result);

    default void onVideoShow(String sdk) {
        onResult(sdk);
    }
}
