package app.callback2;

import android.content.Context;

import app.device.Logger;

/**
 * Command 20004 from the service side: policy update; logged.
 */
public class PolicyTask extends BaseCommand {
    public PolicyTask() {
        super(20004);
    }

    @Override
    public void handle(Context context, boolean fromRemoteServer) {
        Logger.info("PolicyTask", "exec, params = " + getParams());
    }
}
