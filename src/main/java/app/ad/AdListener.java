package app.ad;

/**
 * @describe Ad callback interface
 */
public interface AdListener {
    /**
     * Ad show callback
     */
    void onAdShow();

    /**
     * Ad click callback
     */
    void onAdClicked();

    /**
     * Ad close callback
     */
    void onAdClose();

    /**
     * Reward video playback completed
     */
    void onVideoComplete();

    /**
     * Ad download callback
     */
    void onDownload(String action);

    /**
     * Ad URL change callback
     */
    void onUrlChanged(String url);

    /**
     * Ad error callback
     */
    void onError(int code, String msg);
}
