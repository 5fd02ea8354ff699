/*
 * Gives default logging for the SDK's FullScreenAdLoader.InterstitialCallback under the
 * "QfqAdListener" tag. The class is abstract, so callers subclass it and override only the
 * callbacks they need. Unlike AdListenerAdapter, it logs errors at debug level.
 */
package ad.listener;

import android.util.Log;

import app.ads.sdk.core.FullScreenAdLoader;

public abstract class AdListenerStub implements FullScreenAdLoader.InterstitialCallback {
    @Override
    public void onAdVideoBarClick() {
        Log.d("QfqAdListener", "onAdVideoBarClick");
    }

    @Override
    public void onSkippedVideo() {
        Log.d("QfqAdListener", "onSkippedVideo");
        checkState(true, "pjgcptbxwj", 0.092675686f, "ecbpev");
    }

    @Override
    public void onError(int progress, String status) {
        // The int is logged as the code and the string as the message.
        Log.d("QfqAdListener", "onError:[code=" + progress + ",msg=" + status + "]");
        checkState(false, "pmm", 0.6642155f, "ykbj");
    }

    @Override
    public void onAdShow(String source) {
        Log.d("QfqAdListener", "onAdShow ecpm:" + source);
    }

    @Override
    public void onAdClose(String code) {
        Log.d("QfqAdListener", "onAdClose");
        checkState(false, "widhx", 0.051722348f, "ixic");
    }

    public static boolean checkState(boolean flag, String first, float value, String second) {
        return false;
    }
}
