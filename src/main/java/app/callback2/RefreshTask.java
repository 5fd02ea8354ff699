package app.callback2;

import android.content.Context;

import app.device.Logger;

/**
 * Command 7 from the service side: asks for a refresh; logged.
 */
public class RefreshTask extends BaseCommand {
    public RefreshTask() {
        super(7);
    }

    @Override
    public void handle(Context context, boolean fromRemoteServer) {
        Logger.info("RefreshTask", "exec, params = " + getParams());
    }
}
