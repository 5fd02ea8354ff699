package app.callback2;

import android.content.Context;

import app.device.Logger;

/**
 * Command 10007 from the service side: account bind result; logged.
 */
public class BindTask extends BaseCommand {
    public BindTask() {
        super(10007);
    }

    @Override
    public void handle(Context context, boolean fromRemoteServer) {
        Logger.info("BindTask", "exec, params = " + getParams());
    }
}
