package dordelio.jix2.ibmymytmt9.checkin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import app.modules.newcomer.activity.CheckInActivity;
import app.modules.newcomer.activity.RewardsFixture;
import app.newcomer.service.NewcomerService;
import app.util.TimeUtils;

import backend.LocalBackend;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/** Check-in scheduler: a user who has checked in today gets an alarm, which NewcomerService turns into the next check-in. */
@RunWith(RobolectricTestRunner.class)
public class CheckInManagerTest {
    RewardsFixture fx;

    @Before
    public void setUp() throws Exception {
        fx = new RewardsFixture();
        // A returning user: coins (no newcomer gift), today's check-in done, the 7-day withdraw finished.
        LocalBackend.coins.put(fx.user, 50);
        LocalBackend.checkins.put(fx.user, 1);
        LocalBackend.withdrawals.put(fx.user, 7);
    }

    @After
    public void stop() {
        fx.close();
    }

    @Test
    public void doneCheckInSetsAnAlarmThatOpensTheNextCheckIn() throws Exception {
        AtomicReference<Object> loaded = new AtomicReference<>();
        CheckInManager.getInstance().startAutoDialogs(fx.home, setting -> loaded.set(setting == null ? "none" : setting));
        RewardsFixture.await(loaded);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) fx.app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The next check-in is due when the day ends, and never sooner than ten minutes.
        long due = Math.max(TimeUtils.currentTimeMillis() - System.currentTimeMillis(), 10 * 60 * 1000);
        assertEquals(SystemClock.elapsedRealtime() + due, alarm.triggerAtTime, 1000);

        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        Robolectric.buildService(NewcomerService.class, fired).create().startCommand(0, 1);
        assertNotNull(fx.started(CheckInActivity.class));
    }
}
