package app.webview2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.web.bridge.JsBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The inner web page (job 25) and the DRQFQ base bridge it registers (job 14). */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private WebViewActivity open(String url) {
        return Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("ext_webView_from_url", url)).setup().get();
    }

    @Test
    public void pageLoadsItsUrlAtFixedZoomWithDrqfq() {
        WebViewActivity page = open("https://page.example/a");
        assertEquals("https://page.example/a", shadowOf(page.getWebViewInstance()).getLastLoadedUrl());
        assertEquals(100, page.getWebViewInstance().getSettings().getTextZoom());
        assertTrue(shadowOf(page.getWebViewInstance()).getJavascriptInterface("DRQFQ") instanceof JsBridge);
    }

    @Test
    public void openInnerWebAndModuleZeroOpenAnInnerPage() {
        WebViewActivity page = open("https://page.example/a");
        JsBridge drqfq = (JsBridge) shadowOf(page.getWebViewInstance()).getJavascriptInterface("DRQFQ");
        drqfq.openInnerWeb("https://page.example/b", "{\"toolbar\":{}}");
        drqfq.openWebModuleWithType(0, "https://page.example/c", null);
        shadowOf(Looper.getMainLooper()).idle();
        // Most recent first.
        Intent second = shadowOf(page).getNextStartedActivity();
        assertEquals("https://page.example/c", second.getStringExtra("ext_webView_from_url"));
        assertTrue(!second.hasExtra("ext_webView_pageconfig"));
        Intent first = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), first.getComponent().getClassName());
        assertEquals("https://page.example/b", first.getStringExtra("ext_webView_from_url"));
        assertEquals("{\"toolbar\":{}}", first.getStringExtra("ext_webView_pageconfig"));
        assertTrue(first.getBooleanExtra("fromweb", false));
    }

    @Test
    public void reloadOutsideTheHomeSaysTheDataIsLost() {
        WebViewActivity page = open("https://page.example/a");
        ((JsBridge) shadowOf(page.getWebViewInstance()).getJavascriptInterface("DRQFQ")).reloadPage();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("数据已丢失，无法重新加载", ShadowToast.getTextOfLatestToast());
    }
}
