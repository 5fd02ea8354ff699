/*
 * Implements ActivityCheck by delegating to AdUtils: full-screen activities can show, and screen
 * width serves as the priority.
 */
package app.activity;

import android.app.Activity;

import app.activity.check.ActivityCheck;
import app.remote.AdUtils;

public class ActivityHelperAdapter implements ActivityCheck {

    @Override
    public boolean canShow(Activity activity) {
        return AdUtils.isFullScreen(activity);
    }

    @Override
    public int getPriority(Activity activity) {
        return AdUtils.getScreenWidth(activity);
    }
}
