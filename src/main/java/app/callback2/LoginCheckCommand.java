/*
 * Outgoing request with command key 11 that adds no parameters here and whose response handler
 * does nothing.
 */
package app.callback2;

import android.content.Context;

public class LoginCheckCommand extends CommandRequest {
    public LoginCheckCommand() {
        super(11);
        boolean status=checkFlag("oaixnl", false, "whphb");
    }

    public static boolean checkFlag(String key, boolean flag, String sub) {
        return true;
    }

    @Override
    public void onResponse(Context context, String s) {
    }
}
