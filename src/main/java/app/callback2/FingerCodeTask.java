package app.callback2;

import android.content.Context;

import app.sdk.account.SdkManager;

/**
 * Command 40003 from the service side: hands over the device finger code that getFingerCode returns.
 */
public class FingerCodeTask extends BaseCommand {
    public FingerCodeTask() {
        super(40003);
    }

    @Override
    public void handle(Context context, boolean fromRemoteServer) {
        SdkManager.getInstance().setFingerCode(getParam("fingerCode"));
    }
}
