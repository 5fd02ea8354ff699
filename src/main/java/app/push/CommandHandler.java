/*
 * Command registered with code 40001. It reads the command code, callback code and callback params
 * as string parameters and hands them unchanged to the SDK manager's command dispatch.
 */
package app.push;

import android.content.Context;

import app.callback2.BaseCommand;
import app.sdk.account.SdkManager;

public class CommandHandler extends BaseCommand {

    public CommandHandler() {
        super(40001);
    }


    @Override
    public void handle(Context ctx, boolean flag) {
        String commandCode = getParam("VivoCommandCode");
        String callbackCode = getParam("VivoCallbackCode");
        String params = getParam("VivoCallbackParams");
        SdkManager.getInstance().handleCommand(commandCode, callbackCode, params);
    }
}
