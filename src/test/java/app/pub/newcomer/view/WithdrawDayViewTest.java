package app.pub.newcomer.view;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.pub.newcomer.R;
import app.withdraw.WithdrawItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Withdraw day cell: today shows the claimable amount, a coming day its view amount. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawDayViewTest {

    WithdrawDayView bind(boolean today, int type) {
        WithdrawItem item = new WithdrawItem();
        item.withdrawType = type;
        item.coin = 10.0;
        item.viewCoin = 3;
        WithdrawDayView cell = new WithdrawDayView(ApplicationProvider.getApplicationContext());
        cell.bind(today, "第2天", item);
        return cell;
    }

    static String text(WithdrawDayView cell, int id) {
        return ((TextView) cell.findViewById(id)).getText().toString();
    }

    @Test
    public void todayShowsTheClaimableAmountAndOtherDaysTheirViewAmount() {
        WithdrawDayView today = bind(true, 3);
        assertEquals("可领取", text(today, R.id.tv_title));
        assertEquals("10", text(today, R.id.tv_info));
        WithdrawDayView coming = bind(false, 0);
        assertEquals("第2天", text(coming, R.id.tv_title));
        assertEquals("3", text(coming, R.id.tv_info));
    }
}
