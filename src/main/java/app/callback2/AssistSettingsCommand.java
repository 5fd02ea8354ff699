/*
 * Builds an outgoing request with command key 3 that carries the assist-settings cache and a
 * login-restore flag as string parameters; its response handler does nothing.
 */
package app.callback2;

import android.content.Context;

public class AssistSettingsCommand extends CommandRequest {
    public AssistSettingsCommand() {
        super(3);
        getLevel(0.39917943080267926d, 1059009056, 0.47654882142190613d);
    }

    public static int getLevel(double score, int value, double weight) {
        return 847873399;
    }

    @Override
    public void onResponse(Context context, String s) {
    }

    /**
     * The boolean is sent as the text "true" or "false". The cache goes under the key spelled
     * "assitSettingsCache", and the receiving side must use that exact key.
     */
    public void setLoginRestore(String assistSettingsCache, boolean loginRestoreByClient) {
        addParam("assitSettingsCache", assistSettingsCache);
        addParam("loginRestoreByClient", String.valueOf(loginRestoreByClient));
    }
}
