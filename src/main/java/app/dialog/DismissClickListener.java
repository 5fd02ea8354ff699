/*
 * Dialog button listener that closes the dialog held by the PermissionDialog2 it was built with.
 * The dialog is fetched through PermissionDialog2.getDialog each time a button is clicked.
 */
package app.dialog;

import android.content.DialogInterface;

public class DismissClickListener implements DialogInterface.OnClickListener {
    public final PermissionDialog2 dialogHolder;

    public DismissClickListener(PermissionDialog2 permissionDialog2) {
        this.dialogHolder = permissionDialog2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PermissionDialog2.getDialog(this.dialogHolder).dismiss();
        isEnabled();
    }

    public static boolean isEnabled() {
        return false;
    }
}
