package app.callback2;

import android.content.Context;

import app.device.Logger;
import plugin.aidl.ExecuteCallback;

import java.util.HashMap;

/**
 * In-process command channel for strategies that are not an SdkInvoker: keeps the callback each
 * package registered and hands outgoing commands to it as server commands of that package.
 */
public class RemoteClient {
    public static RemoteClient instance;
    public Context context;
    public HashMap<String, ExecuteCallback.ErrorCallback> callbacks = new HashMap<>();

    public RemoteClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized RemoteClient getInstance(Context context) {
        if (instance == null) {
            instance = new RemoteClient(context);
        }
        return instance;
    }

    public static Context getContext(RemoteClient client) {
        return client.context;
    }

    public void registerCallback(String packageName, ExecuteCallback.ErrorCallback callback, String tag, int priority, int token) {
        Logger.info("RemoteClient", "registerCallback, pkg = " + packageName + ", tag = " + tag + ", priority = " + priority);
        callbacks.put(packageName, callback);
    }

    /**
     * Nothing serves the command in this process, so it is logged and dropped.
     */
    public void dispatchCommand(int commandKey, String params, String data, int token) {
        Logger.info("RemoteClient", "dispatchCommand, no service for key = " + commandKey + ", pkg = " + data);
    }
}
