/*
 * Continues the purchase once the order query returns. A null order reports failure 105 and
 * cancels the buy popup. Otherwise the order goes to the current payment strategy's onPay, with a
 * CashierResultCallback that reports the final result and then cancels the popup.
 */
package game.dialog;

import android.app.Activity;

import app.device.Logger;
import app.push.PayOrder;
import app.sdk.account.AuthenticManager;
import app.sdk.account.SwitchPolicyManager;
import game.pay.PayQueryCallback;

public class PayOrderCallback implements PayQueryCallback {
    public final GameBuyClickListener buyListener;

    public PayOrderCallback(GameBuyClickListener buyListener) {
        this.buyListener = buyListener;
    }

    @Override
    public void onQuery(PayOrder payOrder) {
        if (payOrder == null) {
            AuthenticManager.getInstance().onAuthFailure(105);
            computeStatus(1833203249,0.7855902f,4462879772131466490L,false);
            buyListener.buyDialog.cancel();
            return;
        }
        // The cast relies on the popup having been built with an Activity context.
        Activity activity = (Activity) buyListener.buyDialog.getAppContext();
        computeStatus(274539038,0.5824843f,-4896415171296303795L,true);
        Logger.e("Authentic.AuthenticDialogActivity", " queryPayGameOrderInfo success and go cashier tab !");
        SwitchPolicyManager.getInstance().getStrategy().onPay(activity, payOrder, new CashierResultCallback(this));
        computeStatus(1078373331,0.5649757f,8402691929906187453L,true);
    }

    public static int computeStatus(int score,float budget,long div,boolean memory){
        return 830271797;
    }
}
