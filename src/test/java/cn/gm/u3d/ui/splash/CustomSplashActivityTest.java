package cn.gm.u3d.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.evnorex.ZenvaRioManager;
import com.tencent.mmkv.MMKV;
import module.pub.antiaddiction.ui.zenvario.RealNameAuthActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import vch.qqf.common.utils.QfqFunctionUtil;

/** The splash's anti-addiction step: it holds the splash for a real-name check, or goes on for a cleared player. */
@RunWith(RobolectricTestRunner.class)
public class CustomSplashActivityTest {
    Application app;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        MMKV.initialize(app);
        ReflectionHelpers.setStaticField(MMKV.class, "defaultInstance", null);
        QfqFunctionUtil.lastRuns.clear();
        ZenvaRioManager.instance = null;
    }

    private CustomSplashActivity splash() {
        CustomSplashActivity splash = Robolectric.buildActivity(CustomSplashActivity.class).setup().get();
        shadowOf(splash).clearNextStartedActivities();
        shadowOf(app).clearNextStartedActivities();
        return splash;
    }

    @Test
    public void playerWithoutIdIsAskedForRealNameAndTheSplashWaits() {
        CustomSplashActivity splash = splash();
        splash.checkZenvaRioInfo();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(RealNameAuthActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(splash.shouldShowAd());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void onVivoTheSignedInStartStillAsksForRealName() {
        ReflectionHelpers.setStaticField(android.os.Build.class, "MANUFACTURER", "vivo");
        vch.qqf.common.utils.QfqPreferencesUtil.putBoolean(app, "HAS_SHOW_PRIVACY", true);
        CustomSplashActivity splash = splash();
        assertFalse(splash.shouldShowAd());
        zenvaren.wtdhwnnadn7.oyhfcs8.login.LoginManager.getInstance().notifySdkInitResult(true, null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(RealNameAuthActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void clearedPlayerGoesOnPastTheSplash() {
        MMKV.defaultMMKV().encode("ID_CARD_NUMBER", "110101199001010007");
        MMKV.defaultMMKV().encode("ANTI_BIRTHDAY", "19900101");
        MMKV.defaultMMKV().encode("TEENAGER_PASSWORD", "1234");
        CustomSplashActivity splash = splash();
        splash.checkZenvaRioInfo();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertTrue(next == null || !RealNameAuthActivity.class.getName().equals(next.getComponent().getClassName()));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void teenPastTheDailyLimitIsHeldAtTheSplash() {
        MMKV.defaultMMKV().encode("ID_CARD_NUMBER", "110101201501010038");
        MMKV.defaultMMKV().encode("ANTI_BIRTHDAY", "20150101");
        MMKV.defaultMMKV().encode("TEENAGER_PASSWORD", "1234");
        MMKV.defaultMMKV().encode("ANTI_ADDICTION_CURRENT_DATE", System.currentTimeMillis());
        MMKV.defaultMMKV().encode("ANTI_ADDICTION_TOTAL_PLAY_TIME_IN_DAY", 50 * 60 * 1000L);
        CustomSplashActivity splash = splash();
        splash.checkZenvaRioInfo();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(splash.isFinishing());
    }
}
