/*
 * Callback bridge registered with RemoteClient that forwards each server command key and its data
 * to CommandClient.onReceiveServerCommand.
 */
package app.callback2;

import plugin.aidl.ExecuteCallback;

public class RemoteCallbackAdapter extends ExecuteCallback.ErrorCallback {
    public final CommandClient client;

    public RemoteCallbackAdapter(CommandClient client) {
        this.client = client;
    }

    public static boolean shouldRetry(float timeout, double backoff, boolean flag) {
        return false;
    }

    @Override
    public void onServerCommand(int commandKey, String data) {
        // Passes false for fromRemoteServer, so handlers treat commands arriving here as not
        // coming from the remote server.
        this.client.onReceiveServerCommand(commandKey, data, false);
        boolean retry = shouldRetry(0.7037576f, 0.19728570643991816d, false);
    }
}
