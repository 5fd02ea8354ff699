package game.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import app.push.AuthListener;
import app.push.PayOrder;
import app.sdk.account.AuthenticManager;
import app.sdk.account.SdkManager;
import app.sdk.account.SwitchPolicyManager;
import app.sdk.account.WebManager;
import app.platform.sdk.pay.PayManager;

import backend.LocalBackend;

import com.vivo.unionsdk.ui.UnionJumpActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The update / buy prompt that the check chain opens with j_type 1002. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticDialogTest {
    final List<Object> results = new ArrayList<>();
    AuthenticManager manager;

    @Before
    public void setUp() throws Exception {
        LocalBackend.start(0);
        SwitchPolicyManager.instance = null;
        SdkManager.instance = null;
        WebManager.instance = null;
        PayManager.instance = null;
        manager = new AuthenticManager();
        AuthenticManager.InstanceHolder.INSTANCE = manager;
        manager.authListener = new AuthListener() {
            public void onSuccess() {
                results.add("ok");
            }

            public void onFailure(int code) {
                results.add(code);
            }
        };
    }

    @After
    public void stop() {
        LocalBackend.stop();
    }

    ActivityController<UnionJumpActivity> open(String type) {
        Intent jump = new Intent(Intent.ACTION_VIEW, Uri.parse("sdkapp://app.example/openjump?j_type=1002&type=" + type));
        return Robolectric.buildActivity(UnionJumpActivity.class, jump).setup();
    }

    BaseDialog dialog(ActivityController<UnionJumpActivity> host) {
        return ((AuthenticDialog) host.get().screen).currentDialog;
    }

    @Test
    public void updatePromptOpensThePageAndCancelFailsWith101() {
        ActivityController<UnionJumpActivity> host = open("1");
        BaseDialog dialog = dialog(host);
        assertEquals("发现新版本", dialog.titleView.getText().toString());
        dialog.confirmButton.performClick();
        Intent page = shadowOf(host.get()).getNextStartedActivity();
        assertEquals("topic.example", page.getData().getHost());
        dialog.cancelButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(101), results);
        assertTrue(host.get().isFinishing());
    }

    @Test
    public void comingBackToTheUpdatePromptFailsWith102() {
        ActivityController<UnionJumpActivity> host = open("1");
        host.pause().stop().restart();
        assertEquals(List.of(102), results);
        assertTrue(host.get().isFinishing());
    }

    @Test
    public void unknownTypeFailsWith107() {
        assertTrue(open("9").get().isFinishing());
        assertEquals(List.of(107), results);
    }

    @Test
    public void buyWithoutAnOrderFailsWith105() {
        ActivityController<UnionJumpActivity> host = open("2");
        dialog(host).confirmButton.performClick();
        assertFalse(host.get().isFinishing());
        SdkManager.getInstance().startPay(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(105), results);
        assertTrue(host.get().isFinishing());
    }

    @Test
    public void buyOpensTheCashierAndAnUnpaidCloseFails() {
        ActivityController<UnionJumpActivity> host = open("2");
        dialog(host).confirmButton.performClick();
        PayOrder.Builder order = new PayOrder.Builder();
        order.setAppId("a1");
        order.setCpOrderNumber("c9");
        order.setOrderAmount("600");
        SdkManager.getInstance().startPay(order.build());
        shadowOf(Looper.getMainLooper()).idle();
        Intent cashier = shadowOf(host.get()).getNextStartedActivity();
        assertEquals("1001", cashier.getData().getQueryParameter("j_type"));
        assertTrue(cashier.getData().getQueryParameter("webUrl").contains("600"));
        PayManager.getInstance().onPayFinished(host.get());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(-1), results);
        assertTrue(host.get().isFinishing());
    }

    @Test
    public void cancellingTheBuyPromptFailsWith106() {
        ActivityController<UnionJumpActivity> host = open("2");
        dialog(host).cancelButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(106), results);
        assertTrue(host.get().isFinishing());
    }
}
