/*
 * Negative-button handler for the default dialog variant; it makes the same timestamp write as
 * PermissionGotoSettingsListener when NEED_UPDATE_SP_NON_VIVO is "true", but skips opening
 * settings before it dismisses the dialog and calls proceed().
 */
package app.dialog;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

public class PermissionLaterListener implements DialogInterface.OnClickListener {

    public final PermissionDialog owner;

    public PermissionLaterListener(PermissionDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if(owner.params != null && "true".equals(owner.params.get("NEED_UPDATE_SP_NON_VIVO"))){
            PreferenceManager.getDefaultSharedPreferences(owner.activity).edit()
                    .putLong("permission.settings.PERMISSION_NON_VIVO_DIALOG_TIME", System.currentTimeMillis()).commit();
        }
        owner.dialog.dismiss();
        owner.proceed();
    }
}
