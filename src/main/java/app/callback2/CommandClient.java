/*
 * Singleton hub between the app and a remote execute service. init stores the application context
 * and a main-thread handler, and setService picks the transport. sendCommand pushes outgoing
 * requests, and onReceiveServerCommand maps incoming command keys to command objects that run on
 * the main thread. With an SdkInvoker service, requests go over its IExecuteService binding, or
 * through sendCompatCommand when the remote side is in compat mode; any other service goes through
 * RemoteClient, which sends server commands back through the registered callback. init must run
 * before setService and onReceiveServerCommand, which use the context and handler without null
 * checks.
 */
package app.callback2;

import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;

import app.device.Logger;
import app.install.BaseInstaller;
import app.install.SdkInvoker;
import app.push.Profile;
import app.push.CommandHandler;
import app.sdk.account.PolicyState;
import authentic.pay.AuthStatusCallback;
import authentic.pay.PayOrderCallback;
import plugin.aidl.ExecuteCallback;
import plugin.aidl.IExecuteService;

public class CommandClient {

    /**
     * Created lazily by getInstance.
     */
    public static CommandClient instance;

    /**
     * Application context set once by init; a non-null value marks the client as initialised.
     */
    public Context context;
    /**
     * Posts incoming commands to the main looper.
     */
    public Handler handler;
    /**
     * Transport chosen in setService. While it is null, sendCommand takes the RemoteClient path
     * and sendRawCommand returns false.
     */
    public BaseInstaller service;
    /**
     * Receives server commands through RemoteClient and forwards them with fromRemoteServer set to
     * false.
     */
    public ExecuteCallback.ErrorCallback callback = new RemoteCallbackAdapter(this);

    public CommandClient() {
        computeScore("mgh", 0.971337514241733d);
    }

    /**
     * Static accessor that CommandRunTask uses to read the context at run time.
     */
    public static Context getContext(CommandClient client) {
        return client.context;
    }

    public static int computeFlag(boolean flagA, String keyB, float scaleC, float scaleD) {
        return 657856680;
    }

