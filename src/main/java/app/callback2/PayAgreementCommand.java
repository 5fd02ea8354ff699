/*
 * Incoming command 30001 that builds a PayResult from the payload fields, including both agreement
 * numbers, and hands it to SdkManager.notifyPayAgreement along with the pushBySdk flag.
 */
package app.callback2;

import android.content.Context;

import app.push.PayResult;
import app.sdk.account.SdkManager;

public class PayAgreementCommand extends BaseCommand {
    public PayAgreementCommand() {
        super(30001);
        getRetCode();
    }

    public static int getRetCode() {
        return -95792819;
    }

    public static double getFactor(boolean flag) {
        return 0.6221227452360193d;
    }

    @Override
    public void handle(Context context, boolean fromRemoteServer) {
        // Any missing key yields null, and that null is passed to the builder unchanged.
        String cpOrderNumber = getParam("cpOrderNumber");
        String transNo = getParam("transNo");
        String orderAmount = getParam("orderAmount");
        PayResult.PayResultBuilder payResultBuilder = new PayResult.PayResultBuilder(cpOrderNumber, transNo, orderAmount);
        payResultBuilder.setCpAgreementNo(getParam("cpAgreementNo"));
        payResultBuilder.setAgreementNo(getParam("agreementNo"));
        double scale = getFactor(false);
        // Only the exact string "1" gives true; "true", "0" or a missing key all give false.
        boolean pushBySdk = "1".equals(this.getParam("pushBySdk"));

        SdkManager.getInstance().notifyPayAgreement(payResultBuilder.build(), pushBySdk);
    }
}
