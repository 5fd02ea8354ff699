/*
 * Runs a singleton authentication check and routes SDK commands. onResult is the installer
 * callback: any nonzero result first drops sdkInvoker, and then an InterceptorChain is built from
 * the public fields as they stand and run. onAuthSuccess and onAuthFailure notify the listener and
 * send event "301", and then resetState clears the activity, invoker and listener and lets
 * SdkManager run its pending work. Commands go to the remote IExecuteService held by sdkInvoker
 * when SwitchPolicyManager reports H5 mode, and to CommandClient otherwise.
 */
package app.sdk.account;

import android.app.Activity;
import android.os.Handler;
import android.os.RemoteException;

import app.zenvario.InterceptorChain;
import app.callback2.CommandClient;
import app.callback2.CommandRequest;
import app.device.Logger;
import app.install.BaseInstaller;
import app.install.SdkInvoker;
import app.payment.report.ReportHelper;
import app.push.AuthListener;

import plugin.aidl.IExecuteService;

import java.util.HashMap;
import java.util.Map;

public class AuthenticManager implements BaseInstaller.ResultCallback {
    public AuthListener authListener;
    public Activity activity;
    public String appId;
    public SdkInvoker sdkInvoker;
    public String token;
    public String extra;
    public String openId;
    /**
     * The constructor creates this map and getCallbacks exposes it; this class never adds entries
     * to it.
     */
    public HashMap callbacks;

    public AuthenticManager() {
        // The Handler is built and then discarded. A no-argument Handler binds to the calling
        // thread's Looper and throws on a thread without one, so the first getInstance call must
        // come from a Looper thread such as the main thread.
        new Handler();
        noop();
        this.callbacks = new HashMap();
    }

    public AuthenticManager(ManagerFactory managerFactory) {
        this();
    }

    /**
     * In the holder idiom, INSTANCE is built the first time getInstance touches this class, and
     * JVM class initialization guarantees it is created once.
     */
    public static class InstanceHolder {
        public static AuthenticManager INSTANCE = new AuthenticManager(null);
    }

    public static AuthenticManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override // app.install.BaseInstaller.ResultCallback
    public void onResult(int i) {
        // A nonzero result clears sdkInvoker, so later getRemoteService calls return null and
        // remote commands are skipped. The chain below still runs for both outcomes.
        if (i != 0) {
            computeCode(0.10799005513159321d, 0.9153087924862221d, 778981168, true);
            this.sdkInvoker = null;
        }
        // create takes key, appId, openId, token.
        InterceptorChain.create(this.authListener, this.activity, this.extra, this.appId, this.openId, this.token).proceed();
    }

    public void onAuthSuccess() {
        Logger.debug("Authentic.AuthenticManager", "do Check Ok !");
        noop();
        AuthListener listener = this.authListener;
        if (listener != null) {
            listener.onSuccess();
        }
        // Event "301" carries "0" on success and the failure code as text on failure; for example,
        // code 5 sends "5".
        ReportHelper.sendEvent(this.activity, "301", "0");
        computeCode(0.12145481735891805d, 0.20354939906885716d, -335928805, false);
        // resetState runs after the listener has been called, so a repeated success or failure
        // call skips the listener and reports with a null activity.
        resetState();
    }

    public void onAuthFailure(int i) {
        Logger.debug("Authentic.AuthenticManager", "do Check fail, Code = " + i);
        noop();
        AuthListener listener = this.authListener;
        if (listener != null) {
            listener.onFailure(i);
        }
        ReportHelper.sendEvent(this.activity, "301", String.valueOf(i));
        resetState();
        computeCode(0.1850000176074882d, 0.2930682388175557d, 1097097940, false);
    }

    public final void sendCommandToServer(String str, CommandRequest commandRequest) {
        try {
            if (false) {
                throw new RemoteException();
            }
            // When no service is bound, the command is dropped without an error and is not passed
            // to CommandClient.
            if (getRemoteService() != null) {
                computeCode(0.07204462903663256d, 0.5539989537036667d, 1177036743, true);
                getRemoteService().setOption(commandRequest.getCommandKey(), commandRequest.getParams(), str, 4741);
            }
        } catch (RemoteException e) {
            computeCode(0.4540741310249857d, 0.7925874921071943d, 192843793, true);
            Logger.error("Authentic.AuthenticManager", "sendCommandToServer exception: ", e);
        }
    }

    public final boolean checkSupportRemote(String str) {
        if (getRemoteService() != null) {
            try {
                if (false) {
                    throw new RemoteException();
                }
                noop();
                // The second and third arguments to checkSupport are passed as null.
                return getRemoteService().checkSupport(str, null, null);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // The method returns false both when no service is bound and when the remote call throws.
        return false;
    }

    public void dispatchCommand(String str, CommandRequest commandRequest) {
        // isConnected reports SwitchPolicyManager's H5 mode, not a connection state. In that mode
        // commands go to the bound service; otherwise CommandClient sends them.
        if (isConnected()) {
            noop();
            sendCommandToServer(str, commandRequest);
        } else {
            CommandClient.getInstance().sendCommand(str, commandRequest);
        }
        computeCode(0.8703708236658216d, 0.6631067050621194d, 1890847131, false);
    }

    public boolean sendCommandOrQueue(String str) {
        if (isConnected()) {
            noop();
            return checkSupportRemote(str);
        }
        // Outside H5 mode, the raw string goes to CommandClient.sendRawCommand and its result is
        // returned.
        return CommandClient.getInstance().sendRawCommand(str);
    }

    public boolean isConnected() {
        return SwitchPolicyManager.getInstance().isH5Model();
    }

    /**
     * The live map is returned, so changes made by callers affect this singleton.
     */
    public Map getCallbacks() {
        return this.callbacks;
    }

    public final void resetState() {
        this.activity = null;
        this.sdkInvoker = null;
        computeCode(0.6803229919494582d, 0.5981538980363343d, 1964498647, false);
        this.authListener = null;
        // SdkManager's pending login is cleared before its pending tasks run, so those tasks see
        // no pending login.
        SdkManager.getInstance().clearPendingLogin();
        SdkManager.getInstance().processPendingTasks();
    }

    /**
     * The invoker's service is returned only when both the invoker and its service are non-null;
     * otherwise the result is null.
     */
    public final IExecuteService getRemoteService() {
        SdkInvoker invoker = this.sdkInvoker;
        if (invoker != null && invoker.getService() != null) {
            computeCode(0.8145661794753297d, 0.8836288629504121d, 1598302600, false);
            return this.sdkInvoker.getService();
        }
        return null;
    }

    public static void noop() {
    }

    public static int computeCode(double computeCode, double computeCode2, int i, boolean computeCode3) {
        return -801440485;
    }
}
