package app.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import ad.dispatch.ConfigPrefs;
import adsdk.init.AdSdkManager;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.platform.app.InstrumentationRegistry;
import ad.rewardvideo.PageAdActivity;
import app.webview2.WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import ad.config.model.AdConfigBean;
import ad.rewardvideo.RewardVideoActivity;
import ad.rewardvideo.WebViewActivity2;
import app.ad.AdHolder;
import app.reward.sdk.R;
import reward.popup.PackRewardActivity;
import backend.LocalBackend;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

/** The QFQ2019 bridge as a page in the inner web page calls it (jobs 7-9). */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {

    @After
    public void resetSdk() {
        // The SDK singleton and the cached config store outlive a test: later tests start clean.
        AdSdkManager.instance = null;
        ad.dispatch.ConfigPrefs.prefs = null;
        AdHolder.listener = null;
        LocalBackend.stop();
    }

    private WebViewActivity page;

    private JsBridge qfq2019() {
        // The ad SDK's start (not reached here: no main process under Robolectric) gives it the app.
        AdSdkManager.getInstance().application = ApplicationProvider.getApplicationContext();
        // Pages of earlier tests left their listeners for the same URL in the registry.
        g.a.a.a.ads.ListenerRegistry.getInstance().listeners.clear();
        page = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("ext_webView_from_url", "https://page.example/a")).setup().get();
        return (JsBridge) shadowOf(page.getWebViewInstance()).getJavascriptInterface("QFQ2019");
    }

    @Test
    public void rewardVideoWithAdsOffStillRewardsThePage() {
        JsBridge bridge = qfq2019();
        ConfigPrefs.putConfigInt(page, "qfq_ad_turn", 0);
        bridge.showRewardVideo("code1", "{\"actionId\":\"a\"}");
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = page.getWebViewInstance();
        assertEquals("javascript:rewardVideoClose()", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void openPageAdStartsThePageAdWithItsCode() {
        JsBridge bridge = qfq2019();
        bridge.openPageAd("{\"code\":\"c9\"}");
        Intent ad = shadowOf(page).getNextStartedActivity();
        assertEquals(PageAdActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("c9", ad.getStringExtra("codeId"));
    }

    @Test
    public void dataWrittenIsReadBackUntilRemoved() {
        JsBridge bridge = qfq2019();
        bridge.writeData("k", "v1");
        assertEquals("v1", bridge.readData("k"));
        bridge.removeData("k");
        assertEquals("", bridge.readData("k"));
    }

    @Test
    public void openAppWithALinkNoAppTakesLeavesThePageOpen() {
        JsBridge bridge = qfq2019();
        shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).checkActivities(true);
        bridge.openApp("weixin://dl/business", "{}");
        assertEquals(false, page.isFinishing());
    }

    @Test
    public void copyTextFillsTheClipboard() {
        JsBridge bridge = qfq2019();
        bridge.copyText("invite-123");
        ClipboardManager clip = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite-123", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Installs WeChat, signed as the open SDK checks. */
    public static void installWechat() throws Exception {
        android.content.pm.PackageInfo wechat = new android.content.pm.PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature((String)
                org.robolectric.util.ReflectionHelpers.getStaticField(Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm"), "WX_APP_SIGNATURE"))};
        shadowOf(ApplicationProvider.getApplicationContext().getPackageManager()).installPackage(wechat);
    }

    @Test
    public void wechatShareReachesWechatAndItsResultThePage() throws Exception {
        // WeChat is installed and the app has its WeChat app id.
        installWechat();
        zenvaren.wtdhwnnadn7.oyhfcs8.login.LoginManager.getInstance().getConfig().setSummary("wx-app");
        // Pages of earlier tests are never destroyed, so their share receivers would still be registered.
        org.robolectric.util.ReflectionHelpers.setStaticField(androidx.localbroadcastmanager.content.LocalBroadcastManager.class, "mInstance", null);
        try {
            JsBridge bridge = qfq2019();
            bridge.share("moment", "https://page.example/invite", "onShared", "https://page.example/i.png");
            Intent sent = shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
            assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
            assertEquals(com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req.WXSceneTimeline, sent.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));

            Robolectric.buildActivity(wxapi.WXEntryActivity.class).setup().get()
                    .onResp(new com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Resp());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("javascript:onShared(1)", shadowOf(page.getWebViewInstance()).getLastLoadedUrl());
        } finally {
            zenvaren.wtdhwnnadn7.oyhfcs8.login.LoginManager.getInstance().getConfig().setSummary(null);
        }
    }

    /** The page asks for a reward video whose record is "official": the self-hosted reward screen starts and loads its ad page. */
    private RewardVideoActivity officialRewardScreen() throws Exception {
        LocalBackend.start(0);
        JsBridge bridge = qfq2019();
        MMKV.initialize(page);
        AdSdkManager.getInstance().adConfig = new Gson().fromJson("{\"model\":{\"adTurn\":1,\"platform\":[{\"channel\":\"official\",\"id\":\"of1\"}],"
                + "\"position\":[{\"code\":\"rv\",\"type\":4,\"official\":\"of_rv\",\"priority2020\":{\"official\":10}}]}}", AdConfigBean.class).getModel();
        bridge.showRewardVideo("rv", "{}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(RewardVideoActivity.class.getName(), intent.getComponent().getClassName());
        RewardVideoActivity screen = Robolectric.buildActivity(RewardVideoActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && screen.adsResponse == null && !screen.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("of_rv", screen.adInfo.getAdId());
        assertEquals(1, screen.adsResponse.getModel().getAdsList().size());
        return screen;
    }

    @Test
    public void officialRecordPlaysTheSelfHostedRewardAndRewardsThePage() throws Exception {
        RewardVideoActivity screen = officialRewardScreen();
        RewardVideoActivity.JsBridge qfqAd = (RewardVideoActivity.JsBridge) shadowOf(screen.webView).getJavascriptInterface("QFQAd");
        qfqAd.onAdVideoInfo("{\"time\":1}");
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("javascript:rewardVideoClose()", shadowOf(page.getWebViewInstance()).getLastLoadedUrl());
    }

    @Test
    public void rewardCloseStaysDisabledUntilTheReportedCountdownEnds() throws Exception {
        RewardVideoActivity screen = officialRewardScreen();
        assertEquals(false, screen.closeLayout.isEnabled());
        ((RewardVideoActivity.JsBridge) shadowOf(screen.webView).getJavascriptInterface("QFQAd")).onAdVideoInfo("{\"time\":1}");
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(true, screen.closeLayout.isEnabled());
    }

    @Test
    public void resumedRewardCountdownRunsForTheRemainingTime() throws Exception {
        RewardVideoActivity screen = officialRewardScreen();
        ((RewardVideoActivity.JsBridge) shadowOf(screen.webView).getJavascriptInterface("QFQAd")).onAdVideoInfo("{\"time\":20}");
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        assertEquals(true, screen.closeLayout.isEnabled());
    }

    @Test
    public void aSiteTheRewardLinksToGetsNoBridge() throws Exception {
        RewardVideoActivity screen = officialRewardScreen();
        shadowOf(screen.webView).getWebViewClient().shouldOverrideUrlLoading(screen.webView, "https://other.example/p");
        assertEquals(null, shadowOf(screen.webView).getJavascriptInterface("QFQAd"));
    }

    @Test
    public void officialRewardOpensItsInnerPage() throws Exception {
        RewardVideoActivity screen = officialRewardScreen();
        RewardVideoActivity.JsBridge qfqAd = (RewardVideoActivity.JsBridge) shadowOf(screen.webView).getJavascriptInterface("QFQAd");
        qfqAd.openInnerUrl("https://inner.example/p", "{\"title\":\"t\"}", "{}");
        Intent intent = shadowOf(screen).getNextStartedActivity();
        WebViewActivity2 inner = Robolectric.buildActivity(WebViewActivity2.class, intent).setup().get();
        assertEquals(false, inner.isFinishing());
        assertEquals("https://inner.example/p", inner.fromUrl);
    }

    /** The X5 web page on https://page.example/x5, with the app handed to the ad SDK. */
    private static ad.rewardvideo.WebViewActivity openX5Page() {
        AdSdkManager.getInstance().application = ApplicationProvider.getApplicationContext();
        return Robolectric.buildActivity(ad.rewardvideo.WebViewActivity.class,
                new Intent().putExtra("ext_webView_from_url", "https://page.example/x5")).setup().get();
    }

    @Test
    public void appRunningCheckFromTheX5PageAnswersThePage() {
        ad.rewardvideo.WebViewActivity x5 = openX5Page();
        // Usage access granted, as after the settings screen.
        shadowOf((android.app.AppOpsManager) x5.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(android.app.AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), x5.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
        x5.jsBridge.checkIfAppHasRunning("com.example.game", "open", 0, "onAppRunning");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:onAppRunning('0')", shadowOf((WebView) x5.getWebView().getView()).getLastLoadedUrl());
    }

    @Test
    public void x5PageKeepsItsUrlWhenRecreated() {
        AdSdkManager.getInstance().application = ApplicationProvider.getApplicationContext();
        AdSdkManager.getInstance().appInfo = new Gson().fromJson("{\"ext\":{\"token\":\"t\"}}", ad.config.model.UserResponse.class);
        ad.rewardvideo.WebViewActivity x5 = Robolectric.buildActivity(ad.rewardvideo.WebViewActivity.class,
                new Intent().putExtra("ext_webView_from_url", "https://page.example/x5")).setup().recreate().get();
        assertEquals(false, x5.isFinishing());
        assertEquals("https://page.example/x5", x5.fromUrl);
    }

    @Test
    public void aLinkToAnotherSiteLeavesTheX5PageAndItsBridges() {
        ad.rewardvideo.WebViewActivity x5 = openX5Page();
        WebView web = (WebView) x5.webView.getView();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://page.example/next");
        assertEquals("https://page.example/next", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/p");
        assertEquals("https://page.example/next", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void staticStartsShowTheTitleTheyAreGiven() {
        AdSdkManager.getInstance().application = ApplicationProvider.getApplicationContext();
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ad.config.model.WebViewParams params = new ad.config.model.WebViewParams.Builder().title("活动").url("https://page.example/t").build();
        ad.rewardvideo.WebViewActivity.startActivity(host, params);
        ad.rewardvideo.WebViewActivity x5 = Robolectric.buildActivity(ad.rewardvideo.WebViewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("活动", x5.titleTv.getText().toString());
        WebViewActivity2.startActivity(host, params);
        WebViewActivity2 inner = Robolectric.buildActivity(WebViewActivity2.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("活动", inner.titleView.getText().toString());
    }

    @Test
    public void popAdWindowAnswersThePageAndClosesFromIt() {
        JsBridge bridge = qfq2019();
        bridge.openPopAdWindow("{\"title\":\"得 10 金币\",\"topButtonInfo\":{\"text\":\"去看看\",\"data\":\"go\"}}");
        PackRewardActivity popup = Robolectric.buildActivity(PackRewardActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        popup.findViewById(R.id.packRewardOpenFl).performClick();
        assertEquals("javascript:QFQ.onDialogButtonClick('go','https://page.example/a')", shadowOf(page.getWebViewInstance()).getLastLoadedUrl());
        bridge.popAdWindowFinish("https://page.example/a");
        assertEquals(true, popup.isFinishing());
    }
}
