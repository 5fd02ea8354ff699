package app.callback2;

import android.content.Context;

import app.device.Logger;

/**
 * Command 10005 from the service side: asks to flush pending reports; logged.
 */
public class FlushTask extends BaseCommand {
    public FlushTask() {
        super(10005);
    }

    @Override
    public void handle(Context context, boolean fromRemoteServer) {
        Logger.info("FlushTask", "exec, params = " + getParams());
    }
}
