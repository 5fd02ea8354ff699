/*
 * Handles command 19, a degrade notice: it logs the degrade_reason parameter and then triggers the
 * connect degrade manager's degrade action, whatever the success flag is.
 */
package app.callback2;

import android.content.Context;

import app.sdk.account.ConnectDegradeManager;
import app.device.Logger;

/**
 * 降级通知回调
 *
 */
public class DegradeCallback extends BaseCommand {
    public DegradeCallback() {
        super(19);
        code();
    }

    @Override
    public void handle(Context context, boolean success) {
        Logger.print("DegradeCallback", "reason: " + getParam("degrade_reason"));
        code();
        ConnectDegradeManager.getInstance().doDegradeAction();
    }

    public static int code() {
        return 767998098;
    }
}
