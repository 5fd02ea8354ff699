/*
 * Dialog button listener that sends the user to the system app-details settings screen for the
 * package of the host PermissionDialog2's activity. After starting that screen, it dismisses the
 * host's dialog.
 */
package app.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class OpenSettingsClickListener implements DialogInterface.OnClickListener {
    public final PermissionDialog2 host;

    public OpenSettingsClickListener(PermissionDialog2 permissionDialog2) {
        this.host = permissionDialog2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        getWeight();
        // FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task instead of the host
        // activity's.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The data URI takes the form package:<name>, and that name chooses which app's details
        // page the settings screen opens.
        intent.setData(Uri.fromParts("package", this.host.activity.getPackageName(), null));
        this.host.activity.startActivity(intent);
        PermissionDialog2.getDialog(this.host).dismiss();
        getScale(0.20652349324426345d, 0.6413541f, true);
    }

    public static double getScale(double d, float f, boolean z) {
        return 0.3754134569240998d;
    }

    public static float getWeight() {
        return 0.80397713f;
    }
}
