package app.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import ad.dispatch.ConfigPrefs;
import ad.pull.dialog.AdLaunchActivity;
import adsdk.init.AdSdkManager;
import androidx.test.core.app.ApplicationProvider;
import app.ads.model.AdDialogInfo;
import app.mobile.client.R;
import app.webview2.WebViewActivity;

import org.junit.Before;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import reward.popup.PackRewardActivity;

/** The QFQ bridge as a page in the inner web page calls it (jobs 11-13). */
@RunWith(RobolectricTestRunner.class)
public class WebJsBridgeTest {

    @After
    public void resetSdk() {
        // The SDK singleton and the cached config store outlive a test: later tests start clean.
        AdSdkManager.instance = null;
        ad.dispatch.ConfigPrefs.prefs = null;
        app.ui.overlay.TipOverlay.instance = null;
    }

    private WebViewActivity page;
    private WebJsBridge qfq;
    private WebView web;

    @Before
    public void openPage() {
        AdSdkManager.getInstance().application = ApplicationProvider.getApplicationContext();
        page = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("ext_webView_from_url", "https://page.example/a")).setup().get();
        web = page.getWebViewInstance();
        qfq = (WebJsBridge) shadowOf(web).getJavascriptInterface("QFQ");
    }

    @Test
    public void strictTrackFromThePageKeepsItsData() {
        g.a.a.a.ads.EventQueue.pendingEvents.clear();
        qfq.trackStrict("sign_in", "{\"day\":3}");
        g.a.a.a.ads.EventQueue.PendingEvent event = g.a.a.a.ads.EventQueue.pendingEvents.get(0);
        assertEquals(3, g.a.a.a.ads.EventQueue.PendingEvent.getProperties(event).optInt("day"));
    }

    @Test
    public void videoWithAdsOffClosesAtOnce() {
        ConfigPrefs.putConfigInt(page, "qfq_ad_turn", 0);
        qfq.showVideoAdWithType(4, "code1", "{\"actionId\":\"a\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:QFQ.onVideoAdClose()", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void interactionDialogLaunchesTheAdScreenWithItsIds() {
        qfq.openInteractionDialog("c7", 2, "{\"actionId\":\"a1\",\"taskId\":\"t1\",\"launchActivity\":true}");
        Intent ad = shadowOf(page).getNextStartedActivity();
        assertEquals(AdLaunchActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("c7", ad.getStringExtra("code"));
        assertEquals(2, ad.getIntExtra("type", 0));
        assertEquals("a1", ad.getStringExtra("actionId"));
        assertEquals("t1", ad.getStringExtra("taskId"));
    }

    @Test
    public void expPopDialogOpensTheRewardPopWithItsPage() {
        qfq.openExpPopDialog("https://page.example/a", "{\"title\":\"t\"}");
        Intent pop = shadowOf(page).getNextStartedActivity();
        assertEquals(PackRewardActivity.class.getName(), pop.getComponent().getClassName());
        assertEquals("https://page.example/a", ((AdDialogInfo) pop.getSerializableExtra("ext_popwindow_model")).fromUrl);
    }

    @Test
    public void loadingTipShowsUntilHiddenOrSixSeconds() {
        qfq.showLoading("稍候", "0");
        shadowOf(Looper.getMainLooper()).idle();
        TextView tip = page.findViewById(R.id.tip);
        assertEquals("稍候", tip.getText().toString());
        qfq.hideLoading();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(page.findViewById(R.id.tip));

        qfq.showLoading("稍候", "0");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertNull(page.findViewById(R.id.tip));
    }

    @Test
    public void readyTellsThePageOnShowOnlyOnce() {
        qfq.onQfqReady();
        assertEquals("javascript:onShow()", shadowOf(web).getLastLoadedUrl());
        web.loadUrl("about:blank");
        qfq.onQfqReady();
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
    }
}
