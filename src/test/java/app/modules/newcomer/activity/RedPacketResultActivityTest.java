package app.modules.newcomer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import app.modules.newcomer.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Result screens: check-in reward and newcomer reward count down, then close; the spinner closes itself. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketResultActivityTest {
    RewardsFixture fx;

    @Before
    public void setUp() throws Exception {
        fx = new RewardsFixture();
    }

    @After
    public void stop() {
        fx.close();
    }

    @Test
    public void checkInRewardArmsItsButtonAfterTheCountdown() throws Exception {
        RedPacketResultActivity.show(fx.home, "10");
        RedPacketResultActivity result = Robolectric.buildActivity(RedPacketResultActivity.class,
                fx.started(RedPacketResultActivity.class)).setup().get();
        TextView countdown = result.findViewById(R.id.tv_countdown);
        assertEquals("红包到账中(1s)", countdown.getText().toString());
        result.findViewById(R.id.btn_action).performClick();
        assertFalse(result.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        result.findViewById(R.id.btn_action).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void spinnerShowsTheAmountAndClosesAfterOneTurn() {
        RewardSpinnerActivity spinner = Robolectric.buildActivity(RewardSpinnerActivity.class,
                new android.content.Intent(fx.app, RewardSpinnerActivity.class).putExtra("data", "+100.0金币")).setup().get();
        assertEquals("+100.0金币", ((TextView) spinner.findViewById(app.feature.newcomer.R.id.tv_content)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(spinner.isFinishing());
    }
}
