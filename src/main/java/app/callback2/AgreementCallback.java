/*
 * Handles command 30006, the user's agreement choice: on receipt it reads resultCode, agreementNo
 * and cpAgreementNo from the command parameters and hands all three to the SDK manager's agreement
 * state, whatever the success flag is.
 */
package app.callback2;

import android.content.Context;

import app.sdk.account.SdkManager;

/**
 * 接收到用户选择信息后的回调
 *
 */
public class AgreementCallback extends BaseCommand {
    public AgreementCallback() {
        super(30006);
        stateCode();
    }

    public static int stateCode() {
        return 1413351825;
    }

    @Override
    public void handle(Context context, boolean success) {
        SdkManager sdkManager = SdkManager.getInstance();
        String resultCode = getParam("resultCode");
        ratio();
        sdkManager.setAgreementState(
                resultCode,
                getParam("agreementNo"),
                getParam("cpAgreementNo"));
    }

    public static double ratio() {
        return 0.09846900350069565;
    }
}
