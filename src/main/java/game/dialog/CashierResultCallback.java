/*
 * Receives the cashier's outcome after a purchase: code 0 reports success to AuthenticManager, and
 * any other code is passed on as the failure code. Either way, the original buy popup is
 * cancelled, which closes the host screen.
 */
package game.dialog;

import app.push.ExitListener;
import app.push.PayResult;
import app.sdk.account.AuthenticManager;

public class CashierResultCallback implements ExitListener {
    public final PayOrderCallback payOrderCallback;

    public CashierResultCallback(PayOrderCallback payOrderCallback) {
        this.payOrderCallback = payOrderCallback;
    }

    @Override
    public void onResult(int resultCode, PayResult payResult) {
        if (resultCode == 0) {
            AuthenticManager.getInstance().onAuthSuccess();
        } else {
            AuthenticManager.getInstance().onAuthFailure(resultCode);
        }
        computeFactor(-7176179810301365265L);
        payOrderCallback.buyListener.buyDialog.cancel();
    }
    public static double computeFactor(long empty){
        return 0.7489085870943263;
    }
}
