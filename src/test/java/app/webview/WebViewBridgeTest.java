package app.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ad.download.DownloadService;
import app.ads.model.PackageDownloadInfo;
import app.jsbridge.JsBridge;
import app.webview2.WebViewActivity;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Share results and download progress broadcast to an open web page reach its scripts (job 10). */
@RunWith(RobolectricTestRunner.class)
public class WebViewBridgeTest {

    @Before
    public void dropOldReceivers() throws Exception {
        // Pages of earlier tests are never destroyed, so their receivers would still be registered.
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void shareResultAndDownloadProgressCallThePage() {
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("ext_webView_from_url", "https://page.example/a")).setup().get();
        WebView web = page.getWebViewInstance();
        JsBridge qfq2019 = (JsBridge) shadowOf(web).getJavascriptInterface("QFQ2019");
        qfq2019.share("link", "https://page.example/s", "onShared", "{\"actionId\":\"a\"}");
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(page);

        lbm.sendBroadcast(new Intent("THIRD_APP_TO_QFQ_SDK_WXSHARE_BROASTRECEIVE").putExtra("SHARE_RESULT", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:onShared(1)", shadowOf(web).getLastLoadedUrl());

        lbm.sendBroadcast(new Intent("qufenqian.sdk.ad:action_download_broad_cast").putExtra("download_apk_info",
                new PackageDownloadInfo("https://page.example/a.apk", "pkg.a", "onProgress", "{}", 42)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:onProgress(42)", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void downloadWithoutAPackageNameFromAnExtensionlessUrlStarts() {
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("ext_webView_from_url", "https://page.example/a")).setup().get();
        JsBridge qfq2019 = (JsBridge) shadowOf(page.getWebViewInstance()).getJavascriptInterface("QFQ2019");
        qfq2019.downloadApp("https://dl.example/get", "", "onProgress", "{}");
        DownloadService service = Robolectric.buildService(DownloadService.class,
                shadowOf(page).getNextStartedService()).create().startCommand(0, 1).get();
        assertEquals("get", service.downloadInfo.pkName);
    }
}
