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

/** The web fragment host: a page's pull-video request shows the dialog, then plays the video (job 16). */
@RunWith(RobolectricTestRunner.class)
public class QfqWebViewFragmentTest {

    @After
    public void resetSdk() {
        // The SDK singleton and the cached config store outlive a test: later tests start clean.
        AdSdkManager.instance = null;
        ConfigPrefs.prefs = null;
    }

    @Test
    public void pullVideoDialogThenTheVideoAfterItsDelay() {
        // The ad SDK's start does these in the app's main process; ads are off here.
        AdSdkManager.getInstance().application = ApplicationProvider.getApplicationContext();
        MMKV.initialize(AdSdkManager.getInstance().application);
        ConfigPrefs.putConfigInt(AdSdkManager.getInstance().application, "qfq_ad_turn", 0);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebFragment tab = new WebFragment();
        Bundle args = new Bundle();
        args.putString("ext_webView_from_url", "https://page.example/tab");
        tab.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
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
        AdSdkManager.getInstance().application = ApplicationProvider.getApplicationContext();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebFragment tab = new WebFragment();
        Bundle args = new Bundle();
        args.putString("ext_webView_from_url", "https://page.example/tab");
        tab.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ShadowWebView web = shadowOf((android.webkit.WebView) tab.getWebView().getView());

        ((WebJsBridge) web.getJavascriptInterface("QFQ")).setupWebPageConfig("{\"buttonInfo\":{\"hasRefresh\":false}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.View.GONE, tab.refreshButton.getVisibility());
    }
}
