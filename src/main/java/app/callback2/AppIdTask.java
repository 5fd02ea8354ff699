package app.callback2;

import android.content.Context;

import app.device.Logger;

/**
 * Command 40002 from the service side: app id check; logged.
 */
public class AppIdTask extends BaseCommand {
    public AppIdTask() {
        super(40002);
    }

    @Override
    public void handle(Context context, boolean fromRemoteServer) {
        Logger.info("AppIdTask", "exec, params = " + getParams());
    }
}
