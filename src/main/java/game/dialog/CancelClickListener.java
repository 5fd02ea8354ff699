/*
 * Handles the buy popup's Cancel button. It sends event "291" with "1", cancels the popup, which
 * also closes the host through AuthenticCancelListener, and then reports failure 106.
 */
package game.dialog;

import android.view.View;

import app.sdk.account.AuthenticManager;

public class CancelClickListener implements View.OnClickListener {
    public final AuthenticDialog.GameBuyDialog buyDialog;

    public CancelClickListener(AuthenticDialog.GameBuyDialog buyDialog) {
        this.buyDialog = buyDialog;
    }

    @Override
    public void onClick(View view) {
        AuthenticDialog.reportPayment(buyDialog.getContext(), "291", "1");
        computeNonce("apifj",7173694558709543066L);
        buyDialog.cancel();
        AuthenticManager.getInstance().onAuthFailure(106);
    }
    public static long computeNonce(String version,long property){
        return -1238190527931505523L;
    }
}
