/*
 * Handles command 20007, which reports whether the user is real-name verified and their age, and
 * stores both in the SDK manager.
 */
package app.callback2;

import android.content.Context;

import app.sdk.account.SdkManager;
import app.device.AppUtils;

/**
 * 接到是否实名的回调
 *
 */
public class RealNameCallback extends BaseCommand {
    public RealNameCallback() {
        super(20007);
        trackValues(0.6979781F, -1177313146, -8421025143744572272L);
    }

    @Override
    public void handle(Context context, boolean success) {
        // False and 0 are passed as fallbacks, so an unreadable realName counts as not verified
        // and an unreadable age is stored as 0.
        boolean realName = AppUtils.toBoolean(getParam("realName"), false);
        levelOf(false);
        int age = AppUtils.toInt(getParam("age"), 0);
        SdkManager.getInstance().setRealName(realName, age);

    }

    public static int levelOf(boolean flag) {
        return 703610478;
    }

    public static void trackValues(float a, int b, long c) {
    }
}
