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
import ad.rewardvideo.PageAdActivity;
import app.webview2.WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The QFQ2019 bridge as a page in the inner web page calls it (jobs 7-9). */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {

    @After
    public void resetSdk() {
        // The SDK singleton and the cached config store outlive a test: later tests start clean.
        AdSdkManager.instance = null;
        ad.dispatch.ConfigPrefs.prefs = null;
    }

    private WebViewActivity page;

    private JsBridge qfq2019() {
        // The ad SDK's start (not reached here: no main process under Robolectric) gives it the app.
        AdSdkManager.getInstance().application = ApplicationProvider.getApplicationContext();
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
    public void copyTextFillsTheClipboard() {
        JsBridge bridge = qfq2019();
        bridge.copyText("invite-123");
        ClipboardManager clip = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite-123", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void wechatShareReachesWechatAndItsResultThePage() throws Exception {
        // WeChat is installed (signed as the open SDK checks) and the app has its WeChat app id.
        android.content.pm.PackageInfo wechat = new android.content.pm.PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature((String)
                org.robolectric.util.ReflectionHelpers.getStaticField(Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm"), "WX_APP_SIGNATURE"))};
        shadowOf(ApplicationProvider.getApplicationContext().getPackageManager()).installPackage(wechat);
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
}
