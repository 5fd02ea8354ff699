package app.callback2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Binder;
import android.os.Looper;

import app.install.SdkInvoker;

import authentic.query.AuthQueryRequest;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import plugin.aidl.IExecuteService;

/** Routing of outgoing commands: jumps open locally, an old (compat) service gets only its calls. */
@RunWith(RobolectricTestRunner.class)
public class CommandClientTest {
    final List<String> calls = new ArrayList<>();
    Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommandClient.instance = null;
        CommandClient.getInstance().init(activity);
    }

    void bind(boolean commands, int version) {
        SdkInvoker invoker = new SdkInvoker(activity, null);
        invoker.apkVersion = version;
        invoker.remoteService = (IExecuteService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IExecuteService.class}, (proxy, m, a) -> {
                    if (m.getName().equals("checkSupport")) {
                        return commands;
                    }
                    calls.add(m.getName() + (a != null && a.length > 0 ? " " + a[0] : ""));
                    return null;
                });
        CommandClient.getInstance().setService(invoker);
    }

    @Test
    public void jumpRequestsOpenLocally() {
        bind(true, 9);
        CommandClient.getInstance().sendCommand("pkg", new PayJumpTask(activity, 31, Map.of("k", "v")));
        assertEquals("31", shadowOf(activity).getNextStartedActivity().getData().getQueryParameter("j_type"));
        assertEquals(List.of(), calls);
    }

    @Test
    public void compatServiceGetsEventsAndTheAccountPage() {
        bind(false, 4);
        ProfileCallback profile = new ProfileCallback();
        profile.addParams(Map.of("eventId", "e1"));
        CommandClient.getInstance().sendCommand("pkg", profile);
        CommandClient.getInstance().sendCommand("pkg", new ChannelInfoCommand());
        CommandClient.getInstance().sendCommand("pkg", new HideDelayTask());
        assertEquals(List.of("reportEvent e1", "release"), calls);
        CommandClient.getInstance().sendCommand("pkg", new PayJumpTask(activity, 31, null));
        assertEquals("1001", shadowOf(activity).getNextStartedActivity().getData().getQueryParameter("j_type"));
    }

    @Test
    public void unknownServerCommandsAreDropped() {
        CommandClient.getInstance().onReceiveServerCommand(99999, "{}", true);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void commandsSentBeforeTheServiceBindsWaitForIt() {
        SdkInvoker invoker = new SdkInvoker(activity, null);
        CommandClient.getInstance().setService(invoker);
        CommandClient.getInstance().sendCommand("pkg", new AuthQueryRequest());
        assertEquals(List.of(), calls);
        Binder binder = new Binder();
        binder.attachInterface((IExecuteService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IExecuteService.class}, (proxy, m, a) -> {
                    calls.add(m.getName() + (m.getName().equals("setOption") ? " " + a[0] : ""));
                    return m.getReturnType() == boolean.class ? true : null;
                }), "com.vivo.plugin.aidl.ExecuteServiceAIDL");
        invoker.onServiceConnected(null, binder);
        assertEquals(List.of("registerCallback", "checkSupport", "setOption 50201"), calls);
    }
}
