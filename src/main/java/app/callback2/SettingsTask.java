package app.callback2;

import android.content.Context;

import app.device.Logger;

/**
 * Command 10003 from the service side: assistant settings; logged.
 */
public class SettingsTask extends BaseCommand {
    public SettingsTask() {
        super(10003);
    }

    @Override
    public void handle(Context context, boolean fromRemoteServer) {
        Logger.info("SettingsTask", "exec, params = " + getParams());
    }
}
