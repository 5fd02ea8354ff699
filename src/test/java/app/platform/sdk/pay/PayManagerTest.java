package app.platform.sdk.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;

import app.push.ExitListener;
import app.push.PayOrder;
import app.sdk.account.WebManager;

import backend.LocalBackend;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The H5 cashier: the page's result is held until the cashier closes; a reopen swallows one close. */
@RunWith(RobolectricTestRunner.class)
public class PayManagerTest {
    final List<String> got = new ArrayList<>();
    Activity activity;

    @Before
    public void setUp() throws Exception {
        LocalBackend.start(0);
        WebManager.instance = null;
        PayManager.instance = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        PayOrder.Builder order = new PayOrder.Builder();
        order.setAppId("a1");
        order.setCpOrderNumber("c9");
        order.setOrderAmount("600");
        ExitListener listener = (code, result) -> got.add(code + " " + result.getOrderNo());
        PayManager.getInstance().startPay(activity, order.build(), listener);
    }

    @After
    public void stop() {
        LocalBackend.stop();
    }

    @Test
    public void cashierOpensWithTheOrderAndAPaidResultArrivesOnClose() {
        Uri cashier = shadowOf(activity).getNextStartedActivity().getData();
        assertEquals("1", cashier.getQueryParameter("pageType"));
        String url = cashier.getQueryParameter("webUrl");
        assertEquals(true, url.startsWith("https://pay.store.example/") && url.contains("orderAmount=600"));
        PayManager.getInstance().onPayResult(0, "c9", "t77");
        assertEquals(List.of(), got);
        PayManager.getInstance().onPayFinished(activity);
        assertEquals(List.of("0 t77"), got);
    }

    @Test
    public void reopenedCashierSwallowsOneCloseAndNoResultIsFailure() {
        shadowOf(activity).getNextStartedActivity();
        PayManager.getInstance().reopenCashier(activity);
        assertEquals("1001", shadowOf(activity).getNextStartedActivity().getData().getQueryParameter("j_type"));
        PayManager.getInstance().onPayFinished(activity);
        assertEquals(List.of(), got);
        PayManager.getInstance().onPayFinished(activity);
        assertEquals(List.of("-1 null"), got);
    }
}
