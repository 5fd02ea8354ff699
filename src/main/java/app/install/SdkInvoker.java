package app.install;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import app.callback2.CommandClient;
import app.callback2.CommandRequest;
import app.device.Logger;
import app.sdk.account.SdkManager;
import plugin.aidl.IExecuteService;

import java.util.ArrayList;
import java.util.List;

/**
 * Strategy that talks to the union service APK through IExecuteService. Commands sent before the
 * service is bound wait in a cache and go out once it connects.
 */
public class SdkInvoker extends BaseInstaller implements ServiceConnection {
    public static final String SERVICE_PACKAGE = "com.vivo.sdkplugin";
    public IExecuteService remoteService;
    public int apkVersion = -1;
    public int retryCount;
    public List<CommandRequest> pendingCommands = new ArrayList<>();
    public FailureHandler failureHandler = new FailureHandler(this);

    public SdkInvoker(Context context, ResultCallback listener) {
        super(context, "SdkToApkInvoker", 0, listener);
    }

    @Override
    public void execute() {
        new Handler(Looper.getMainLooper()).post(new InvokerInitTask(this));
    }

    /**
     * False when the service APK is missing or refuses the bind; the listener then gets -1.
     */
    public static boolean initInvoker(SdkInvoker invoker) {
        invoker.apkVersion = SdkManager.getVersionCode(invoker.context, SERVICE_PACKAGE);
        boolean bound = false;
        if (invoker.apkVersion > 0) {
            Intent intent = new Intent("com.vivo.plugin.aidl.ExecuteServiceAIDL");
            intent.setPackage(SERVICE_PACKAGE);
            try {
                bound = invoker.context.bindService(intent, invoker, Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
                Logger.error("SdkToApkInvoker", "bindService failed", e);
            }
        }
        if (!bound && invoker.listener != null) {
            invoker.listener.onResult(-1);
        }
        return bound;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        remoteService = IExecuteService.Stub.asInterface(service);
        remoteService.registerCallback(failureHandler.asBinder(), context.getPackageName());
        List<CommandRequest> commands = new ArrayList<>(pendingCommands);
        pendingCommands.clear();
        for (CommandRequest command : commands) {
            CommandClient.getInstance().sendCommand(context.getPackageName(), command);
        }
        if (listener != null) {
            listener.onResult(0);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        remoteService = null;
    }

    public IExecuteService getService() {
        return remoteService;
    }

    public IExecuteService getRemoteService() {
        return remoteService;
    }

    /**
     * A service that does not take commands is driven through the older calls only.
     */
    public boolean isCompatMode() {
        return remoteService != null && !remoteService.checkSupport("command", null, null);
    }

    public boolean isSupportPaySdk() {
        return remoteService != null && remoteService.checkSupport("paysdk", null, null);
    }

    public int getRemoteVersion() {
        return apkVersion;
    }

    public void cachePendingCommand(CommandRequest command) {
        pendingCommands.add(command);
    }

    public static int getApkVersion(SdkInvoker invoker) {
        return invoker.apkVersion;
    }

    public static int getRetryCount(SdkInvoker invoker) {
        return invoker.retryCount;
    }

    public static void incrementRetry(SdkInvoker invoker) {
        invoker.retryCount++;
    }
}
