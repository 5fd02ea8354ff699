package app.zenvario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.callback2.CommandClient;
import app.install.SdkInvoker;
import app.push.AuthListener;
import app.sdk.account.AuthenticManager;
import app.sdk.account.SdkManager;
import app.sdk.account.SwitchPolicyManager;

import backend.LocalBackend;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import plugin.aidl.IExecuteService;

/** The real-name / paid-game check: params, service version, then the 50201 query. */
@RunWith(RobolectricTestRunner.class)
public class InterceptorChainTest {
    final List<String> sent = new ArrayList<>();
    final List<Object> results = new ArrayList<>();
    Activity activity;
    AuthenticManager manager;

    @Before
    public void setUp() throws Exception {
        LocalBackend.start(0);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SwitchPolicyManager.instance = null;
        SdkManager.instance = null;
        CommandClient.instance = null;
        CommandClient.getInstance().init(activity);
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
        manager.activity = activity;
        manager.extra = "k1";
        manager.appId = "app1";
        manager.openId = "open1";
        manager.token = "tok1";
    }

    @After
    public void stop() {
        LocalBackend.stop();
    }

    void bindService(boolean authentic) {
        SdkInvoker invoker = new SdkInvoker(activity, null);
        invoker.remoteService = (IExecuteService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IExecuteService.class}, (proxy, m, a) -> {
                    if (m.getName().equals("checkSupport")) {
                        return "command".equals(a[0]) || authentic && "authentic".equals(a[0]);
                    }
                    if (m.getName().equals("setOption")) {
                        sent.add(a[0] + " " + a[1]);
                    }
                    return null;
                });
        CommandClient.getInstance().setService(invoker);
    }

    void answer(String code) {
        CommandClient.getInstance().onReceiveServerCommand(50202, "{\"authenticResultCode\":\"" + code + "\"}", true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void paidGamePassesWhenTheServiceAnswersZero() {
        bindService(true);
        manager.onResult(0);
        assertEquals(1, sent.size());
        String query = sent.get(0);
        assertTrue(query, query.startsWith("50201 ") && query.contains("\"key\":\"k1\"") && query.contains("\"appId\":\"app1\"")
                && query.contains("\"openId\":\"open1\"") && query.contains("\"token\":\"tok1\""));
        answer("0");
        assertEquals(List.of("ok"), results);
        assertNull(manager.activity);
    }

    @Test
    public void missingParamsFailWith100() {
        manager.token = "";
        bindService(true);
        manager.onResult(0);
        assertEquals(List.of(100), results);
        assertTrue(sent.isEmpty());
    }

    @Test
    public void oldServiceOpensTheUpdatePromptAndUnboughtTheBuyPrompt() {
        bindService(false);
        manager.onResult(0);
        Intent update = shadowOf(activity).getNextStartedActivity();
        assertEquals("1002", update.getData().getQueryParameter("j_type"));
        assertEquals("1", update.getData().getQueryParameter("type"));
        assertEquals(activity.getPackageName(), update.getPackage());
        bindService(true);
        manager.onResult(0);
        answer("-500");
        assertEquals("2", shadowOf(activity).getNextStartedActivity().getData().getQueryParameter("type"));
        answer("7");
        assertTrue(results.isEmpty());
        manager.onResult(0);
        answer("7");
        assertEquals(List.of(7), results);
        assertNull(manager.activity);
    }
}
