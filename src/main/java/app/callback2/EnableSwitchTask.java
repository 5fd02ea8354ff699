package app.callback2;

import android.content.Context;

import app.device.Logger;

/**
 * Command 50103 from the service side: switch state from the service; logged.
 */
public class EnableSwitchTask extends BaseCommand {
    public EnableSwitchTask() {
        super(50103);
    }

    @Override
    public void handle(Context context, boolean fromRemoteServer) {
        Logger.info("EnableSwitchTask", "exec, params = " + getParams());
    }
}
