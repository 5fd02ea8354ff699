package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import java.util.Map;

/**
 * Type-1000 prompt: the permission is off, so the player may open the app's settings page or
 * dismiss. Either way the host closes with the dialog.
 */
public class PermissionDialog2 extends BaseActivity {
    public Dialog dialog;

    public PermissionDialog2(Activity activity, Map params) {
        super(activity, params);
    }

    public static Dialog getDialog(PermissionDialog2 permissionDialog2) {
        return permissionDialog2.dialog;
    }

    @Override
    public void onCreate() {
        dialog = new AlertDialog.Builder(activity)
                .setTitle("权限提示")
                .setMessage("所需权限未开启，请在设置中开启。")
                .setPositiveButton("去设置", new OpenSettingsClickListener(this))
                .setNegativeButton("取消", new DismissClickListener(this))
                .setCancelable(false)
                .create();
        dialog.setOnDismissListener(d -> proceed());
        dialog.show();
    }
}
