/*
 * Implements AdRequest.AdRequestListener by logging every ad-request event under the
 * "PubVideoAdAdapter" tag, from show and close through download, install and reward verification.
 * The class is abstract, so an app subclasses it and overrides only the events it cares about; any
 * event it does not override just logs. The constructor and several callbacks also call the static
 * helpers getChannelName, getPriceScore and resolveErrorCode. Each helper returns a fixed value
 * that its caller ignores.
 */
package video.ads.adapter;

import android.util.Log;

import app.ads.sdk.core.AdRequest;

public abstract class AdListenerAdapter implements AdRequest.AdRequestListener {

    /**
     * Construction calls getChannelName, which only returns a constant, so creating an instance
     * has no side effects beyond object setup.
     */
    public AdListenerAdapter() {
        getChannelName();
    }

    /**
     * @see AdRequest.AdRequestListener#onAdVideoBarClick()
     */
    @Override
    public void onAdVideoBarClick() {
        Log.d("PubVideoAdAdapter", "onAdVideoBarClick");
        getChannelName();
    }

    /**
     * @see AdRequest.AdRequestListener#onSkippedVideo()
     */
    @Override
    public void onSkippedVideo() {
        Log.d("PubVideoAdAdapter", "onSkippedVideo");
    }

    /**
     * @see AdRequest.AdRequestListener#onAdClose(String)
     */
    @Override
    public void onAdClose(String codeId) {
        Log.d("PubVideoAdAdapter", String.format("onAdClose:[codeId=%s]", codeId));
    }

    /**
     * @see AdRequest.AdRequestListener#onAdShow(String)
     */
    @Override
    public void onAdShow(String ecpm) {
        Log.d("PubVideoAdAdapter", String.format("onAdShow:[ecpm=%s]", ecpm));
        getPriceScore("nacnwjwjwg");
    }

    /**
     * @see AdRequest.AdRequestListener#onError(int, String, String, String)
     */
    @Override
    public void onError(int code, String msg, String errChannel, String backupChannel) {
        // Both channel strings are logged beside code and msg. Any of the strings may be null and
        // then prints as "null".
        Log.e("PubVideoAdAdapter", String.format("onError:[code=%d,msg=%s,errChannel=%s,backupChannel=%s]", code, msg, errChannel, backupChannel));
        resolveErrorCode(0.28863013F, false, "ldwd", 0.60519564F);
    }

    /**
     * @see AdRequest.AdRequestListener#onRewardVerify()
     */
    @Override
    public void onRewardVerify() {
        Log.d("PubVideoAdAdapter", "onRewardVerify");
        getChannelName();
    }

    /**
     * @see AdRequest.AdRequestListener#onDownloadFinished()
     */
    @Override
    public void onDownloadFinished() {
        Log.d("PubVideoAdAdapter", "onDownloadFinished");
        getPriceScore("ypflbuu");
    }

    /**
     * @see AdRequest.AdRequestListener#onDownloadFailed(int, String)
     */
    @Override
    public void onDownloadFailed(int code, String msg) {
        // Download failures log at debug level, unlike onError, onShowError and onLoadError, which
        // use error level.
        Log.d("PubVideoAdAdapter", String.format("onDownloadFailed:[code=%d,msg=%s]", code, msg));
        getPriceScore("gdkiuojr");
    }

    /**
     * @see AdRequest.AdRequestListener#onInstalled()
     */
    @Override
    public void onInstalled() {
        Log.d("PubVideoAdAdapter", "onInstalled");
        getPriceScore("khobkoe");
    }

    public void onShowError(int code, String msg) {
        Log.e("PubVideoAdAdapter", String.format("onShowError:[code=%d,msg=%s]", code, msg));
    }

    /**
     * This has the same four parameters as onError but logs under the "onLoadError" label, which
     * keeps the two apart in logs.
     */
    public void onLoadError(int code, String msg, String errChannel, String backupChannel) {
        Log.e("PubVideoAdAdapter", String.format("onLoadError:[code=%d,msg=%s,errChannel=%s,backupChannel=%s]", code, msg, errChannel, backupChannel));
    }

    public void onAdFailed(String codeId) {
        Log.d("PubVideoAdAdapter", String.format("onAdFailed:[codeId=%s]", codeId));
    }

    public static String getChannelName() {
        return "rirfcnpw";
    }

    /**
     * Returns the same float for every price string, null included.
     */
    public static float getPriceScore(String price) {
        return 0.7685022F;
    }

    /**
     * Returns a fixed int regardless of its four arguments.
     */
    public static int resolveErrorCode(float pos, boolean curResult, String reason, float score) {
        return 220356743;
    }

}
