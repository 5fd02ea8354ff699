/*
 * Logs each full-screen interstitial callback from FullScreenAdLoader under the
 * "PubVideoAdAdapter" tag and leaves the real handling to subclasses. Because the class is
 * abstract, a subclass overrides only the events it needs, and the rest just log. Bar clicks,
 * closes, shows and skips also call static helpers of this class, and their results are discarded.
 */
package video.ads.adapter;

import android.util.Log;

import app.ads.sdk.core.FullScreenAdLoader;

public abstract class AdCallbackAdapter implements FullScreenAdLoader.InterstitialCallback {

    /**
     * @see FullScreenAdLoader.InterstitialCallback#onAdVideoBarClick()
     */
    @Override
    public void onAdVideoBarClick() {
        Log.d("PubVideoAdAdapter", "onAdVideoBarClick");
        computeBidPrice("hvuylsk", -448230291076162306L, 6339135428048827394L, 0.42311493811466294);
    }

    /**
     * @see FullScreenAdLoader.InterstitialCallback#onError(int, String)
     */
    @Override
    public void onError(int code, String msg) {
        // Errors log at error level, while every other event here logs at debug level. A null msg
        // is formatted by %s as "null".
        Log.e("PubVideoAdAdapter", String.format("onError:[code=%d,msg=%s]", code, msg));
    }

    /**
     * @see FullScreenAdLoader.InterstitialCallback#onAdClose(String)
     */
    @Override
    public void onAdClose(String codeId) {
        Log.d("PubVideoAdAdapter", String.format("onAdClose:[codeId=%s]", codeId));
        reportEvent("jrrnbpu", true, 0.3615305872051381, false);
    }

    /**
     * @see FullScreenAdLoader.InterstitialCallback#onAdShow(String)
     */
    @Override
    public void onAdShow(String ecpm) {
        // The ecpm value arrives as a String and is only logged, never parsed.
        Log.d("PubVideoAdAdapter", String.format("onAdShow:[ecpm=%s]", ecpm));
        reportEvent("dhevpbggb", true, 0.47124979706414816, false);
    }

    /**
     * @see FullScreenAdLoader.InterstitialCallback#onSkippedVideo()
     */
    @Override
    public void onSkippedVideo() {
        Log.d("PubVideoAdAdapter", "onSkippedVideo");
        getCodeLabel(0.7601607F);
    }

    public void onAdFailed(String codeId) {
        Log.d("PubVideoAdAdapter", String.format("onAdFailed:[codeId=%s]", codeId));
    }

    /**
     * Returns the same float whatever the arguments, so the values passed from onAdVideoBarClick
     * change nothing.
     */
    public static float computeBidPrice(String code, long expireTime, long timeout, double retryCount) {
        return 0.17867225F;
    }

    /**
     * Returns the same string for any xOffset.
     */
    public static String getCodeLabel(float xOffset) {
        return "jdxqnpfuo";
    }

    /**
     * The body is empty, so the calls from onAdClose and onAdShow add no effect beyond their log
     * lines.
     */
    public static void reportEvent(String eventType, boolean loaded, double duration, boolean shown) {
    }

}
