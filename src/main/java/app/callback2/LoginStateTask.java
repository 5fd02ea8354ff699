package app.callback2;

import android.content.Context;

import app.device.Logger;

/**
 * Command 20001 from the service side: login state of the service account; logged.
 */
public class LoginStateTask extends BaseCommand {
    public LoginStateTask() {
        super(20001);
    }

    @Override
    public void handle(Context context, boolean fromRemoteServer) {
        Logger.info("LoginStateTask", "exec, params = " + getParams());
    }
}
