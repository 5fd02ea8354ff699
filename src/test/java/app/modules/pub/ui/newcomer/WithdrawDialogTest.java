package app.modules.pub.ui.newcomer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.modules.newcomer.activity.CheckInActivity;
import app.modules.newcomer.activity.RewardsFixture;
import app.modules.pub.R;
import backend.LocalBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 7-day Alipay withdraw: a list without today's withdraw day closes; result and bind-failure screens. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawDialogTest {
    RewardsFixture fx;

    @Before
    public void setUp() throws Exception {
        fx = new RewardsFixture();
    }

    @After
    public void stop() {
        fx.close();
    }

    WithdrawDialog open() throws Exception {
        WithdrawDialog dialog = Robolectric.buildActivity(WithdrawDialog.class, new Intent(fx.app, WithdrawDialog.class)).setup().get();
        for (int i = 0; i < 200 && !dialog.loaded; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return dialog;
    }

    @Test
    public void confirmWatchesTheVideoChecksTheAccountAndWithdraws() throws Exception {
        fx.videoCodes("daywithdraw_reward");
        WithdrawDialog dialog = open();
        dialog.findViewById(R.id.btn_positive).performClick();
        fx.playVideo();
        Intent result = fx.started(WithdrawResultDialog.class);
        assertTrue(result.getBooleanExtra("success", false));
        assertEquals(1, (int) LocalBackend.withdrawals.values().iterator().next());
    }

    @Test
    public void dayListDrawsPassedTodayAndComingDays() throws Exception {
        LocalBackend.withdrawals.put(fx.user, 1);
        WithdrawDialog dialog = open();
        assertEquals(View.VISIBLE, dialog.dayViews.get(0).findViewById(app.pub.newcomer.R.id.iv_state).getVisibility());
        assertEquals("可领取", ((TextView) dialog.dayViews.get(1).findViewById(app.pub.newcomer.R.id.tv_title)).getText().toString());
        assertNull(dialog.dayViews.get(2).findViewById(app.pub.newcomer.R.id.iv_state));
    }

    @Test
    public void failedWithdrawShowsTheServerMessageThenGoesOnToCheckIn() throws Exception {
        WithdrawResultDialog result = Robolectric.buildActivity(WithdrawResultDialog.class, new Intent(fx.app, WithdrawResultDialog.class)
                .putExtra("success", false).putExtra("errorMsg", "账号异常")).setup().get();
        assertEquals("提现失败", ((TextView) result.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("账号异常", ((TextView) result.findViewById(R.id.tv_desc)).getText().toString());
        result.findViewById(R.id.btn_positive).performClick();
        assertNotNull(fx.started(CheckInActivity.class));
    }

    @Test
    public void bindFailureShowsTheAmountAndClosesCancelled() {
        WithdrawFailureDialog failure = Robolectric.buildActivity(WithdrawFailureDialog.class, new Intent(fx.app, WithdrawFailureDialog.class)
                .putExtra("reward", 0.50)).setup().get();
        assertEquals("0.5", ((TextView) failure.findViewById(R.id.tv_info)).getText().toString());
        failure.findViewById(R.id.iv_close).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(failure).getResultCode());
        assertTrue(failure.isFinishing());
    }
}
