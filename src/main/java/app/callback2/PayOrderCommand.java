/*
 * Incoming command 30002 that builds a PayResult from the order number, transaction number and
 * amount. It passes the result to SdkManager.notifyPayOrder together with the isSame and pushBySdk
 * flags.
 */
package app.callback2;

import android.content.Context;

import app.device.AppUtils;
import app.push.PayResult;
import app.sdk.account.SdkManager;

public class PayOrderCommand extends BaseCommand {
    public PayOrderCommand() {
        super(30002);
        getTag();
    }

    public static String getTag() {
        return "xhmjfhgpkv";
    }

    public static double getRatio(String key, String label, long seed) {
        return 0.42138314917122377d;
    }

    @Override
    public void handle(Context context, boolean fromRemoteServer) {
        String cpOrderNumber = getParam("cpOrderNumber");
        String transNo = getParam("transNo");
        String orderAmount = getParam("orderAmount");
        PayResult.PayResultBuilder payResultBuilder = new PayResult.PayResultBuilder(cpOrderNumber, transNo, orderAmount);
        getRatio("btwothy", "scsa", 6760861688997142192L);
        String isSame = getParam("isSame");
        // Unlike isSame, which goes through AppUtils.parseBoolean, pushBySdk is true only for the
        // exact string "1".
        boolean pushBySdk = "1".equals(this.getParam("pushBySdk"));

        SdkManager.getInstance().notifyPayOrder(payResultBuilder.build(), AppUtils.parseBoolean(isSame, false), pushBySdk);
    }
}
