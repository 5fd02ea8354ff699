package app.qfq.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import ad.dispatch.ConfigPrefs;
import ad.pull.dialog.PullVideoDialog2Activity;
import adsdk.init.AdSdkManager;
import app.ads.model.AdTextInfo;
import app.jsbridge.JsBridge;
import app.jsbridge.WebJsBridge;
import app.web.bridge.WebFragment;

import com.tencent.mmkv.MMKV;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import reward.popup.PackRewardActivity;

/** The web fragment host: a page's pull-video request shows the dialog, then plays the video (job 16). */
@RunWith(RobolectricTestRunner.class)
public class QfqWebViewFragmentTest {

    @After
    public void resetSdk() {
        // The SDK singleton and the cached config store outlive a test: later tests start clean.
        AdSdkManager.instance = null;
        ConfigPrefs.prefs = null;
    }

    /** The home's web tab, as the home hosts it. */
    private WebFragment openTab(FragmentActivity host) {
        AdSdkManager.getInstance().application = ApplicationProvider.getApplicationContext();
        // Pages of earlier tests left their listeners for the same URL in the registry.
        g.a.a.a.ads.ListenerRegistry.getInstance().listeners.clear();
        WebFragment tab = new WebFragment();
        Bundle args = new Bundle();
        args.putString("ext_webView_from_url", "https://page.example/tab");
        tab.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    @Test
    public void pullVideoDialogThenTheVideoAfterItsDelay() {
        // The ad SDK's start does these in the app's main process; ads are off here.
        AdSdkManager.getInstance().application = ApplicationProvider.getApplicationContext();
        MMKV.initialize(AdSdkManager.getInstance().application);
        ConfigPrefs.putConfigInt(AdSdkManager.getInstance().application, "qfq_ad_turn", 0);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebFragment tab = openTab(host);
        ShadowWebView web = shadowOf((android.webkit.WebView) tab.getWebView().getView());

        ((WebJsBridge) web.getJavascriptInterface("QFQ"))
                .pullVideoWithDialog(2, "{\"text1\":\"a\",\"adConfig\":{\"time\":1,\"adCode\":\"c1\",\"adType\":4}}");
        Intent dialog = shadowOf(host).getNextStartedActivity();
        assertEquals(PullVideoDialog2Activity.class.getName(), dialog.getComponent().getClassName());
        assertEquals("a", ((AdTextInfo) dialog.getSerializableExtra("ext_pull_video_dialog_2_model")).text1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("javascript:QFQ.onVideoAdClose()", web.getLastLoadedUrl());
    }

    @Test
    public void pageConfigFromThePageIsAppliedOnTheTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebFragment tab = openTab(host);
        ShadowWebView web = shadowOf((android.webkit.WebView) tab.getWebView().getView());

        ((WebJsBridge) web.getJavascriptInterface("QFQ")).setupWebPageConfig("{\"buttonInfo\":{\"hasRefresh\":false}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.View.GONE, tab.refreshButton.getVisibility());
    }

    @Test
    public void aLinkToAnotherSiteLeavesTheTab() {
        MMKV.initialize(ApplicationProvider.getApplicationContext());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebFragment tab = openTab(host);
        // As once the user's info is in.
        tab.loadPage();
        android.webkit.WebView web = (android.webkit.WebView) tab.getWebView().getView();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://page.example/next");
        assertEquals("https://page.example/next", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/p");
        assertEquals("https://page.example/next", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void popAdWindowFromTheTabAnswersTheTabAndClosesFromIt() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShadowWebView web = shadowOf((android.webkit.WebView) openTab(host).getWebView().getView());
        JsBridge qfq = (JsBridge) web.getJavascriptInterface("QFQ2019");
        qfq.openPopAdWindow("{\"title\":\"得 10 金币\",\"topButtonInfo\":{\"text\":\"去看看\",\"data\":\"go\"}}");
        PackRewardActivity popup = Robolectric.buildActivity(PackRewardActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        popup.findViewById(app.reward.sdk.R.id.packRewardOpenFl).performClick();
        assertEquals("javascript:QFQ.onDialogButtonClick('go','https://page.example/tab')", web.getLastLoadedUrl());
        qfq.popAdWindowFinish("https://page.example/tab");
        assertEquals(true, popup.isFinishing());
    }

    @Test
    public void appRunningCheckFromTheTabAnswersThePage() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShadowWebView web = shadowOf((android.webkit.WebView) openTab(host).getWebView().getView());
        // Usage access granted, as after the settings screen.
        shadowOf((android.app.AppOpsManager) host.getSystemService(android.content.Context.APP_OPS_SERVICE))
                .setMode(android.app.AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), host.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
        ((JsBridge) web.getJavascriptInterface("QFQ2019")).checkIfAppHasRunning("com.example.game", "open", 0, "onAppRunning");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:onAppRunning('0')", web.getLastLoadedUrl());
    }
}
