package app.client.newcomer.ui.checkin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.client.newcomer.R;
import app.modules.newcomer.activity.RewardSpinnerActivity;
import app.modules.newcomer.activity.RewardsFixture;

import backend.LocalBackend;

import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity;
import com.landerex.newcomer.ui.dialog.CheckinResultDialog;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

/** 7-day check-in v1: the setting's buttons, normal check-in → result dialog → X3 → video → Charge/MultipleDo. */
@RunWith(RobolectricTestRunner.class)
public class NewcomerCheckInV1ActivityTest {
    RewardsFixture fx;

    @Before
    public void setUp() throws Exception {
        fx = new RewardsFixture();
        // The buttons pulse forever: frames (and the messages queued behind them) come as the clock moves, as on a device.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void stop() {
        fx.close();
    }

    /** The next started activity of this type, letting the clock run frame by frame for up to 2 s. */
    <T extends Activity> ActivityController<T> next(Class<T> type) throws Exception {
        for (int i = 0; i < 200; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Intent started = shadowOf(fx.app).getNextStartedActivity();
            if (started != null && started.getComponent().getClassName().equals(type.getName())) {
                return Robolectric.buildActivity(type, started).setup();
            }
        }
        return null;
    }

    @Test
    public void normalCheckInThenX3DoublesThroughTheVideo() throws Exception {
        fx.videoCodes("checkin_multiple_reward");
        NewcomerCheckInV1Activity.start(fx.home, true);
        NewcomerCheckInV1Activity screen = next(NewcomerCheckInV1Activity.class).get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_red_packet).getVisibility());
        assertEquals("普通签到", ((TextView) screen.findViewById(R.id.btn_normal)).getText().toString());
        screen.findViewById(R.id.btn_normal).performClick();

        CheckinResultDialog doubling = next(CheckinResultDialog.class).get();
        assertEquals("X3倍", ((TextView) doubling.findViewById(com.landerex.newcomer.R.id.tv_multiple)).getText().toString());
        int before = LocalBackend.coins.get(fx.user);
        doubling.findViewById(com.landerex.newcomer.R.id.btn_positive).performClick();
        // The ad stand-in's video plays to its end and is closed.
        ActivityController<Stub_Standard_Portrait_Activity> video = next(Stub_Standard_Portrait_Activity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        video.pause().stop().destroy();
        CheckinResultDialog paid = next(CheckinResultDialog.class).get();
        assertEquals("+20金币", ((TextView) paid.findViewById(com.landerex.newcomer.R.id.tv_reward)).getText().toString());
        assertEquals(before + 20, (int) LocalBackend.coins.get(fx.user));
    }

    @Test
    public void aNewUsersRedPacketPlaysTheVideoAndShowsTheFirstDaysReward() throws Exception {
        NewcomerCheckInV1Activity.start(fx.home, true);
        NewcomerCheckInV1Activity screen = next(NewcomerCheckInV1Activity.class).get();
        screen.findViewById(R.id.btn_red_packet).performClick();
        Intent spinner = null;
        for (int i = 0; i < 100 && spinner == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Intent started = shadowOf(fx.app).getNextStartedActivity();
            if (started != null && started.getComponent().getClassName().equals(RewardSpinnerActivity.class.getName())) {
                spinner = started;
            }
        }
        assertEquals("最高10金币", spinner.getStringExtra("data"));
    }
}
