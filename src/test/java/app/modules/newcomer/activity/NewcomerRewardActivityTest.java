package app.modules.newcomer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.feature.newcomer.R;

import java.time.Duration;

import backend.LocalBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Newcomer gift: claim → spinner → reward video → Home/DoFirst → result screen. */
@RunWith(RobolectricTestRunner.class)
public class NewcomerRewardActivityTest {
    RewardsFixture fx;

    @Before
    public void setUp() throws Exception {
        fx = new RewardsFixture();
    }

    @After
    public void stop() {
        fx.setting.npVideoType = 0;
        fx.close();
    }

    @Test
    public void claimSpinsWatchesTheVideoAndOpensTheResult() throws Exception {
        fx.videoCodes("np_reward");
        NewcomerRewardActivity gift = Robolectric.buildActivity(NewcomerRewardActivity.class).setup().get();
        assertEquals("100", ((TextView) gift.findViewById(R.id.tv_money)).getText().toString());
        gift.findViewById(R.id.ll_countdown).performClick();
        assertEquals("+100.0金币", fx.started(RewardSpinnerActivity.class).getStringExtra("data"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        fx.playVideo();
        Intent result = fx.started(RedPacketNewcomerResultActivity.class);
        assertEquals("100.0", result.getStringExtra("coin"));
        assertEquals("金币", result.getStringExtra("unit"));
        assertTrue(gift.isFinishing());
    }

    @Test
    public void withoutVideoTheRewardIsRequestedAtOnce() throws Exception {
        fx.setting.npVideoType = -1;
        NewcomerRewardActivity gift = Robolectric.buildActivity(NewcomerRewardActivity.class).setup().get();
        gift.findViewById(R.id.ll_countdown).performClick();
        assertEquals("100.0", fx.started(RedPacketNewcomerResultActivity.class).getStringExtra("coin"));
        // Home/DoFirst credits the setting's first reward.
        assertEquals(100, (int) LocalBackend.coins.get(fx.user));
    }
}
