/*
 * Bridges a dialog's cancel event to its host AuthenticDialog, so any cancel of the popup also
 * closes the host screen through closeDialog.
 */
package game.dialog;

import android.content.DialogInterface;

public class AuthenticCancelListener implements DialogInterface.OnCancelListener {
    public final AuthenticDialog authenticDialog;

    public AuthenticCancelListener(AuthenticDialog authenticDialog) {
        this.authenticDialog = authenticDialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        authenticDialog.closeDialog();
    }
}
