/*
 * Negative-button handler for the dialog variant shown when STATE_DIALOG is "true": it stores
 * false under the permission-state preference key, closes the owner's dialog and then lets the
 * owner continue through proceed().
 */
package app.dialog;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PermissionDenyListener implements DialogInterface.OnClickListener {

    public final PermissionDialog owner;

    public PermissionDenyListener(PermissionDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(owner.activity);
        preferences.edit().putBoolean("permission.settings.PERMISSION_NON_VIVO_PERMISSION_STATE", false).commit();
        owner.dialog.dismiss();
        owner.proceed();
    }
}
