package app.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.checkin.CheckInActivity;
import app.checkin.NewcomerRewardActivity;
import app.modules.newcomer.activity.RewardsFixture;

import backend.LocalBackend;

import com.reward.app.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowActivity;

/** Old-stack auto popups: Home/GetCheckinSetting opens the newcomer gift (at most once in 10 minutes), else the check-in. */
@RunWith(RobolectricTestRunner.class)
public class CheckinHelperTest {
    RewardsFixture fx;

    @Before
    public void setUp() throws Exception {
        fx = new RewardsFixture();
        LocalBackend.coins.replaceAll((user, coin) -> 0);
        UserManager.getInstance().checkinHelper.lastPopupTime = 0;
    }

    @After
    public void stop() {
        fx.close();
    }

    ShadowActivity.IntentForResult next() throws Exception {
        ShadowActivity.IntentForResult started = null;
        for (int i = 0; i < 200 && started == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(fx.home).getNextStartedActivityForResult();
        }
        return started;
    }

    /** Opens the check-in screen and waits for its info from the backend. */
    private CheckInActivity openCheckIn() throws Exception {
        // The buttons pulse forever: frames (and the messages queued behind them) come as the clock moves.
        ShadowChoreographer.setPaused(true);
        CheckInActivity screen = Robolectric.buildActivity(CheckInActivity.class).setup().get();
        for (int i = 0; i < 200 && screen.checkinInfo == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return screen;
    }

    @Test
    public void checkInShowsTheSettingsButtonsAndChecksIn() throws Exception {
        CheckInActivity screen = openCheckIn();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_close).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_red_packet).getVisibility());
        assertEquals("普通签到", ((TextView) screen.findViewById(R.id.btn_normal)).getText().toString());
        screen.findViewById(R.id.btn_normal).performClick();
        for (int i = 0; i < 200 && LocalBackend.checkins.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(1, (int) LocalBackend.checkins.values().iterator().next());
    }

    @Test
    public void redPacketOnDayOneOffersThatDaysCoins() throws Exception {
        CheckInActivity screen = openCheckIn();
        assertEquals(1, screen.checkinInfo.getCheckinKeepDays());
        screen.findViewById(R.id.btn_red_packet).performClick();
        android.content.Intent packet = shadowOf(screen).getNextStartedActivity();
        assertEquals("最高" + LocalBackend.dayCoin(1) + "金币", packet.getStringExtra("data"));
    }

    @Test
    public void redPacketOnDayThreeOffersTheFiveYuanPrize() throws Exception {
        CheckInActivity screen = openCheckIn();
        // Day 3 of the streak is the day row's 5-yuan day.
        screen.checkinInfo.setCheckinKeepDays(3);
        screen.findViewById(R.id.btn_red_packet).performClick();
        android.content.Intent packet = shadowOf(screen).getNextStartedActivity();
        assertEquals("最高5元", packet.getStringExtra("data"));
    }

    @Test
    public void newUserGetsTheGiftOnceThenTheCheckInWithinTenMinutes() throws Exception {
        UserManager.getInstance().startCheckin(fx.home, 7);
        ShadowActivity.IntentForResult gift = next();
        assertEquals(NewcomerRewardActivity.class.getName(), gift.intent.getComponent().getClassName());
        assertEquals(7, gift.requestCode);
        UserManager.getInstance().startCheckin(fx.home, 7);
        ShadowActivity.IntentForResult checkIn = next();
        assertEquals(CheckInActivity.class.getName(), checkIn.intent.getComponent().getClassName());
        assertTrue(checkIn.intent.getBooleanExtra("isLatestData", false));
    }
}
