package cn.gm.u3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import app.core.helper.WebPageLauncher;
import app.playtime.PreferenceStore;
import app.push.PushConfig;
import app.push.PushFacade;
import app.sdk.account.ConnectDegradeManager;
import app.sdk.account.SdkManager;
import app.sdk.account.SwitchPolicyManager;
import app.sdk.account.WebManager;
import app.splash.ConfigManager;
import app.splash.PrivacyPolicyActivity;
import app.zenvario.AccountInfo;
import cn.gm.u3d.ui.main.MainActivity;
import cn.gm.u3d.ui.splash.CustomSplashActivity;
import cn.gm.u3d.ui.web.MyWebViewActivity;
import com.gzwch.hbxxl.vivo.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import zenvaren.wtdhwnnadn7.oyhfcs8.login.LoginManager;

/** The start-up chain: splash, privacy consent, login and splash ad result, home and its tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    /** The build's channel "0" is one whose consent needs the box ticked before "同意". */
    static void agree(PrivacyPolicyActivity consent) {
        ((android.widget.CheckBox) consent.findViewById(R.id.cb_privacy)).setChecked(true);
        consent.findViewById(R.id.tv_positive).performClick();
    }

    @Test
    public void splashAsksForConsentAndAgreeGoesOn() {
        CustomSplashActivity splash = Robolectric.buildActivity(CustomSplashActivity.class).setup().get();
        Intent asked = shadowOf(splash).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), asked.getComponent().getClassName());

        PrivacyPolicyActivity consent = Robolectric.buildActivity(PrivacyPolicyActivity.class, asked).setup().get();
        agree(consent);
        assertTrue(consent.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(consent).getResultCode());
        assertTrue(PrivacyPolicyActivity.hasShownPrivacy(ApplicationProvider.getApplicationContext()));

        // Once agreed, the next splash goes straight on without asking again.
        CustomSplashActivity again = Robolectric.buildActivity(CustomSplashActivity.class).setup().get();
        Intent next = shadowOf(again).getNextStartedActivity();
        assertTrue(next == null || !PrivacyPolicyActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    @Test
    public void disagreeShowsTheSecondViewAndLeavesConsentUnset() {
        PrivacyPolicyActivity consent = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        consent.findViewById(R.id.tv_negative).performClick();
        assertEquals(View.GONE, consent.findViewById(R.id.ll_content_1).getVisibility());
        assertEquals(View.VISIBLE, consent.findViewById(R.id.ll_content_2).getVisibility());
        assertFalse(consent.isFinishing());

        consent.findViewById(R.id.tv_exit_app).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(consent).getResultCode());
        assertFalse(PrivacyPolicyActivity.hasShownPrivacy(ApplicationProvider.getApplicationContext()));
    }

    @After
    public void stopBackend() {
        backend.LocalBackend.stop();
    }

    @Test
    public void loginAndSplashResultsReachTheHomeAndBuildItsTabs() throws Exception {
        backend.LocalBackend.start(0);
        Application app = ApplicationProvider.getApplicationContext();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.INVISIBLE, home.contentContainer.getVisibility());

        agree(Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get());
        LoginManager.getInstance().initSdk(app);
        for (int i = 0; i < 100 && !LoginManager.getInstance().isLoggedIn(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertTrue(LoginManager.getInstance().isLoggedIn());

        ConfigManager.getInstance().notifyResult(0);
        assertEquals(View.VISIBLE, home.contentContainer.getVisibility());
        for (int i = 0; i < 100 && home.pagerView.getPageSize() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        // The backend's bottom navigation: the web tab and the mine tab.
        assertEquals(2, home.pagerView.getPageSize());
        // The web tab's page config turns pull-to-refresh on; a pull asks the page to refresh.
        app.web.bridge.WebFragment tab = (app.web.bridge.WebFragment) ((vch.qqf.common.module.QfqFragmentModule) home.pagerView.getModule(0)).fragment;
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab.getSwipeRefreshLayout().isEnabled());
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) org.robolectric.util.ReflectionHelpers
                .getField(tab.getSwipeRefreshLayout(), "mListener")).onRefresh();
        assertEquals("javascript:QFQ.pullToRefreshWeb()", shadowOf((android.webkit.WebView) tab.getWebView().getView()).getLastLoadedUrl());
    }

    @Test
    public void onVivoTheLoginTaskOpensTheUnionLoginAndItsAnswerSignsIn() throws Exception {
        backend.LocalBackend.start(0);
        Application app = ApplicationProvider.getApplicationContext();
        org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.class, "MANUFACTURER", "vivo");
        SwitchPolicyManager.instance = null;
        WebManager.instance = null;
        SdkManager.instance = null;
        PreferenceStore.instance = null;
        ConnectDegradeManager.InstanceHolder.INSTANCE = new ConnectDegradeManager();
        PushFacade.setup(app, "123", false, new PushConfig());
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(home).clearNextStartedActivities();
        // The task the Application hands LoginManager on a vivo device, run when the SDK has started.
        ((cn.gm.u3d.application.GameApplication) app).createModuleConfig().execute();
        Intent jump = null;
        for (int i = 0; i < 100 && jump == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            jump = shadowOf(home).getNextStartedActivity();
        }
        assertEquals("1001", jump.getData().getQueryParameter("j_type"));
        assertEquals("0", jump.getData().getQueryParameter("pageType"));

        // The union's answer 0 with an account: the game signs in with it.
        AccountInfo account = new AccountInfo();
        account.setAccessToken("tk-union");
        WebManager.getInstance().notifyCallbacks(0, account, -1);
        for (int i = 0; i < 100 && !LoginManager.getInstance().isLoggedIn(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertTrue(LoginManager.getInstance().isLoggedIn());
        MainActivity.activity = null;
    }

    @Test
    public void failedLoginLeavesTheSplashWithARetry() {
        // As the SDK set-up leaves it before any login result.
        com.tencent.mmkv.MMKV.initialize(ApplicationProvider.getApplicationContext());
        agree(Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get());
        CustomSplashActivity splash = Robolectric.buildActivity(CustomSplashActivity.class).setup().get();
        LoginManager.getInstance().notifySdkInitResult(false, "取消登录");
        View status = splash.findViewById(R.id.tv_status);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertFalse(splash.isFinishing());
        assertTrue(((android.widget.TextView) status).getText().length() > 0);
    }

    @Test
    public void pagesNamingNoActivityOpenInTheMainWebPageWithItsBridge() throws Exception {
        backend.LocalBackend.start(0);
        Application app = ApplicationProvider.getApplicationContext();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebPageLauncher.openFeedback(host);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("ext_webView_from_url").endsWith("page/help/feedbacklist"));

        MyWebViewActivity web = Robolectric.buildActivity(MyWebViewActivity.class, page).setup().get();
        Object bridge = shadowOf(web.getWebView()).getJavascriptInterface("DRQFQ");
        assertTrue(bridge instanceof app.web.jsbridge.AppJsBridge);
    }
}
