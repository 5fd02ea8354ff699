package app.web.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import adsdk.init.AdSdkManager;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The tab web page: loads its URL once user info is there, with DRQFQ; tells the page when shown (jobs 15, 16). */
@RunWith(RobolectricTestRunner.class)
public class WebFragmentTest {

    @After
    public void stopBackend() {
        // The SDK singleton and the cached config store outlive a test: later tests start clean.
        AdSdkManager.instance = null;
        ad.dispatch.ConfigPrefs.prefs = null;
        backend.LocalBackend.stop();
    }

    @Test
    public void tabPageLoadsWithDrqfqAndHearsShowAndHide() throws Exception {
        backend.LocalBackend.start(0);
        // The ad SDK's start, as the app's main process runs it; user info needs it.
        app.web.jsbridge.AppJsBridgeTest.startSdk();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebFragment tab = new WebFragment();
        Bundle args = new Bundle();
        args.putString("ext_webView_from_url", "https://page.example/tab");
        args.putString("ext_webView_pageconfig", "{}");
        tab.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The X5 view hands its work to a system WebView inside it.
        ShadowWebView web = shadowOf((android.webkit.WebView) tab.getWebView().getView());
        for (int i = 0; i < 100 && web.getLastLoadedUrl() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The backend's pages are served by the local stand-in.
        assertTrue(web.getLastLoadedUrl().endsWith("/tab"));
        assertTrue(web.getJavascriptInterface("DRQFQ") instanceof JsBridge);

        ((app.jsbridge.WebJsBridge) web.getJavascriptInterface("QFQ")).onQfqReady();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:onShow()", web.getLastLoadedUrl());
        host.getSupportFragmentManager().beginTransaction().hide(tab).commitNow();
        assertEquals("javascript:QFQ.onHide()", web.getLastLoadedUrl());
        host.getSupportFragmentManager().beginTransaction().show(tab).commitNow();
        assertEquals("javascript:onShow()", web.getLastLoadedUrl());
    }

    @Test
    public void gamePageFromSwitchTabKeepsItsStatusBarColourAndNoRefresh() {
        cn.gm.u3d.ui.main.MainActivity home = Robolectric.buildActivity(cn.gm.u3d.ui.main.MainActivity.class).setup().get();
        WebFragment tab = new WebFragment();
        Bundle args = new Bundle();
        args.putString("ext_webView_from_url", "https://page.example/tab");
        tab.setArguments(args);
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(home).clearNextStartedActivities();
        ShadowWebView web = shadowOf((android.webkit.WebView) tab.getWebView().getView());

        ((JsBridge) web.getJavascriptInterface("DRQFQ")).switchTab("qfq_web_idiom");
        shadowOf(Looper.getMainLooper()).idle();
        android.content.Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(cn.gm.u3d.ui.web.MyWebViewActivity.class.getName(), page.getComponent().getClassName());
        cn.gm.u3d.ui.web.MyWebViewActivity game = Robolectric.buildActivity(cn.gm.u3d.ui.web.MyWebViewActivity.class, page).setup().get();
        assertEquals(android.view.View.GONE, game.refreshButton.getVisibility());
        assertTrue(page.getStringExtra("ext_webView_pageconfig").contains("\"statusbarColor\":\"#4e01d3\""));
    }
}
