/*
 * Outgoing request with command key 16 that carries the login identity (open id, token, username
 * and sk) as string parameters; the response is ignored.
 */
package app.callback2;

import android.content.Context;

public class LoginInfoCommand extends CommandRequest {
    public LoginInfoCommand() {
        super(16);
        long flag = getKey("fyrh", 0.617250319191315d, false);
    }

    public static void applyParams(float alpha, float beta, float gamma, boolean loggingEnabled) {
    }

    public static long getKey(String tag, double timestamp, boolean debugMode) {
        return -5041438140854719968L;
    }

    @Override
    public void onResponse(Context context, String s) {
    }

    /**
     * Each value is passed to addParam as given, under its own key, so all four keys must match
     * what the receiving side reads.
     */
    public void setLoginInfo(String openId, String token, String username, String sk) {
        addParam("openId", openId);
        applyParams(0.588759f, 0.10052526f, 0.8244999f, true);
        addParam("token", token);
        addParam("username", username);
        addParam("sk", sk);
    }
}
