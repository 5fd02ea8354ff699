package app.webview.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import ad.dispatch.ConfigPrefs;
import adsdk.init.AdSdkManager;

import app.web.jsbridge.AppJsBridge;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import vch.qqf.common.dto.QfqModuleConfig;

/** The X5 page fragment: its URL with the DRQFQ AppJsBridge, under a splash until the page finishes (job 24). */
@RunWith(RobolectricTestRunner.class)
public class WebPageFragmentTest {

    @After
    public void resetSdk() {
        // The SDK singleton and the cached config store outlive a test: later tests start clean.
        AdSdkManager.instance = null;
        ad.dispatch.ConfigPrefs.prefs = null;
    }

    @Test
    public void pageLoadsWithDrqfqAndDropsTheSplashWhenFinished() {
        // The ad SDK's start gives it the app; ads on (turn 1) means the splash is wanted.
        AdSdkManager.getInstance().application = ApplicationProvider.getApplicationContext();
        ConfigPrefs.putConfigInt(AdSdkManager.getInstance().application, "qfq_ad_turn", 1);
        QfqModuleConfig config = new QfqModuleConfig();
        config.url = "https://page.example/p";
        WebPageFragment page = WebPageFragment.newInstance(config);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The X5 view hands its work to a system WebView inside it.
        WebView inner = (WebView) page.getWebView().getView();
        ShadowWebView web = shadowOf(inner);
        assertEquals("https://page.example/p", web.getLastLoadedUrl());
        assertTrue(web.getJavascriptInterface("DRQFQ") instanceof AppJsBridge);
        assertEquals(View.VISIBLE, page.splashImage.getVisibility());
        web.getWebViewClient().onPageFinished(inner, "https://page.example/p");
        assertEquals(View.GONE, page.splashImage.getVisibility());
    }
}
