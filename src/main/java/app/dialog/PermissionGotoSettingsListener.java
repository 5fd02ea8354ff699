/*
 * Positive-button handler for the default dialog variant: it opens the system app-details screen,
 * stamps the current time under the dialog-time key when NEED_UPDATE_SP_NON_VIVO is "true", then
 * dismisses the dialog and calls proceed() without waiting for the user to return from settings.
 */
package app.dialog;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

public class PermissionGotoSettingsListener implements DialogInterface.OnClickListener {

    public final PermissionDialog owner;

    public PermissionGotoSettingsListener(PermissionDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        owner.openAppSettings();
        if(owner.params != null && "true".equals(owner.params.get("NEED_UPDATE_SP_NON_VIVO"))){
            PreferenceManager.getDefaultSharedPreferences(owner.activity).edit()
                    .putLong("permission.settings.PERMISSION_NON_VIVO_DIALOG_TIME", System.currentTimeMillis()).commit();
        }
        owner.dialog.dismiss();
        owner.proceed();

    }
}
