/*
 * Hosts a non-cancelable storage-permission prompt on a transparent, untitled window. init()
 * builds and shows the AlertDialog, and params picks the button pair: STATE_DIALOG "true" wires
 * PermissionSettingsListener and PermissionDenyListener, otherwise PermissionGotoSettingsListener
 * and PermissionLaterListener. Every listener uses owner.dialog and owner.proceed(), so showDialog
 * must have created dialog before any click can arrive. Request code 9527 links the
 * runtime-permission result back to proceed().
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.Window;

import java.util.Map;

public class PermissionDialog extends BaseActivity {

    public AlertDialog dialog;

    public PermissionDialog(Activity activity, Map params) {
        super(activity, params);
    }

    @Override
    public void init() {
        // requestFeature must run before any window content is set, which is why it comes first in
        // init and before showDialog.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        showDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 9527 is the code PermissionSettingsListener passes to PermissionChecker.check, so only
        // that permission request resumes the flow here.
        if (requestCode == 9527) {
            proceed();
        }
    }

    public final void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
                ? android.R.style.Theme_DeviceDefault_Dialog
                : android.R.style.Theme_Material_Light_Dialog_Alert)
                .setTitle("权限提示")
                .setMessage("我们需要获取存储权限，方便您在切换游戏时，记录上一次登录的账号，无需重复输入账号即可一键登录。");

        if (params != null && "true".equals(params.get("STATE_DIALOG"))) {
            builder.setPositiveButton("权限申请", new PermissionSettingsListener(this))
                    .setNegativeButton("取消", new PermissionDenyListener(this));
        } else {
            builder.setPositiveButton("去设置", new PermissionGotoSettingsListener(this))
                    .setNegativeButton("取消", new PermissionLaterListener(this));
        }
        dialog = builder.create();
        // With both flags set, touches outside and the back key cannot close the dialog, so the
        // flow leaves it only through one of the button listeners.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    public final void openAppSettings() {
        Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(localIntent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the cancel listener before dismissing keeps the destroyed host from receiving a
        // late cancel callback.
        if (dialog != null) {
            dialog.setOnCancelListener(null);
            dialog.dismiss();
        }
    }
}
