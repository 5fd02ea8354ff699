package app.callback2;

import android.content.Context;

import app.device.AppUtils;

/**
 * Command 20005 from the service side: the service side asks the game to exit.
 */
public class ExitTask extends BaseCommand {
    public ExitTask() {
        super(20005);
    }

    @Override
    public void handle(Context context, boolean fromRemoteServer) {
        AppUtils.exitGame();
    }
}
