package app.callback2;

import android.content.Context;

import app.device.Logger;

/**
 * Command 10006 from the service side: asks to reset the assistant; logged.
 */
public class ResetTask extends BaseCommand {
    public ResetTask() {
        super(10006);
    }

    @Override
    public void handle(Context context, boolean fromRemoteServer) {
        Logger.info("ResetTask", "exec, params = " + getParams());
    }
}
