package app.sdk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import androidx.startup.InitializationProvider;
import androidx.test.core.app.ApplicationProvider;

import app.callback.DelegatingGameCallback;
import app.callback.GameCallbackImpl;
import app.playtime.PreferenceStore;
import app.push.PushConfig;
import app.push.PushFacade;

import backend.LocalBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vch.qqf.common.QfqBaseInitializer;

/** The vivo union start: privacy consent sets the SDK up and picks the web or the service strategy. */
@RunWith(RobolectricTestRunner.class)
public class SwitchPolicyManagerTest {
    Application app;

    @Before
    public void fresh() throws Exception {
        LocalBackend.start(0);
        app = ApplicationProvider.getApplicationContext();
        SwitchPolicyManager.instance = null;
        WebManager.instance = null;
        SdkManager.instance = null;
        PreferenceStore.instance = null;
        ConnectDegradeManager.InstanceHolder.INSTANCE = new ConnectDegradeManager();
        // App Startup runs each initializer once per process: a new start begins with none run.
        org.robolectric.util.ReflectionHelpers.setStaticField(androidx.startup.AppInitializer.class, "sInstance", null);
    }

    @After
    public void stop() {
        LocalBackend.stop();
    }

    @Test
    public void privacyConsentStartsTheWebStrategyOffVivoPhones() {
        QfqBaseInitializer.initializers.clear();
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        QfqBaseInitializer.notifyPrivacyConfirm();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SwitchPolicyManager.getInstance().getStrategy() instanceof GameCallbackImpl);
        assertEquals(app, WebManager.getInstance().context);
        assertEquals(1, WebManager.getInstance().appType);
    }

    @Test
    public void aLaterStartWithConsentStoredSetsTheUnionUpAgain() {
        QfqBaseInitializer.initializers.clear();
        vch.qqf.common.utils.QfqPreferencesUtil.putBoolean(app, "HAS_SHOW_PRIVACY", true);
        // The process starts again: only the start-up provider runs, no consent tap.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app, WebManager.getInstance().context);
    }

    @Test
    public void withoutTheServiceAppTheApkStrategyFallsBackToWeb() {
        PreferenceStore.getInstance(app).putBoolean("APKModelList", true);
        PushFacade.setup(app, "123", false, new PushConfig());
        assertTrue(SwitchPolicyManager.getInstance().getStrategy() instanceof DelegatingGameCallback);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PushFacade.start(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, SdkManager.getErrorCode());
        assertTrue(ConnectDegradeManager.getInstance().degraded);
        assertTrue(SwitchPolicyManager.getInstance().getStrategy() instanceof GameCallbackImpl);
        assertEquals(app, WebManager.getInstance().context);
    }

    @Test
    public void aServerModelListNamingThisPhonePicksItsStrategyOnTheNextStart() throws Exception {
        // The server's list as an earlier config fetch stored it.
        PreferenceStore.getInstance(app).putString("APKModelList", "[\"SM-X1\",\"" + android.os.Build.MODEL + "\"]");
        PushFacade.setup(app, "123", false, new PushConfig());
        assertTrue(SwitchPolicyManager.getInstance().getStrategy() instanceof GameCallbackImpl);
        for (int i = 0; i < 100 && !PreferenceStore.getInstance(app).getBoolean("APKModelList"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        SwitchPolicyManager.instance = null;
        PushFacade.setup(app, "123", false, new PushConfig());
        assertTrue(SwitchPolicyManager.getInstance().getStrategy() instanceof DelegatingGameCallback);
    }

    @Test
    public void initSdkRejectsAMissingConfigAndRapidStarts() throws Exception {
        try {
            SwitchPolicyManager.getInstance().initSdk(app, "123", false, null);
            throw new AssertionError("no error");
        } catch (IllegalArgumentException expected) {
        }
        PushConfig config = new PushConfig();
        config.setStatus(2);
        PreferenceStore.getInstance(app).putBoolean("APKModelList", false);
        SwitchPolicyManager.getInstance().initSdk(app, "123", false, config);
        assertFalse(SwitchPolicyManager.getInstance().isH5Model());
        assertFalse(SwitchPolicyManager.getInstance().isRapidCall());
        Thread.sleep(5);
        assertTrue(SwitchPolicyManager.getInstance().isRapidCall());
    }
}
