package authentic.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.callback2.CommandClient;
import app.push.PayOrder;
import app.sdk.account.SdkManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Command results 50202 (auth status) and 50204 (the game's order) from the union service. */
@RunWith(RobolectricTestRunner.class)
public class AuthStatusCallbackTest {
    final List<Object> got = new ArrayList<>();

    @Before
    public void setUp() {
        SdkManager.instance = null;
        CommandClient.instance = null;
        CommandClient.getInstance().init(ApplicationProvider.getApplicationContext());
    }

    void receive(int key, String data, boolean fromServer) {
        CommandClient.getInstance().onReceiveServerCommand(key, data, fromServer);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void statusCodeReachesTheWaitingCheckAndJunkBecomes104() {
        SdkManager.getInstance().payCallback = got::add;
        receive(50202, "{\"authenticResultCode\":\"0\"}", false);
        assertEquals(List.of(), got);
        receive(50202, "{\"authenticResultCode\":\"abc\"}", true);
        assertEquals(List.of(104), got);
    }

    @Test
    public void orderResultStartsTheQueryWithTheOrder() {
        SdkManager.getInstance().payQueryCallback = got::add;
        receive(50204, "{\"resultCode\":\"0\",\"appId\":\"a1\",\"cpOrderNumber\":\"c9\",\"orderAmount\":\"600\"}", true);
        PayOrder order = (PayOrder) got.get(0);
        assertEquals("a1", order.getAppId());
        assertEquals("c9", order.getCpOrderNumber());
        assertEquals("600", order.getAmount());
        SdkManager.getInstance().payQueryCallback = got::add;
        receive(50204, "{\"resultCode\":\"1\",\"appId\":\"a1\"}", true);
        assertNull(got.get(1));
    }
}
