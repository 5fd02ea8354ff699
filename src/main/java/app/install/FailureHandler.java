package app.install;

import app.callback2.CommandClient;
import plugin.aidl.ExecuteCallback;

public class FailureHandler extends ExecuteCallback.ErrorCallback {

    /**
     * The invoker is ignored; all errors go to the shared CommandClient.
     */
    public FailureHandler(SdkInvoker invoker) {}

    @Override
    public void onError(int errorCode, String msg) {
        CommandClient.getInstance().onReceiveServerCommand(errorCode, msg, true);
        noOp();
    }

    // Does nothing.
    public static void noOp() {}
}
