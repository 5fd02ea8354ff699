package app.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.callback2.CommandClient;
import app.playtime.PreferenceStore;
import app.push.PushConfig;
import app.push.PushFacade;
import app.sdk.account.ConnectDegradeManager;
import app.sdk.account.SdkManager;
import app.sdk.account.SwitchPolicyManager;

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

import plugin.aidl.IExecuteService;

/** The APK strategy binds the installed union service and sends commands through it. */
@RunWith(RobolectricTestRunner.class)
public class SdkInvokerTest {
    final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        LocalBackend.start(0);
        SwitchPolicyManager.instance = null;
        SdkManager.instance = null;
        CommandClient.instance = null;
        PreferenceStore.instance = null;
        ConnectDegradeManager.InstanceHolder.INSTANCE = new ConnectDegradeManager();
    }

    @After
    public void stop() {
        LocalBackend.stop();
    }

    @Test
    public void installedServiceIsBoundAndQueuedCommandsGoOut() {
        Application app = ApplicationProvider.getApplicationContext();
        PackageInfo service = new PackageInfo();
        service.packageName = SdkInvoker.SERVICE_PACKAGE;
        service.versionCode = 7;
        shadowOf(app.getPackageManager()).installPackage(service);
        IExecuteService remote = (IExecuteService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IExecuteService.class}, (proxy, m, a) -> {
                    if (m.getName().equals("checkSupport")) {
                        return true;
                    }
                    calls.add(m.getName() + (m.getName().equals("setOption") ? " " + a[0] : ""));
                    return null;
                });
        Binder binder = new Binder();
        binder.attachInterface(remote, "com.vivo.plugin.aidl.ExecuteServiceAIDL");
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(SdkInvoker.SERVICE_PACKAGE, "Service"), binder);
        PreferenceStore.getInstance(app).putBoolean("APKModelList", true);
        PushFacade.setup(app, "123", false, new PushConfig());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PushFacade.start(activity);
        shadowOf(Looper.getMainLooper()).idle();
        SdkInvoker invoker = (SdkInvoker) SdkManager.getInstance().getCurrentStrategy();
        assertEquals(7, invoker.getRemoteVersion());
        assertEquals(1, SdkManager.getInstance().initState);
        AuthQueryRequest query = new AuthQueryRequest();
        query.execute(Map.of("appId", "a1"));
        CommandClient.getInstance().sendCommand(app.getPackageName(), query);
        assertEquals(List.of("registerCallback", "setOption 50201"), calls);
    }

    @Test
    public void commandsSentBeforeTheBindWaitForIt() {
        Application app = ApplicationProvider.getApplicationContext();
        SdkInvoker invoker = new SdkInvoker(app, null);
        CommandClient.getInstance().init(app);
        CommandClient.getInstance().setService(invoker);
        CommandClient.getInstance().sendCommand(app.getPackageName(), new AuthQueryRequest());
        assertTrue(calls.isEmpty());
        Binder binder = new Binder();
        binder.attachInterface((IExecuteService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IExecuteService.class}, (proxy, m, a) -> {
                    calls.add(m.getName());
                    return m.getReturnType() == boolean.class ? true : null;
                }), "com.vivo.plugin.aidl.ExecuteServiceAIDL");
        invoker.onServiceConnected(null, binder);
        assertTrue(calls.toString(), calls.contains("setOption"));
    }
}
