package app.modules.newcomer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import app.modules.newcomer.R;

import backend.LocalBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Double-reward offer: x(N+1) → video → Charge/MultipleDo → reward result. */
@RunWith(RobolectricTestRunner.class)
public class RewardMultipleActivityTest {
    RewardsFixture fx;

    @Before
    public void setUp() throws Exception {
        fx = new RewardsFixture();
    }

    @After
    public void stop() {
        fx.close();
    }

    RewardMultipleActivity open(int reward, int multiple) {
        return Robolectric.buildActivity(RewardMultipleActivity.class, new Intent(fx.app, RewardMultipleActivity.class)
                .putExtra("rewardCount", reward).putExtra("multiple", multiple).putExtra("multipleCode", "k1")).setup().get();
    }

    @Test
    public void doublingWatchesTheVideoAndShowsTheMultipliedReward() throws Exception {
        fx.videoCodes("checkin_multiple_reward");
        LocalBackend.multiples.put("k1", 10);
        RewardMultipleActivity offer = open(25000, 1);
        assertEquals("2.5", ((TextView) offer.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("元", ((TextView) offer.findViewById(R.id.tv_unit)).getText().toString());
        assertEquals("x2倍", ((TextView) offer.findViewById(R.id.tv_multiple)).getText().toString());
        offer.findViewById(R.id.btn_action).performClick();
        fx.playVideo();
        Intent result = fx.started(RedPacketResultActivity.class);
        assertEquals("10", result.getStringExtra("rewardCount"));
        assertEquals("金币", result.getStringExtra("rewardUnit"));
        assertTrue(offer.isFinishing());
    }

    @Test
    public void withoutAMultipleTheButtonJustCloses() throws Exception {
        RewardMultipleActivity offer = open(10, 0);
        offer.findViewById(R.id.btn_action).performClick();
        assertTrue(offer.isFinishing());
    }
}
