package app.webjs.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.webkit.WebView;

import app.settings.PermissionActivity;
import app.web.jsbridge.AppJsBridge;
import cn.gm.u3d.ui.web.MyWebViewActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The shared page bridge under DRQFQ (jobs 20-22). */
@RunWith(RobolectricTestRunner.class)
public class WebJsBridgeTest {

    private MyWebViewActivity page;
    private WebView web;
    private WebJsBridge drqfq;

    @After
    public void resetSdk() {
        // The SDK singleton and the cached config store outlive a test: later tests start clean.
        adsdk.init.AdSdkManager.instance = null;
        ad.dispatch.ConfigPrefs.prefs = null;
    }

    @Before
    public void openPage() {
        adsdk.init.AdSdkManager.getInstance().application = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        page = Robolectric.buildActivity(MyWebViewActivity.class,
                new Intent().putExtra("ext_webView_from_url", "https://page.example/a")).setup().get();
        web = page.getWebView();
        drqfq = (AppJsBridge) shadowOf(web).getJavascriptInterface("DRQFQ");
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unknownBindPlatformIsAnsweredOnThePage() {
        drqfq.bindAuthPlatform("weibo");
        idle();
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:afterBindAuthPlatform(\"0\","));
    }

    @Test
    public void switchTabOpensSettingsPages() {
        drqfq.switchTab("QfqPermissionActivity");
        idle();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void deviceInfoIsJsonOfTheDevice() throws Exception {
        JSONObject info = new JSONObject(drqfq.getDeviceInfo());
        assertEquals(Build.MODEL, info.getString("model"));
        assertTrue(info.getInt("screenWidth") > 0);
    }

    @Test
    public void switchTabToABottomTabSwitchesTheHome() {
        // The home's pager with the tabs of the navigation config, as the home builds it when ready.
        app.sdk.core.module.ModuleManager.INSTANCE.bottomNavigationList = new com.google.gson.Gson().fromJson(
                "{\"bottomNavigationList\":{\"defaultIndex\":0,\"list\":[{\"name\":\"QFQ_WEB\",\"title\":\"首页\","
                        + "\"url\":\"http://127.0.0.1:1/web\"},{\"name\":\"QFQ_MINE\",\"title\":\"我的\"}]}}",
                ad.config.model.AdTemplate.class).getBottomNavigationList();
        com.tencent.mmkv.MMKV.initialize(adsdk.init.AdSdkManager.getInstance().application);
        try {
            cn.gm.u3d.ui.main.MainActivity home = Robolectric.buildActivity(cn.gm.u3d.ui.main.MainActivity.class).setup().get();
            home.initPageView();
            home.pagerView.initTabs(home);
            idle();
            assertEquals(0, home.pagerView.getCurPageIndex());

            drqfq.switchTab("QFQ_MINE");
            idle();
            assertEquals(1, home.pagerView.getCurPageIndex());
        } finally {
            app.sdk.core.module.ModuleManager.INSTANCE.bottomNavigationList = null;
            vch.qqf.common.bottom_tab.BottomTabManager.getInstance().tabLiveData.setValue(null);
        }
    }

    @Test
    public void wechatBindSuccessReachesThePageOnce() throws Exception {
        backend.LocalBackend.start(0);
        // The bind flow (not a WeChat login).
        app.config.ConfigModel config = zenvaren.wtdhwnnadn7.oyhfcs8.login.LoginManager.getInstance().getConfig();
        boolean wasReady = config.isReady();
        config.setReady(false);
        try {
            drqfq.bindAuthPlatform("wechat");
            idle();
            // WeChat's answer in the bind flow: the user's profile, bound on the backend.
            Robolectric.buildActivity(wxapi.WXEntryActivity.class).setup().get()
                    .onWeChatUserInfo(new JSONObject().put("openid", "o-1").put("nickname", "n"));
            for (int i = 0; i < 100 && !base.lib.core.wechat.WechatBindHelper.getInstance().isBound(); i++) {
                Thread.sleep(50);
                idle();
            }
            idle();
            assertEquals("javascript:afterBindAuthPlatform(\"1\",\"\")", shadowOf(web).getLastLoadedUrl());
            // The page's wait is over: a later result is not handed to it again.
            assertEquals(false, page.loading);
            base.lib.core.wechat.WechatBindHelper.getInstance().setBound(false);
            idle();
            assertEquals("javascript:afterBindAuthPlatform(\"1\",\"\")", shadowOf(web).getLastLoadedUrl());
        } finally {
            base.lib.core.wechat.WechatBindHelper.getInstance().setBound(false);
            config.setReady(wasReady);
            backend.LocalBackend.stop();
        }
    }

    @Test
    public void moduleWithAToolbarShowsItsTitle() {
        drqfq.openWebModuleWithType(1, "https://page.example/task", "{\"toolbar\":{\"title\":\"任务中心\"}}");
        idle();
        MyWebViewActivity task = Robolectric.buildActivity(MyWebViewActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        assertEquals("任务中心", task.titleView.getText().toString());
        assertEquals(android.view.View.VISIBLE, task.titleView.getVisibility());
    }

    @Test
    public void wechatWithdrawInTheLoginWindowAsksWechatForTheBind() throws Exception {
        backend.LocalBackend.start(0);
        com.tencent.mmkv.MMKV.initialize(page);
        // WeChat is installed and the app has its WeChat app id.
        app.jsbridge.JsBridgeTest.installWechat();
        zenvaren.wtdhwnnadn7.oyhfcs8.login.LoginManager.getInstance().getConfig().setSummary("wx-app");
        try {
            drqfq.bindAuthPlatform("wechat");
            Intent dialog = null;
            for (int i = 0; i < 100 && dialog == null; i++) {
                Thread.sleep(20);
                idle();
                dialog = shadowOf(page).getNextStartedActivity();
            }
            com.app.main.ui.dialog.withdraw.WithdrawDialog window = Robolectric.buildActivity(
                    com.app.main.ui.dialog.withdraw.WithdrawDialog.class, dialog).setup().get();
            ((android.widget.CheckBox) window.findViewById(com.app.main.R.id.cbx_privacy)).setChecked(true);
            window.findViewById(com.app.main.R.id.btn_positive).performClick();
            Intent sent = shadowOf((android.app.Application) page.getApplicationContext()).getNextStartedActivity();
            assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
            assertEquals("snsapi_userinfo", sent.getStringExtra("_wxapi_sendauth_req_scope"));
        } finally {
            zenvaren.wtdhwnnadn7.oyhfcs8.login.LoginManager.getInstance().getConfig().setSummary(null);
            backend.LocalBackend.stop();
        }
    }
}
