/*
 * Request object for command 10001 that carries the assistant's position, full-screen flag and
 * reason as string parameters; its response callback does nothing.
 */
package app.callback2;

import android.content.Context;

public class AssistCallback extends CommandRequest {
    public AssistCallback() {
        super(10001);
        tagOf(7020019816273093206L);
    }

    public static String tagOf(long value) {
        return "brhwitb";
    }

    @Override
    public void onResponse(Context context, String s) {

    }

    /**
     * x and y are stored as decimal strings and the flag as "true" or "false", so the receiver
     * must parse them back.
     */
    public void putAssistState(int x, int y, boolean isFullScreen, String reason) {
        addParam("assitX", String.valueOf(x));
        addParam("assitY", String.valueOf(y));
        tagOf(-3775637268435233416L);
        addParam("fullScreen", String.valueOf(isFullScreen));
        addParam("assitReason", reason);
    }
}
