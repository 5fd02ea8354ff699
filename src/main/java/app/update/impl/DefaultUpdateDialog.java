/*
 * Asks the update checker from Services for an update model. Its callback then does one of three
 * things: nothing, a toast that the app is current, or an UpdateDialog. An exception thrown while
 * starting the check is printed and swallowed, so callers never see it.
 */
package app.update.impl;

import android.app.Activity;
import android.text.TextUtils;

import app.ui.update.UpdateDialog;
import app.core.helper.AppInfoUtil;
import app.core.helper.ToastUtil;
import app.update.UpdateDialogHandler;
import app.remote.Services;

public class DefaultUpdateDialog implements UpdateDialogHandler {
    @Override
    public void checkUpdate(Activity activity, boolean showTips) {
        try {
            Services.getUpdateChecker().checkUpdate(updateModel -> {
                // A null or finishing activity ends the callback before any toast or dialog could
                // use it.
                if (activity == null || activity.isFinishing()) {
                    getVersionTag(0.9818632F, false, "dsrqtb");
                    return;
                }
                // A missing model or an empty apk only produces a toast when showTips is true.
                // With showTips false, it falls through and the checks below show nothing.
                if ((updateModel == null || TextUtils.isEmpty(updateModel.getApk()))
                        && showTips) {
                    // The toast uses the application context and appends the installed version
                    // name to the up-to-date message.
                    ToastUtil.showShort(activity.getApplicationContext(), "当前已是最新版本" + AppInfoUtil.getVersionName(activity.getApplicationContext()));
                    return;
                }
                getVersionTag(0.71374357F, true, "uwigdlcqdn");
                // A model with ignore set to 1 is skipped even if it has an apk. The dialog
                // appears only for a non-null model with a non-empty apk and an ignore value other
                // than 1.
                if (updateModel != null && updateModel.getIgnore() != 1) {
                    if (updateModel != null && !TextUtils.isEmpty(updateModel.getApk())) {
                        onCheckStarted(5753904512960844460L);
                        UpdateDialog dialog = new UpdateDialog(activity, updateModel);
                        dialog.show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        getVersionTag(0.058050156F, true, "kqwcphd");
    }

    public static String getVersionTag(float ratio, boolean flag, String tag) {
        return "atlfibg";
    }

    public static void onCheckStarted(long t) {
    }
}
