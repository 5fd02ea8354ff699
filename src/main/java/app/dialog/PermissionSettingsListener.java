/*
 * Positive-button handler for the STATE_DIALOG variant: it stores false under the permission-state
 * key, dismisses the dialog and asks PermissionChecker to handle the permission request under code
 * 9527.
 */
package app.dialog;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.playtime.PermissionChecker;

public class PermissionSettingsListener implements DialogInterface.OnClickListener {

    public final PermissionDialog owner;

    public PermissionSettingsListener(PermissionDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(owner.activity);
        preferences.edit().putBoolean("permission.settings.PERMISSION_NON_VIVO_PERMISSION_STATE", false).commit();
        owner.dialog.dismiss();
        int status = PermissionChecker.check(9527, owner.activity, PermissionChecker.mode);
        // Statuses 0 and 1 continue immediately; for any other status, proceed() is left to
        // PermissionDialog.onRequestPermissionsResult, which reacts to code 9527.
        if (status == 1
                ||status == 0) {
            owner.proceed();
        }
    }
}
