package app.cookie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.webkit.CookieManager;

import androidx.test.core.app.ApplicationProvider;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Cookie read, sign and sync for the account pages (job 5). */
@RunWith(RobolectricTestRunner.class)
public class CookieHelperTest {

    private final Context app = ApplicationProvider.getApplicationContext();
    private static final String SDK_DOMAIN = ".vivo.com.cn";
    private final CookieManager cookies = CookieManager.getInstance();

    @Test
    public void pairsWithExtraOrMissingValuesAreDropped() {
        String url = "https://a.accounts.example/p";
        cookies.setCookie(url, "a=1");
        cookies.setCookie(url, "b=x=y");
        cookies.setCookie(url, "c=");
        assertEquals(Map.of("a", "1"), CookieHelper.parseCookies(url));
    }

    @Test
    public void loginCookiesOfATrustedPageAreReSignedWithItsToken() {
        String url = "https://pay.accounts.example/cashier";
        cookies.setCookie(url, "vivo_account_cookie_iqoo_vivotoken=t1");
        cookies.setCookie(url, "vivo_account_cookie_iqoo_openid=o1");
        assertTrue(CookieHelper.refreshLoginCookies(app, url));
        Map<String, String> written = CookieHelper.parseCookies(url);
        assertEquals("t1", written.get("vvc_r"));
        assertEquals("o1", written.get("vvc_openid"));
        assertTrue(written.get("vvc_s").length() > 0);
    }

    @Test
    public void untrustedPagesGetNoCookies() {
        String url = "https://accounts.example.evil.example/p";
        cookies.setCookie(url, "vivo_account_cookie_iqoo_vivotoken=t1");
        assertFalse(CookieHelper.refreshLoginCookies(app, url));
        CookieHelper.syncCookies(app, url);
        assertNull(cookies.getCookie(SDK_DOMAIN));
    }

    @Test
    public void syncWritesSignedDeviceCookiesOnTheSdkDomain() {
        CookieHelper.syncCookies(app, "https://pay.accounts.example/cashier?packageName=pkg.game");
        Map<String, String> written = CookieHelper.parseCookies(SDK_DOMAIN);
        assertEquals("pkg.game", written.get("vvc_pn"));
        assertTrue(written.get("vvc_s").length() > 0);
    }
}
