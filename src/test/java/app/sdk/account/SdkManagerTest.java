package app.sdk.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.callback2.CommandClient;
import app.install.SdkInvoker;
import app.playtime.PreferenceStore;
import app.push.ExitCallback;
import app.push.PayOrder;
import app.push.PushConfig;
import app.push.PushFacade;

import authentic.query.AuthQueryRequest;

import backend.LocalBackend;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import plugin.aidl.IExecuteService;
import plugin.aidl.IPayAndRechargeCallBack;

/** The APK strategy: exit asks the player; pay goes to the bound service or, without it, the H5 cashier. */
@RunWith(RobolectricTestRunner.class)
public class SdkManagerTest {
    final List<String> got = new ArrayList<>();
    Activity activity;

    @Before
    public void setUp() throws Exception {
        LocalBackend.start(0);
        Application app = ApplicationProvider.getApplicationContext();
        SwitchPolicyManager.instance = null;
        SdkManager.instance = null;
        CommandClient.instance = null;
        PreferenceStore.instance = null;
        ConnectDegradeManager.InstanceHolder.INSTANCE = new ConnectDegradeManager();
        PreferenceStore.getInstance(app).putBoolean("APKModelList", true);
        PushFacade.setup(app, "123", false, new PushConfig());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stop() {
        LocalBackend.stop();
    }

    @Test
    public void exitAsksThePlayer() {
        PushFacade.register(activity, new ExitCallback() {
            public void onCancel() {
                got.add("cancel");
            }

            public void onConfirm() {
                got.add("confirm");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("confirm"), got);
    }

    @Test
    public void theServiceSignedInAccountReachesTheGame() {
        app.zenvario.AccountManager.getInstance().accounts.clear();
        PushFacade.subscribe(activity, new app.push.PushCallback() {
            public void onResult(String user, String token, String uid) {
                got.add(user + " " + token);
            }

            public void onError(int code) {
            }

            public void onFinish() {
            }
        });
        SdkInvoker invoker = new SdkInvoker(activity, SdkManager.getInstance());
        SdkManager.getInstance().invoker = invoker;
        // Command 20001 as the bound service sends it, through the error callback it registered.
        invoker.failureHandler.onError(20001, "{\"openId\":\"o1\",\"token\":\"t1\",\"username\":\"u1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("u1 t1"), got);
        assertEquals("o1", app.zenvario.AccountManager.getInstance().getAccountInfo(activity.getPackageName()).getOpenId());
    }

    @Test
    public void payGoesToTheBoundServiceOrElseTheCashier() {
        PayOrder.Builder builder = new PayOrder.Builder();
        builder.setCpOrderNumber("c9");
        builder.setOrderAmount("600");
        PayOrder order = builder.build();
        SdkManager.getInstance().onPay(activity, order, (code, result) -> got.add(code + " " + result.getOrderNo()));
        assertEquals("1001", shadowOf(activity).getNextStartedActivity().getData().getQueryParameter("j_type"));
        SdkInvoker invoker = new SdkInvoker(activity, null);
        invoker.remoteService = (IExecuteService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IExecuteService.class}, (proxy, m, a) -> {
                    if (m.getName().equals("pay")) {
                        got.add("pay " + a[0]);
                        ((IPayAndRechargeCallBack) a[2]).onPayFailure("t1", false, null, null, null);
                    }
                    return m.getReturnType() == boolean.class ? false : null;
                });
        SdkManager.getInstance().invoker = invoker;
        SdkManager.getInstance().onPay(activity, order, (code, result) -> got.add(code + " " + result.getOrderNo()));
        assertEquals(List.of("pay c9", "-1 t1"), got);
    }

    @Test
    public void startBindsTheInstalledServiceAndCommandsGoThroughIt() {
        Application app = ApplicationProvider.getApplicationContext();
        PackageInfo service = new PackageInfo();
        service.packageName = SdkInvoker.SERVICE_PACKAGE;
        service.versionCode = 7;
        shadowOf(app.getPackageManager()).installPackage(service);
        Binder binder = new Binder();
        binder.attachInterface((IExecuteService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IExecuteService.class}, (proxy, m, a) -> {
                    if (m.getName().equals("checkSupport")) {
                        return true;
                    }
                    got.add(m.getName() + (m.getName().equals("setOption") ? " " + a[0] : ""));
                    return null;
                }), "com.vivo.plugin.aidl.ExecuteServiceAIDL");
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(SdkInvoker.SERVICE_PACKAGE, "Service"), binder);
        PushFacade.start(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, SdkManager.getInstance().initState);
        AuthQueryRequest query = new AuthQueryRequest();
        query.execute(Map.of("appId", "a1"));
        CommandClient.getInstance().sendCommand(app.getPackageName(), query);
        assertEquals(List.of("registerCallback", "setOption 50201"), got);
    }
}
