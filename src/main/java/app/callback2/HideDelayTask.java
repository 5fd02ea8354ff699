package app.callback2;

import android.content.Context;

/**
 * Asks the service side to hide its floating assistant; compat services get release() instead.
 */
public class HideDelayTask extends CommandRequest {
    public HideDelayTask() {
        super(10002);
    }

    @Override
    public void onResponse(Context context, String data) {
    }
}
