package app.callback2;

import android.content.Context;

import app.device.Logger;

/**
 * Command 20002 from the service side: the service account logged out; logged.
 */
public class LogoutTask extends BaseCommand {
    public LogoutTask() {
        super(20002);
    }

    @Override
    public void handle(Context context, boolean fromRemoteServer) {
        Logger.info("LogoutTask", "exec, params = " + getParams());
    }
}
