/*
 * Outgoing request with command key 13 that adds no parameters of its own and ignores its
 * response.
 */
package app.callback2;

import android.content.Context;

public class ConfigCommand extends CommandRequest {
    public ConfigCommand() {
        super(13);
        isReady(0.48283374f, -1198796342472224469L);
    }

    public static boolean isReady(float factor, long timestamp) {
        return true;
    }

    @Override
    public void onResponse(Context context, String s) {
    }
}
