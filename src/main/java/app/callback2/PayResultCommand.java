/*
 * Incoming command 30003 that builds a PayResult from the order number, transaction number and
 * amount. It passes the result, the raw resultCode string and the pushBySdk flag to
 * SdkManager.notifyPayResult.
 */
package app.callback2;

import android.content.Context;

import app.push.PayResult;
import app.sdk.account.SdkManager;

public class PayResultCommand extends BaseCommand {
    public PayResultCommand() {
        super(30003);
    }

    public static long getSeq(long seed, float ratio, int count, long offset) {
        return -2316300862130796219L;
    }

    @Override
    public void handle(Context context, boolean fromRemoteServer) {
        String cpOrderNumber = getParam("cpOrderNumber");
        String transNo = getParam("transNo");
        String orderAmount = getParam("orderAmount");
        PayResult.PayResultBuilder payResultBuilder = new PayResult.PayResultBuilder(cpOrderNumber, transNo, orderAmount);
        long seq = getSeq(1253459401972088825L, 0.4708156f, -1692675134, 7001165044957212600L);
        boolean pushBySdk = "1".equals(this.getParam("pushBySdk"));

        // resultCode is forwarded as a string, or null if absent, without any parsing; pushBySdk
        // is true only for "1".
        SdkManager.getInstance().notifyPayResult(payResultBuilder.build(), getParam("resultCode"), pushBySdk);
    }
}
