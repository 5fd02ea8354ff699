package app.web.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import ad.dispatch.ConfigPrefs;
import adsdk.init.AdSdkManager;
import androidx.test.core.app.ApplicationProvider;
import cn.gm.u3d.ui.web.MyWebViewActivity;

import org.junit.Before;
import ads.base.core.api.InitCallback;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity;
import ads.base.core.api.SdkInitConfig;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The DRQFQ AppJsBridge as a page in the main web page calls it (jobs 17-19). */
@RunWith(RobolectricTestRunner.class)
public class AppJsBridgeTest {

    @After
    public void resetSdk() {
        // The SDK singleton and the cached config store outlive a test: later tests start clean.
        AdSdkManager.instance = null;
        ad.dispatch.ConfigPrefs.prefs = null;
    }

    private MyWebViewActivity page;
    private WebView web;
    private AppJsBridge drqfq;

    @Before
    public void openPage() {
        AdSdkManager.getInstance().application = ApplicationProvider.getApplicationContext();
        page = Robolectric.buildActivity(MyWebViewActivity.class,
                new Intent().putExtra("ext_webView_from_url", "https://page.example/a")).setup().get();
        web = page.getWebView();
        drqfq = (AppJsBridge) shadowOf(web).getJavascriptInterface("DRQFQ");
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The ad SDK's start with its config from the backend, as the app's main process runs it. */
    public static void startSdk() throws Exception {
        AtomicBoolean started = new AtomicBoolean();
        AdSdkManager.getInstance().init(ApplicationProvider.getApplicationContext(),
                new SdkInitConfig.Builder().setAppId("ak1").setAppName("game").setChannel("ch").build(),
                new InitCallback() {
                    public void onSuccess() {
                        started.set(true);
                    }

                    public void onFailure(String errorMsg) {
                    }
                });
        for (int i = 0; i < 100 && !started.get(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void bannerAndDirectInterstitialShowOnThePage() throws Exception {
        backend.LocalBackend.start(0);
        try {
            startSdk();
            drqfq.loadAdvertViewInPos("{\"adCode\":\"code1\",\"adType\":\"banner\"}");
            drqfq.loadIntAd("2", "code2", "false");
            for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            // The CSJ express banner sits in the page; the interstitial shows over it.
            assertTrue(page.bannerAdView.getParent() != null && page.bannerAdView.getChildCount() > 0);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            backend.LocalBackend.stop();
        }
    }

    @Test
    public void rewardVideoEndsWithOnVideoAdCloseOnThePage() throws Exception {
        backend.LocalBackend.start(0);
        try {
            startSdk();
            drqfq.showVideoAdWithType(4, "code1", "{}");
            // The ad SDK's placeholder video screen plays to its end and is closed.
            Intent ad = null;
            for (int i = 0; i < 100 && (ad = shadowOf(page).getNextStartedActivity()) == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            ActivityController<Stub_Standard_Portrait_Activity> video =
                    Robolectric.buildActivity(Stub_Standard_Portrait_Activity.class, ad).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
            video.pause().stop().destroy();
            for (int i = 0; i < 60 && shadowOf(web).getLastLoadedUrl().startsWith("https:"); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:QFQ.onVideoAdClose(\""));
        } finally {
            backend.LocalBackend.stop();
        }
    }

    @Test
    public void bindingAlipayOpensTheWithdrawTipDialog() throws Exception {
        backend.LocalBackend.start(0);
        try {
            // The config loader is a singleton: start it with nothing held, loading or stored.
            app.remote.config.PullUpAppConfig loader = app.remote.config.PullUpAppConfig.getInstance();
            loader.config = null;
            loader.loading = false;
            loader.callbacks.clear();
            com.tencent.mmkv.MMKV.initialize(page);
            com.tencent.mmkv.MMKV.defaultMMKV().encode("PullUpAppConfigConfig2", "");
            drqfq.bindAuthPlatform("alipay");
            Intent tip = null;
            for (int i = 0; i < 100 && (tip = shadowOf(page).getNextStartedActivity()) == null; i++) {
                Thread.sleep(20);
                idle();
            }
            assertEquals(com.app.main.ui.dialog.withdraw.WithdrawDialog.class.getName(), tip.getComponent().getClassName());
        } finally {
            backend.LocalBackend.stop();
            app.remote.config.PullUpAppConfig.getInstance().config = null;
        }
    }

    @Test
    public void videoWithAdsOffReloadsThePage() {
        ConfigPrefs.putConfigInt(page, "qfq_ad_turn", 0);
        drqfq.showVideoAdWithType(5, "code1", "{}");
        idle();
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }

    @Test
    public void pageTakesBackUntilItFinishes() {
        drqfq.registerOnBackPressedListen();
        idle();
        page.onBackPressed();
        idle();
        assertEquals("javascript:onBack()", shadowOf(web).getLastLoadedUrl());
        assertFalse(page.isFinishing());
        drqfq.onBackPressedFinished();
        idle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void bindingAnAlreadyBoundWechatAnswersThePage() {
        base.lib.core.wechat.WechatBindHelper.getInstance().setBound(true);
        try {
            drqfq.bindWechat();
            idle();
            assertEquals("javascript:bindWechatResult(1)", shadowOf(web).getLastLoadedUrl());
        } finally {
            base.lib.core.wechat.WechatBindHelper.getInstance().setBound(false);
        }
    }

    @Test
    public void vibrateRunsForTheAskedTimeOnly() {
        drqfq.vibrate(0);
        idle();
        android.os.Vibrator vibrator = (android.os.Vibrator) page.getSystemService(android.content.Context.VIBRATOR_SERVICE);
        assertFalse(shadowOf(vibrator).isVibrating());
        drqfq.vibrate(120);
        idle();
        assertEquals(120, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void vibrateWithoutAnAmplitudeStillVibrates() {
        drqfq.vibrate(120, 0);
        idle();
        android.os.Vibrator vibrator = (android.os.Vibrator) page.getSystemService(android.content.Context.VIBRATOR_SERVICE);
        assertEquals(120, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void appletsWithoutWechatSaySo() {
        drqfq.bindWechatApplets();
        idle();
        // The toast helper shows its text in its own view.
        android.view.View toast = ShadowToast.getLatestToast().getView();
        assertEquals("未安装微信", ((TextView) toast.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void appletsWithWechatOpenTheXcxWithdrawDialog() throws Exception {
        // The SDK is started, WeChat is installed and the app has its WeChat app id; the pull-up config comes from the backend.
        backend.LocalBackend.start(0);
        startSdk();
        app.jsbridge.JsBridgeTest.installWechat();
        zenvaren.wtdhwnnadn7.oyhfcs8.login.LoginManager.getInstance().getConfig().setSummary("wx1234567890abcd");
        try {
            drqfq.bindWechatApplets();
            Intent started = null;
            for (int i = 0; i < 100 && started == null; i++) {
                Thread.sleep(50);
                idle();
                started = shadowOf(page).getNextStartedActivity();
            }
            assertEquals(com.app.main.ui.dialog.withdraw.WithdrawDialog.class.getName(), started.getComponent().getClassName());
            assertEquals("xcx", started.getStringExtra("withdrawType"));
        } finally {
            zenvaren.wtdhwnnadn7.oyhfcs8.login.LoginManager.getInstance().getConfig().setSummary(null);
        }
    }
}
