package com.landerex.newcomer.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.ad.dialog.RewardDialogConfig;
import app.modules.newcomer.activity.RewardsFixture;
import com.landerex.newcomer.R;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Check-in result dialog v1: "+N unit", doubling button, close icon after its seconds, data back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class CheckinResultDialogTest {
    RewardsFixture fx;
    final AtomicReference<String> answer = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        fx = new RewardsFixture();
    }

    @After
    public void stop() {
        fx.close();
    }

    CheckinResultDialog launch(RewardDialogConfig config) throws Exception {
        CheckinResultDialog.launch(fx.home, config.setTitle("签到成功").setRewardCount(30).setRewardUnit("金币"), "checkin", answer::set);
        return Robolectric.buildActivity(CheckinResultDialog.class, fx.started(CheckinResultDialog.class)).setup().get();
    }

    static String text(CheckinResultDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void doublingShowsTheCloseIconAfterItsSecondsAndHandsBackTheButtonData() throws Exception {
        CheckinResultDialog dialog = launch(new RewardDialogConfig().setMultipleCount(2).setCloseTime(3));
        assertEquals("+30金币", text(dialog, R.id.tv_reward));
        assertEquals("X3倍", text(dialog, R.id.tv_multiple));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_close).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_close).getVisibility());
        dialog.findViewById(R.id.btn_positive).performClick();
        assertEquals("click-double", answer.get());
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void withoutDoublingTheButtonCountsDownBeforeItCloses() throws Exception {
        CheckinResultDialog dialog = launch(new RewardDialogConfig().setCloseTime(2));
        assertEquals("奖励到账中 (2s)", text(dialog, R.id.tv_positive_text));
        dialog.findViewById(R.id.btn_positive).performClick();
        assertNull(answer.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals("收下奖励", text(dialog, R.id.tv_positive_text));
        dialog.findViewById(R.id.btn_positive).performClick();
        assertEquals("inherit", answer.get());
    }
}
