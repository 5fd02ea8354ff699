package app.reward.sdk.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import ad.listener.AdButtonConfig;
import app.reward.sdk.R;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Old-stack reward dialog: "+N unit", doubling button, close icon after its seconds, button data back by token. */
@RunWith(RobolectricTestRunner.class)
public class RewardResultDialogTest {

    @Test
    public void doublingHandsBackItsDataAndTheCloseIconWaitsItsSeconds() {
        adsdk.init.AdSdkManager.getInstance().application = ApplicationProvider.getApplicationContext();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AdButtonConfig config = new AdButtonConfig();
        config.setTitle("获得奖励");
        config.setRewardCountNumber(30);
        config.setMultipleText("奖励翻倍");
        config.setMultipleCount(1);
        config.setMultipleData("double");
        AtomicReference<String> answer = new AtomicReference<>();
        RewardResultDialog.launchFrom(host, config, "checkin_page", answer::set);
        RewardResultDialog dialog = Robolectric.buildActivity(RewardResultDialog.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("+30金币", ((TextView) dialog.findViewById(R.id.tv_reward)).getText().toString());
        assertEquals("X2倍", ((TextView) dialog.findViewById(R.id.tv_multi)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_close).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_close).getVisibility());
        dialog.findViewById(R.id.btn_positive).performClick();
        assertEquals("double", answer.get());
        assertTrue(dialog.isFinishing());
    }
}
