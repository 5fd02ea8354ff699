package app.evnorex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import module.pub.antiaddiction.ui.zenvario.RealNameAuthActivity;
import module.pub.antiaddiction.ui.zenvario.ZenvaRioTimeoutTipsActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import pub.module.antiaddiction.ui.teenager.TeenagerModeEntryActivity;

/** Job 36: the local anti-addiction manager picks the next screen or the play limit from the stored ID. */
@RunWith(RobolectricTestRunner.class)
public class ZenvaRioManagerTest {
    Application app;
    ZenvaRioManager manager;
    final List<Boolean> states = new ArrayList<>();

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        // Statics outlive each test's Application: the MMKV stand-in, the throttle and the manager.
        MMKV.initialize(app);
        org.robolectric.util.ReflectionHelpers.setStaticField(MMKV.class, "defaultInstance", null);
        vch.qqf.common.utils.QfqFunctionUtil.lastRuns.clear();
        ZenvaRioManager.instance = null;
        manager = ZenvaRioManager.getInstance();
        manager.init(app, states::add);
    }

    private String next() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void noIdAsksForRealName() {
        manager.verifyIdCard(null);
        assertEquals(RealNameAuthActivity.class.getName(), next());
        assertTrue(states.isEmpty());
    }

    @Test
    public void minorWithoutTeenPasswordIsOfferedTeenMode() {
        manager.verifyIdCard("110101201501010038");
        assertEquals(TeenagerModeEntryActivity.class.getName(), next());
        // The ID and its birthday are kept for the next start.
        assertEquals("20150101", MMKV.defaultMMKV().decodeString("ANTI_BIRTHDAY"));
        assertEquals(manager.adultLimit, manager.limitTime);
    }

    @Test
    public void adultIsOfferedTeenModeButPlaysWithoutLimit() {
        manager.verifyIdCard("110101199001010007");
        assertEquals(TeenagerModeEntryActivity.class.getName(), next());
        manager.startZenvaRioListener();
        assertEquals(-1, manager.limitTime);
        assertEquals(1, states.size());
        assertFalse(states.get(0));
        android.app.AlarmManager alarms = app.getSystemService(android.app.AlarmManager.class);
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
    }

    @Test
    public void minorUnderTheLimitGetsAnAlarmAtTheLimitAndNoNotice() {
        MMKV.defaultMMKV().encode("TEENAGER_PASSWORD", "1234");
        MMKV.defaultMMKV().encode("ANTI_ADDICTION_CURRENT_DATE", System.currentTimeMillis());
        MMKV.defaultMMKV().encode("ANTI_ADDICTION_TOTAL_PLAY_TIME_IN_DAY", 38 * 60 * 1000L);
        manager.init(app, states::add);
        manager.verifyIdCard("110101201501010038");
        assertEquals(manager.teenagerLimit, manager.limitTime);
        assertEquals(1, states.size());
        assertFalse(states.get(0));
        // 40 min for teen mode with 38 played: the alarm is set 2 min ahead, not the 3 min refresh.
        android.app.AlarmManager alarms = app.getSystemService(android.app.AlarmManager.class);
        long at = shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs();
        assertEquals(2 * 60 * 1000L, at - android.os.SystemClock.elapsedRealtime(), 1000);
        assertEquals(null, next());
    }

    @Test
    public void minorOverTheDailyLimitGetsTheTimeoutNotice() {
        MMKV.defaultMMKV().encode("ANTI_ADDICTION_CURRENT_DATE", System.currentTimeMillis());
        MMKV.defaultMMKV().encode("ANTI_ADDICTION_TOTAL_PLAY_TIME_IN_DAY", 4 * 60 * 60 * 1000L);
        manager.init(app, states::add);
        manager.verifyIdCard("110101201501010038");
        assertEquals(1, states.size());
        assertTrue(states.get(0));
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(ZenvaRioTimeoutTipsActivity.class.getName(), next());
    }

    @Test
    public void adultBirthdayTurnsOnlyOnItsDay() {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyyMMdd");
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.add(java.util.Calendar.YEAR, -19);
        assertTrue(manager.isAdultBirthday(f.format(cal.getTime())));
        cal.add(java.util.Calendar.DAY_OF_MONTH, 1);
        assertFalse(manager.isAdultBirthday(f.format(cal.getTime())));
        assertFalse(manager.isAdultBirthday("2000013"));
        assertFalse(manager.isAdultBirthday("20001301"));
    }
}
