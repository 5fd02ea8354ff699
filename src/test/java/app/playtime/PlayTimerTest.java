package app.playtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Play time: ticks every 5 min while playing; a pause banks the time and stops the ticks, resume restarts them. */
@RunWith(RobolectricTestRunner.class)
public class PlayTimerTest {

    @After
    public void forget() {
        PlayRecordStore.instance = null;
    }

    @Test
    public void pauseBanksTheTimeAndStopsTicksUntilResume() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        PlayRecordStore.instance = null;
        PlayTimer timer = new PlayTimer(context, 0);
        timer.initHandler();
        shadowOf(timer.handler.getLooper()).idleFor(Duration.ofMinutes(5));
        assertTrue(timer.handler.hasCallbacks(timer.tickTask));
        long played = PlayRecordStore.getInstance(context).getPlayTime(0);

        Thread.sleep(30);
        timer.pauseTimer();
        assertFalse(timer.handler.hasCallbacks(timer.tickTask));
        assertTrue(PlayRecordStore.getInstance(context).getPlayTime(0) >= played + 30);
        timer.resumeTimer();
        assertTrue(timer.handler.hasCallbacks(timer.tickTask));

        timer.stopTimer();
        assertFalse(timer.handler.hasCallbacks(timer.tickTask));
        assertEquals(0, PlayRecordStore.getInstance(context).getPlayTime(0));
    }
}
