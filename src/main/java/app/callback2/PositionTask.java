package app.callback2;

import android.content.Context;

import app.device.Logger;

/**
 * Command 10004 from the service side: assistant position; logged.
 */
public class PositionTask extends BaseCommand {
    public PositionTask() {
        super(10004);
    }

    @Override
    public void handle(Context context, boolean fromRemoteServer) {
        Logger.info("PositionTask", "exec, params = " + getParams());
    }
}
