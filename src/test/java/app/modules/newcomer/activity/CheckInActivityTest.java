package app.modules.newcomer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.app.newcomer.R;

import backend.LocalBackend;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Home 7-day check-in: day cells from the setting, claim → Home/Checkin → double-reward offer. */
@RunWith(RobolectricTestRunner.class)
public class CheckInActivityTest {
    RewardsFixture fx;

    @Before
    public void setUp() throws Exception {
        fx = new RewardsFixture();
    }

    @After
    public void stop() {
        fx.setting.isautocheckin = false;
        fx.close();
    }

    CheckInActivity open() {
        return Robolectric.buildActivity(CheckInActivity.class, new Intent(fx.app, CheckInActivity.class)
                .putExtra("isLatestData", true)).setup().get();
    }

    @Test
    public void claimChecksInAndOffersTheDoubleReward() throws Exception {
        CheckInActivity screen = open();
        assertEquals("金币x20", ((TextView) screen.dayViews[1].findViewById(R.id.tv_day_desc)).getText().toString());
        assertEquals("最高5元", ((TextView) screen.dayViews[2].findViewById(R.id.tv_day_desc)).getText().toString());
        assertEquals("领取", ((TextView) screen.findViewById(R.id.tv_countdown)).getText().toString());
        screen.findViewById(R.id.ll_action).performClick();
        Intent offer = fx.started(RewardMultipleActivity.class);
        assertEquals(10, offer.getIntExtra("rewardCount", 0));
        assertEquals(1, (int) LocalBackend.checkins.values().iterator().next());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void autoCheckInClaimsAboutThreeSecondsLater() throws Exception {
        fx.setting.isautocheckin = true;
        CheckInActivity screen = open();
        // Today's day spins its shine, whose first frames already move the clock on a little.
        assertTrue(((TextView) screen.findViewById(R.id.tv_countdown)).getText().toString().matches("领取\\([23]s\\)"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertNotNull(fx.started(RewardMultipleActivity.class));
    }
}
