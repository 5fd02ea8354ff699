package app.callback2;

import android.content.Context;

import app.device.Logger;

/**
 * Command 20003 from the service side: login type chosen on the service side; logged.
 */
public class LoginTypeTask extends BaseCommand {
    public LoginTypeTask() {
        super(20003);
    }

    @Override
    public void handle(Context context, boolean fromRemoteServer) {
        Logger.info("LoginTypeTask", "exec, params = " + getParams());
    }
}
