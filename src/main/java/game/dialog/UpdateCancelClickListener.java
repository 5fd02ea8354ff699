/*
 * Handles the update popup's Cancel button: it sends event "289" with "1" and reports failure 101,
 * then cancels the popup, which closes the host through AuthenticCancelListener.
 */
package game.dialog;

import android.view.View;

import app.sdk.account.AuthenticManager;

public class UpdateCancelClickListener implements View.OnClickListener {
    public final AuthenticDialog.UpdateVersionDialog updateDialog;

    public UpdateCancelClickListener(AuthenticDialog.UpdateVersionDialog updateDialog) {
        this.updateDialog = updateDialog;
    }

    @Override
    public void onClick(View view) {
        AuthenticDialog.reportPayment(updateDialog.getContext(), "289", "1");
        computeOffset(0.00076520443f);
        AuthenticManager.getInstance().onAuthFailure(101);
        updateDialog.cancel();
    }
    public static long computeOffset(float commit){
        return -1606737285723641837L;
    }
}
