package app.sdk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.webkit.CookieManager;

import androidx.test.core.app.ApplicationProvider;

import app.zenvario.AccountInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The last vivo account's cookies are kept (encrypted) and set again at the next H5 login. */
@RunWith(RobolectricTestRunner.class)
public class CookieShareManagerTest {
    final List<String> done = new ArrayList<>();

    @Test
    public void savedAccountCookiesComeBackAtTheNextLogin() {
        CookieShareManager manager = CookieShareManager.getInstance(ApplicationProvider.getApplicationContext());
        AccountInfo account = new AccountInfo();
        account.setOpenId("3f9c2a7b1e8d4c60");
        assertFalse(manager.updateShareCookie(account, ""));
        assertTrue(manager.updateShareCookie(account, "vvc_r=tk1;vvc_p=138"));
        manager.syncShareCookie(() -> done.add("done"));
        assertEquals(List.of("done"), done);
        String cookie = CookieManager.getInstance().getCookie(".vivo.com.cn");
        assertTrue(cookie, cookie.contains("vvc_r=tk1") && cookie.contains("vvc_p=138"));
    }

    @Test
    public void withNoSavedAccountLoginGoesOnWithoutCookies() {
        CookieShareManager.getInstance(ApplicationProvider.getApplicationContext()).syncShareCookie(() -> done.add("done"));
        assertEquals(List.of("done"), done);
        assertNull(CookieManager.getInstance().getCookie(".vivo.com.cn"));
    }
}
