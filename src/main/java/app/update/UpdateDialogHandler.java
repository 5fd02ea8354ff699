package app.update;

import android.app.Activity;

/**
 * Contract for starting an app-update check from an activity; showTips decides whether the user is
 * told when there is no update.
 */
public interface UpdateDialogHandler {
    public void checkUpdate(Activity activity, boolean showTips);
}