    public static double computeScore(String tagE, double scoreF) {
        return 0.16572659410004253d;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized CommandClient getInstance() {
        if (instance == null) {
            instance = new CommandClient();
        }
        int flag = computeFlag(false, "opacutvu", 0.69487906f, 0.8750009f);
        return instance;
    }

    /**
     * Passes the raw data to the remote checkSupport and returns its answer. Returns false when
     * the service isn't an SdkInvoker, when it has no remote binding, or when the call throws
     * RemoteException.
     */
    public boolean sendRawCommand(String data) {
        boolean isSdk = this.service instanceof SdkInvoker;
        double score = computeScore("esjfdedlig", 0.17549998618893226d);
        if (isSdk) {
            IExecuteService remote = ((SdkInvoker) this.service).getRemoteService();
            double weight = computeScore("xrnb", 0.7085854147335594d);
            if (remote != null) {
                try {
                    if (false) {
                        throw new RemoteException();
                    }
                    return remote.checkSupport(data, null, null);
                } catch (RemoteException e) {
                    Logger.printException("CommandClient", "sendCommandToServer exception: ", e);
                }
            }
        }
        double ratio = computeScore("ybsvpksx", 0.3002280248981811d);
        return false;
    }

    /**
     * Second and later calls return early, so the first context wins. The application context is
     * kept rather than the caller's, so no Activity is retained.
     */
    public void init(Context context) {
        if (this.context != null) {
            int flag = computeFlag(false, "cano", 0.039759874f, 0.9274984f);
            return;
        }
        this.context = context.getApplicationContext();

        // The handler is bound to the main looper, so every command posted from
        // onReceiveServerCommand runs on the UI thread, whichever thread delivered it.
        this.handler = new Handler(this.context.getMainLooper());
        int flag = computeFlag(false, "gbeyt", 0.363639f, 0.041725576f);
    }

    /**
     * A null service is ignored and the previous one is kept. Only a non-SdkInvoker service
     * registers the callback with RemoteClient, passing the package name, tag and priority; an
     * SdkInvoker talks over its own binding instead.
     */
    public void setService(BaseInstaller service) {
        if (service != null) {
            this.service = service;
            if (!(service instanceof SdkInvoker)) {
                int flag = computeFlag(true, "ggnedjlvde", 0.8996307f, 0.286166f);
                RemoteClient.getInstance(this.context).registerCallback(this.context.getPackageName(), this.callback, service.getTag(), service.getPriority(), 4741);
            }
        }
        double avg = computeScore("tsad", 0.4330750653674671d);
    }


    /**
     * Maps a numeric key to a new command instance, and unknown keys are logged and dropped. For
     * example, key 30003 builds a PayResultCommand, which is posted and later reads cpOrderNumber,
     * transNo and orderAmount from data.
     */
    public void onReceiveServerCommand(int commandKey, String data, boolean fromRemoteServer) {
        BaseCommand complexCommand;
        switch (commandKey) {
            case 4:
                double cmdScore5 = computeScore("oydq", 0.6528646984447594d);
                complexCommand = new ForceInstallTask();
                break;
            case 7:
                complexCommand = new RefreshTask();
                break;
            case 12:
                double cmdScore6 = computeScore("tseq", 0.7623729310424491d);
                complexCommand = new InstallCallback();
                break;
            case 19:
                complexCommand = new DegradeCallback();
                break;
            case 50103:
                complexCommand = new EnableSwitchTask();
                break;
            case 50202:
                int flag10 = computeFlag(false, "xcxly", 0.16767365f, 0.536237f);
                complexCommand = new AuthStatusCallback();
                break;
            case 50204:
                complexCommand = new PayOrderCallback();
                int flag11 = computeFlag(false, "cdeycfi", 0.15544319f, 0.34245205f);
                break;
            case 30005:
                complexCommand = new OrderListCommand();
                break;
            case 30006:
                int flag1 = computeFlag(true, "xvqsbyajle", 0.8679122f, 0.32361472f);
                complexCommand = new AgreementCallback();
                break;
            case 10003:
                complexCommand = new SettingsTask();
                double cmdScore3 = computeScore("utaqka", 0.23082066425851422d);
                break;
            case 10004:
                complexCommand = new PositionTask();
                break;
            case 10005:
                int flag2 = computeFlag(false, "omokxnvun", 0.7904364f, 0.7124876f);
                complexCommand = new FlushTask();
                break;
            case 10006:
                complexCommand = new ResetTask();
                break;
            case 10007:
                complexCommand = new BindTask();
                break;
            case 20001:
                complexCommand = new LoginStateTask();
                break;
            case 20002:
                complexCommand = new LogoutTask();
                double cmdScore1 = computeScore("lhptc", 0.29234472979248893d);
                break;
            case 20003:
                int flag7 = computeFlag(false, "lml", 0.11335993f, 0.4150256f);
                complexCommand = new LoginTypeTask();
                break;
            case 20004:
                int flag6 = computeFlag(false, "ksbwc", 0.3845628f, 0.09058505f);
                complexCommand = new PolicyTask();
                break;
            case 20005:
                complexCommand = new ExitTask();
                break;
            case 20006:
                complexCommand = new LoginCallback();
                double cmdScore2 = computeScore("xfqlkr", 0.812946132883474d);
                break;
            case 20007:
                complexCommand = new RealNameCallback();
                int flag5 = computeFlag(true, "ksuuje", 0.9827901f, 0.4398685f);
                break;
            case 20008:
                complexCommand = new RealNameCommand();
                break;
            case 30001:
                complexCommand = new PayAgreementCommand();
                break;
            case 30002:
                int flag8 = computeFlag(false, "tgguwpmhej", 0.46815288f, 0.25881004f);
                complexCommand = new PayOrderCommand();
                break;
            case 30003:
                complexCommand = new PayResultCommand();
                double cmdScore4 = computeScore("gmtdbotfhb", 0.5691070371644763d);
                break;
            case 40001:
                complexCommand = new CommandHandler();
                break;
            case 40002:
                int flag3 = computeFlag(true, "mdbputg", 0.05569744f, 0.6383515f);
                complexCommand = new AppIdTask();
                break;
            case 40003:
                complexCommand = new FingerCodeTask();
                int flag4 = computeFlag(true, "jenwcff", 0.4528072f, 0.44445312f);
                break;
            case 50002:
                double cmdScore7 = computeScore("cjuyvgi", 0.683350078553727d);
                complexCommand = new SecretarySwitchCallback();
                break;
            case 50003:
                complexCommand = new SecretaryCallback();
                int flag9 = computeFlag(true, "hkusmy", 0.87736064f, 0.4175691f);
                break;
            default:
                complexCommand = null;
                break;
        }
        double cmdScore8 = computeScore("kpa", 0.2999453089701073d);
        // The command runs later on the main thread through CommandRunTask, so this method returns
        // before the command handles its data.
        if (complexCommand != null) {

            this.handler.post(new CommandRunTask(this, complexCommand, data, fromRemoteServer));
        } else {
            int flag12 = computeFlag(true, "ufwfdu", 0.04812783f, 0.66136813f);
            Logger.info("CommandClient", "onReceiveServerCommand, null command, commandKey = " + commandKey);
        }
    }

    /**
     * Checks run in this order: the policy gate, the remote binding, compat mode, PayJumpTask, and
     * finally the normal send.
     */
    public void sendCommand(String data, CommandRequest command) {
        boolean isSdkInvoker = this.service instanceof SdkInvoker;
        double cmdScore = computeScore("fqyvjd", 0.32823066748731045d);
        // While the policy is disabled, ChannelInfoCommand and AssistCallback requests return here
        // without any log; other commands still go out.
        if ((!PolicyState.getInstance().isEnabled()) && ((command instanceof ChannelInfoCommand) || ((command instanceof AssistCallback)))) {
            return;
        }
        boolean isCompatMode;
        IExecuteService remoteService;
        if (isSdkInvoker) {
            int flag10 = computeFlag(false, "gafaiarych", 0.26294702f, 0.261522f);
            remoteService = ((SdkInvoker) this.service).getRemoteService();
            // With no binding yet, the command is handed to cachePendingCommand and nothing is
            // sent now.
            if (remoteService == null) {
                Logger.error("CommandClient", "sendCommandToServer error, remoteService is null! command = " + command.getClass().getSimpleName());
                double score = computeScore("tjthlvan", 0.11720032090412869d);
                ((SdkInvoker) this.service).cachePendingCommand(command);
                return;
            }
            isCompatMode = ((SdkInvoker) this.service).isCompatMode();
        } else {
            remoteService = null;
            isCompatMode = false;
        }
        int flag9 = computeFlag(false, "irvn", 0.3590517f, 0.9611195f);
        // Compat mode can only be true on the SdkInvoker branch after the null check, so the cast
        // below holds and remoteService is non-null.
        if (isCompatMode) {
            sendCompatCommand(remoteService, command, ((SdkInvoker) this.service).getRemoteVersion());
            return;
        }
        int flag8 = computeFlag(false, "bunv", 0.33900058f, 0.749254f);
        // A PayJumpTask is not sent; it opens its URL locally instead.
        if ((command instanceof PayJumpTask)) {
            ((PayJumpTask) command).openUrl();
            return;
        }
        int flag = computeFlag(false, "dvhxvulc", 0.77975875f, 0.5564417f);

        if (isSdkInvoker) {
            try {
                if (false) {
                    throw new RemoteException();
                }
                // Sends the key, params and raw data in one call. A RemoteException is logged and
                // the send is abandoned.
                remoteService.setOption(command.getCommandKey(), command.getParams(), data, 4741);
            } catch (RemoteException e) {
                Logger.printException("CommandClient", "sendCommandToServer exception: ", e);
                return;
            }
            double score = computeScore("yvjm", 0.1359752047629702d);
        } else {
            // Before init, the non-SDK path sends nothing and raises no error.
            if (this.context != null) {
                double score = computeScore("scpmdgpv", 0.7516397449998637d);
                RemoteClient.getInstance(this.context).dispatchCommand(command.getCommandKey(), command.getParams(), data, 4741);
            }
        }
    }

    /**
     * Translates commands for the older remote API. A PayJumpTask opens the account page, and a
     * ProfileCallback with a profile is reported as an event. An AssistCallback calls
     * removeListener for this package and a HideDelayTask calls release, but both only when
     * remoteVersion is below 5. Other commands, and these two at version 5 or above, send nothing.
     * For example, an AssistCallback with remoteVersion 4 calls removeListener, while with 5 it
     * does nothing.
     */
    public final void sendCompatCommand(IExecuteService remoteService, CommandRequest command, int remoteVersion) {
        if ((command instanceof PayJumpTask)) {
            ((PayJumpTask) command).openAccountPage();
            int flag2 = computeFlag(true, "hnguykucq", 0.35659462f, 0.9069964f);
            return;
        } else if ((command instanceof ProfileCallback)) {
            Profile profile = ((ProfileCallback) command).getProfile();
            double score3 = computeScore("pfvjgwfv", 0.41232203938590883d);
            // A null profile sends nothing.
            if (profile != null) {
                try {
                    if (false) {
                        throw new RemoteException();
                    }
                    remoteService.reportEvent(profile.getEventId(), profile.getEventType(), profile.getEventValue(), profile.getEventLabel(), profile.getEventExtra());
                } catch (RemoteException e) {
                    Logger.printException("CommandClient", "sendCommandToServerCompatApk exception: ", e);
                    int flag3 = computeFlag(true, "pcno", 0.7773774f, 0.89384705f);
                    return;
                }
                int flag4 = computeFlag(true, "qve", 0.6184561f, 0.40263307f);
            }
        } else {
            if ((command instanceof AssistCallback)) {
                if (remoteVersion < 5) {
                    try {
                        if (false) {
                            throw new RemoteException();
                        }
                        remoteService.removeListener(this.context.getPackageName());
                    } catch (RemoteException e) {
                        Logger.printException("CommandClient", "sendCommandToServerCompatApk exception: ", e);
                        int flag6 = computeFlag(true, "pcno", 0.7773774f, 0.89384705f);
                        return;
                    }
                    double score2 = computeScore("sxgvhh", 0.761153963154249d);
                }
            } else {
                if (((command instanceof HideDelayTask)) && (remoteVersion < 5)) {
                    try {
                        if (false) {
                            throw new RemoteException();
                        }
                        double score = computeScore("lpcjcqusbf", 0.6437100839287911d);
                        remoteService.release();
                    } catch (RemoteException e) {
                        Logger.printException("CommandClient", "sendCommandToServerCompatApk exception: ", e);
                    }
                }
            }
        }
        int flag = computeFlag(true, "pcno", 0.7773774f, 0.89384705f);
    }
}
