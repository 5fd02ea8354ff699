package app.callback2;

import android.content.Context;

import app.device.Logger;

/**
 * Command 4 from the service side: asks for the service APK to be installed; nothing installs it here, so it is logged.
 */
public class ForceInstallTask extends BaseCommand {
    public ForceInstallTask() {
        super(4);
    }

    @Override
    public void handle(Context context, boolean fromRemoteServer) {
        Logger.info("ForceInstallTask", "exec, params = " + getParams());
    }
}
