package app.callback2;

import android.content.Context;

import app.device.Logger;
import app.install.ApkInstaller;
import app.install.InstallCallbackTask;
import app.install.SdkInvoker;
import app.sdk.account.SdkManager;
import app.zenvario.AccountInfo;

/**
 * Command 20001 from the service side: the account the service signed in, under the keys the game
 * sends its own in LoginInfoCommand; it is stored and handed to the game's login callbacks.
 */
public class LoginStateTask extends BaseCommand {
    public LoginStateTask() {
        super(20001);
    }

    @Override
    public void handle(Context context, boolean fromRemoteServer) {
        Logger.info("LoginStateTask", "exec, params = " + getParams());
        AccountInfo account = new AccountInfo();
        account.setOpenId(getParam("openId"));
        account.setAccessToken(getParam("token"));
        account.setPhone(getParam("username"));
        new InstallCallbackTask(new ApkInstaller((SdkInvoker) SdkManager.getInstance().getCurrentStrategy()), account).run();
    }
}
