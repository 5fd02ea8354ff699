/*
 * Handles the buy popup's Buy button by starting a purchase. It sends event "291" with "0", hides
 * the popup, and asks SdkManager for the game's auth status, with a PayOrderCallback that carries
 * the flow on to the cashier.
 */
package game.dialog;

import android.app.Dialog;
import android.view.View;

import app.sdk.account.AuthenticManager;
import app.sdk.account.SdkManager;
import authentic.query.AuthStatusRequest;

public class GameBuyClickListener implements View.OnClickListener {
    public final AuthenticDialog.GameBuyDialog buyDialog;

    public GameBuyClickListener(AuthenticDialog.GameBuyDialog buyDialog) {
        this.buyDialog = buyDialog;
    }

    @Override
    public void onClick(View view) {
        AuthenticDialog.reportPayment(buyDialog.getContext(), "291", "0");
        // dismiss does not fire the cancel listener, so the host stays open while the purchase is
        // pending; later callbacks cancel this same popup.
        buyDialog.dismiss();
        logAction("bisgwtg");
        AuthStatusRequest params = new AuthStatusRequest();
        params.queryStatus(AuthenticManager.getInstance().getCallbacks());
        SdkManager sdkManager = SdkManager.getInstance();
        PayOrderCallback callback = new PayOrderCallback(this);
        Dialog dialog = buyDialog;
        prepareRequest();
        sdkManager.queryAuthStatus(params, callback, dialog.getContext().getPackageName());
    }
    public static void prepareRequest(){
    }
    public static void logAction(String tag){
    }
}
