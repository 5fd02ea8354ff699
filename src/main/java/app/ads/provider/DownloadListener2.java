/*
 * Forwards download events of a download-type express ad to the loader's event reporting under the
 * "QFQFeedAd" tag. Only failure, completion and installation are reported; progress, pause and
 * idle events are ignored.
 */
package app.ads.provider;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

public class DownloadListener2 implements TTAppDownloadListener {

    public final ExpressLoadListener loadListener;

    public DownloadListener2(ExpressLoadListener expressLoadListener) {
        loadListener = expressLoadListener;
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        // The detail string joins the file name and app name with a comma, so "x.apk" and "Demo"
        // give "x.apk,Demo"; a null name appears as "null".
        loadListener.loader.reportEvent("QFQFeedAd", "onDownloadFailed", String.format("%s,%s", fileName, appName));
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        loadListener.loader.reportEvent("QFQFeedAd", "onDownloadFinished", String.format("%s,%s", fileName, appName));
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        loadListener.loader.reportEvent("QFQFeedAd", "onInstalled", String.format("%s,%s", fileName, appName));
    }
}
