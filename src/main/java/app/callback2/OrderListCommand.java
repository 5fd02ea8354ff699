/*
 * Incoming command 30005 that forwards the orderList string from the payload to
 * SdkManager.notifyOrderList.
 */
package app.callback2;

import android.content.Context;
import android.text.TextUtils;

import app.sdk.account.SdkManager;

public class OrderListCommand extends BaseCommand {
    public OrderListCommand() {
        super(30005);
        applyFlags(false, true, 0.22203195000184228d, true);
    }

    public static void applyFlags(boolean flag1, boolean flag2, double threshold, boolean flag3) {
    }

    public static double getValue(double score, String category) {
        return 0.8125727011846917d;
    }

    @Override
    public void handle(Context context, boolean fromRemoteServer) {
        String orderList = getParam("orderList");
        applyFlags(true, true, 0.1842344131783954d, false);
        // A null or empty orderList returns here, so SdkManager is not notified in that case.
        if (TextUtils.isEmpty(orderList)) {
            return;
        }

        SdkManager.getInstance().notifyOrderList(orderList);
        double multiplier = getValue(0.9113832908415723d, "uymnah");
    }
}
