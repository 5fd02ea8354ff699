package app.cookie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;

import app.platform.sdk.pay.PayManager;
import app.push.PayOrder;
import app.push.PushCallback;
import app.sdk.account.SdkManager;
import app.sdk.account.WebManager;
import com.vivo.unionsdk.ui.UnionJumpActivity;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The vivo account/cashier H5 screen and its AppWebClient bridge (jobs 1-4, 6). */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    private static final String LOGIN = "https://passport.vivo.com.cn/h5/login";
    private final List<String> results = new ArrayList<>();
    private Activity host;

    @Before
    public void listen() {
        WebManager.instance = null;
        WebManager.getInstance().registerCallback(new Activity(), new PushCallback() {
            public void onResult(String state, String msgId, String payload) {
                results.add("ok " + state + " " + msgId + " " + payload);
            }

            public void onError(int code) {
                results.add("error " + code);
            }

            public void onFinish() {
                results.add("finish");
            }
        });
    }

    private WebActivity open(String url) {
        return open(url, "0");
    }

    private WebActivity open(String url, String pageType) {
        Map<String, String> params = new HashMap<>();
        params.put("webUrl", url);
        params.put("pageType", pageType);
        // The fake activity's host: it runs init before anything shows, as the host does.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        host = controller.get();
        WebActivity screen = new WebActivity(host, params);
        screen.lockPortrait();
        screen.init();
        screen.onCreate();
        controller.start().resume().visible();
        return screen;
    }

    @Test
    public void trustedVivoPageLoadsWithTheBridgeAndUntrustedDoesNot() {
        WebActivity screen = open(LOGIN);
        assertEquals(LOGIN + "?from=native", shadowOf(screen.webView).getLastLoadedUrl());
        assertTrue(shadowOf(screen.webView).getJavascriptInterface("AppWebClient") instanceof WebActivity.JsBridge);

        for (String bad : new String[] {"https://vivo.com.cn.evil.example/", "https://u@x.vivo.com/"}) {
            WebActivity other = open(bad);
            assertNull(bad, shadowOf(other.webView).getLastLoadedUrl());
            assertNull(bad, shadowOf(other.webView).getJavascriptInterface("AppWebClient"));
        }
    }

    @Test
    public void aFailedImageLeavesTheLoadedPageShown() {
        WebActivity screen = open(LOGIN);
        WebResourceRequest image = (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> false);
        shadowOf(screen.webView).getWebViewClient().onReceivedError(screen.webView, image, null);
        assertEquals(LOGIN + "?from=native", shadowOf(screen.webView).getLastLoadedUrl());
        assertEquals(View.GONE, screen.errorView.getVisibility());
    }

    @Test
    public void loginFromCookiesNotifiesTheGameAndCloses() {
        WebActivity screen = open(LOGIN);
        CookieManager cookies = CookieManager.getInstance();
        cookies.setCookie(LOGIN, "vivo_account_cookie_iqoo_vivotoken=t1");
        cookies.setCookie(LOGIN, "vivo_account_cookie_iqoo_openid=o1");
        cookies.setCookie(LOGIN, "vvf_subopenid=s1");
        cookies.setCookie(LOGIN, "vvf_phone=138");
        screen.new JsBridge().onVivoAccountLogin(LOGIN);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("ok 138 t1 s1"), results);
        assertTrue(host.isFinishing());
        screen.onDestroy();
        assertEquals(1, results.size());
    }

    @Test
    public void leavingTheLoginPageUnloggedReportsCancel() {
        WebActivity screen = open(LOGIN);
        assertFalse(screen.onBackPressed());
        screen.onDestroy();
        assertEquals(List.of("finish"), results);
    }

    @Test
    public void payResultFromTheCashierReachesTheGameOnClose() {
        PayOrder.Builder order = new PayOrder.Builder();
        order.setCpOrderNumber("cp1");
        order.setOrderAmount("600");
        order.setProductDesc("gems");
        PayManager.getInstance().startPay(Robolectric.buildActivity(Activity.class).setup().get(), order.build(),
                (code, result) -> results.add("pay " + code + " " + result.getOrderNo()));
        WebActivity cashier = open("https://pay.vivo.com.cn/cashier", "1");
        cashier.new JsBridge().onPayResult(0, "cp1", "o1");
        cashier.onDestroy();
        assertEquals(List.of("pay 0 o1"), results);
        assertFalse(PayManager.getInstance().isPaying());
    }

    @Test
    public void theCashierOpensWithItsBridgeAndAClosedPaymentEndsUnpaid() {
        PayManager.instance = null;
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        PayOrder.Builder order = new PayOrder.Builder();
        order.setCpOrderNumber("cp2");
        order.setOrderAmount("600");
        PayManager.getInstance().startPay(game, order.build(), (code, result) -> results.add("pay " + code));
        Intent jump = shadowOf(game).getNextStartedActivity();
        assertEquals(UnionJumpActivity.class.getName(),
                game.getPackageManager().resolveActivity(jump, 0).activityInfo.name);
        ActivityController<UnionJumpActivity> union = Robolectric.buildActivity(UnionJumpActivity.class, jump).setup();
        WebActivity cashier = (WebActivity) union.get().screen;
        assertTrue(shadowOf(cashier.webView).getLastLoadedUrl().startsWith("https://pay.store.example/"));
        assertTrue(shadowOf(cashier.webView).getJavascriptInterface("AppWebClient") instanceof WebActivity.JsBridge);
        union.get().onBackPressed();
        union.pause().stop().destroy();
        assertEquals(List.of("pay -1"), results);

        // The account page gets the signed device cookies on its domain.
        open(LOGIN);
        assertTrue(CookieManager.getInstance().getCookie(".vivo.com.cn").contains("vvc_s="));
    }

    @Test
    public void logoutClearsTheCookies() {
        WebActivity screen = open(LOGIN);
        CookieManager.getInstance().setCookie(LOGIN, "vvf_phone=138");
        screen.new JsBridge().onVivoAccountLogout(1);
        assertNull(CookieManager.getInstance().getCookie(LOGIN));
    }

    @Test
    public void controlsWorkOnlyForTheTrustedPage() {
        SdkManager.getInstance().setFingerCode("fc1");
        WebActivity untrusted = open("https://evil.example/");
        assertEquals("", untrusted.new JsBridge().getFingerCode());

        WebActivity screen = open(LOGIN);
        WebActivity.JsBridge bridge = screen.new JsBridge();
        assertEquals("fc1", bridge.getFingerCode());
        bridge.clearHistory(1);
        assertTrue(screen.historyClearPending);
        bridge.close();
        assertTrue(host.isFinishing());
    }

    @Test
    public void downloadsOpenOutsideAndLeaveTheDownloadPage() {
        WebActivity screen = open(LOGIN);
        shadowOf(screen.webView).getDownloadListener()
                .onDownloadStart("https://dl.vivo.com.cn/a.apk", "ua", "", "application/vnd.android.package-archive", 1);
        Intent view = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://dl.vivo.com.cn/a.apk", view.getDataString());
    }
}
