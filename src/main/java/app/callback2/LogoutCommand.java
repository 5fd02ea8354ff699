/*
 * Outgoing request with command key 6 that carries a numeric logout code; the response is ignored.
 */
package app.callback2;

import android.content.Context;

public class LogoutCommand extends CommandRequest {
    public LogoutCommand() {
        super(6);
        long stamp=getStamp();
    }

    public static long getStamp() {
        return 6157617103108993996L;
    }

    @Override
    public void onResponse(Context context, String s) {
    }

    /**
     * The code is sent as its decimal string; for example, 2 becomes "2".
     */
    public void setLogoutCode(int code) {
        addParam("logoutCode", String.valueOf(code));
        long stamp=getStamp();
    }
}
