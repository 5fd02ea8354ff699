package app.sdk.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import app.callback2.CommandClient;
import app.callback2.CommandRequest;
import app.device.AppUtils;
import app.device.Logger;
import app.install.BaseInstaller;
import app.install.SdkInvoker;
import app.payment.report.ReportHelper;
import app.platform.sdk.pay.PayManager;
import app.push.ExitCallback;
import app.push.ExitListener;
import app.push.LoginCallback;
import app.push.LoginListener;
import app.push.OrderCallback;
import app.push.PayOrder;
import app.push.PayResult;
import app.push.PushCallback;
import app.push.PushConfig;
import app.push.PushFacade;
import app.push.SdkInitListener;
import app.zenvario.AccountInfo;
import authentic.pay.PayCallback;
import game.pay.PayQueryCallback;
import game.reorder.ReOrderHelper;
import plugin.aidl.IExecuteService;
import plugin.aidl.IPayAndRechargeCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

/**
 * Core of the APK strategy: binds the union service through an SdkInvoker, keeps the login, exit
 * and pay listeners, and turns the service's commands into listener calls. Without the service the
 * strategy degrades to H5.
 */
public class SdkManager implements BaseInstaller.ResultCallback {
    public static final String TAG = "UnionManager";
    public static SdkManager instance;
    public static int errorCode;

    public Context appContext;
    public String appId;
    public boolean debug;
    public PushConfig config;
    public Handler handler = new Handler(Looper.getMainLooper());
    public Activity activity;
    public int initState;
    public SdkInvoker invoker;
    public SdkInitListener initCallback;
    public LoginListener loginListener;
    public LoginCallback loginCallback;
    public ExitListener exitListener;
    public ExitCallback exitCallback;
    public HashMap registerCallbacks;
    public String sessionId = UUID.randomUUID().toString();
    public String state = "0";
    public String fingerCode;
    public boolean pendingLogin;
    public List<Runnable> pendingTasks = new ArrayList<>();
    public PayCallback payCallback;
    public PayQueryCallback payQueryCallback;
    public OrderCallback orderCallback;
    public boolean realName;
    public int age;
    public int secretaryUnread;
    public boolean secretaryOn;
    public int secretaryState;
    public boolean communityLogin;
    public String communityNickname;
    public String communityAvatar;
    public String[] agreement;

    public static synchronized SdkManager getInstance() {
        if (instance == null) {
            instance = new SdkManager();
        }
        return instance;
    }

    public void onInit(Context context, String appId, boolean debug, PushConfig config) {
        if (this.appContext != null) {
            Logger.warn(TAG, "union sdk has initailed!");
            return;
        }
        this.appContext = context.getApplicationContext();
        this.appId = appId;
        this.debug = debug;
        this.config = config;
        ConnectDegradeManager.getInstance().init(appContext, appId, config);
        CommandClient.getInstance().init(appContext);
        Runtime.getRuntime().addShutdownHook(new Thread(new ExitHookTask(this)));
    }

    public void onLaunch(Activity activity) {
        pendingLogin = true;
        post(new ActivityInitTask(this, () -> Logger.error(TAG, "init failed, code = " + errorCode), loginListener, activity));
    }

    public void onLogin(Activity activity, PushCallback callback) {
        post(new CallbackRegistrar(this, activity, callback));
    }

    public void onExit(Activity activity, ExitCallback callback) {
        this.activity = activity;
        post(new ConnectTask(this, callback, activity));
    }

    /**
     * The bound service takes the order; without it the H5 cashier does.
     */
    public void onPay(Activity activity, PayOrder order, ExitListener listener) {
        this.activity = activity;
        this.exitListener = listener;
        IExecuteService remote = invoker == null ? null : invoker.getRemoteService();
        if (remote == null) {
            PayManager.getInstance().startPay(activity, order, listener);
            return;
        }
        remote.pay(order.getCpOrderNumber(), null, new RemotePayCallback(order, listener), 0, null);
    }

    public final void post(Runnable task) {
        // While a real-name check runs, tasks wait for processPendingTasks.
        if (AuthenticManager.getInstance().activity != null) {
            pendingTasks.add(task);
        } else {
            handler.post(task);
        }
    }

    @Override // app.install.BaseInstaller.ResultCallback
    public void onResult(int result) {
        Logger.info(TAG, "service bind result = " + result);
        if (result == 0) {
            initState = 1;
            return;
        }
        errorCode = result;
        initState = -1;
        if (initCallback != null) {
            initCallback.onFailure();
        }
        if (loginCallback != null) {
            loginCallback.onFailure(String.valueOf(result));
        }
        SwitchPolicyManager.getInstance().switchToH5Strategy();
        ConnectDegradeManager.getInstance().doDegradeAction();
        // A login asked for while binding goes on under the H5 strategy, for the callbacks
        // registered here.
        if (pendingLogin && activity != null) {
            pendingLogin = false;
            if (registerCallbacks != null) {
                for (Object set : registerCallbacks.values()) {
                    for (Object callback : (HashSet) set) {
                        PushFacade.subscribe(activity, (PushCallback) callback);
                    }
                }
            }
            SwitchPolicyManager.getInstance().getStrategy().onLaunch(activity);
        }
    }

    public void reinit() {
        invoker = null;
        startInit(this, activity);
    }

    public BaseInstaller getCurrentStrategy() {
        return invoker;
    }

    /**
     * Asks the player to confirm leaving the game.
     */
    public void launch() {
        final ExitCallback callback = exitCallback;
        if (activity == null || callback == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("确定要退出游戏吗？")
                .setNegativeButton("取消", (dialog, which) -> callback.onCancel())
                .setPositiveButton("确认退出", (dialog, which) -> callback.onConfirm())
                .setCancelable(false)
                .show();
    }

    public String getFingerCode() {
        return fingerCode;
    }

    public void setFingerCode(String fingerCode) {
        this.fingerCode = fingerCode;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void sendCommand(CommandRequest request, PayCallback callback, String packageName) {
        this.payCallback = callback;
        AuthenticManager.getInstance().dispatchCommand(packageName, request);
    }

    public void notifyAuthStatus(int code) {
        PayCallback callback = payCallback;
        payCallback = null;
        if (callback != null) {
            callback.onResult(code);
        }
    }

    public void queryAuthStatus(CommandRequest request, PayQueryCallback callback, String packageName) {
        this.payQueryCallback = callback;
        AuthenticManager.getInstance().dispatchCommand(packageName, request);
    }

    public void startPay(PayOrder order) {
        PayQueryCallback callback = payQueryCallback;
        payQueryCallback = null;
        if (callback != null) {
            callback.onQuery(order);
        }
    }

    /**
     * The account the service logged in goes to every registered login callback.
     */
    public void notifyAccountInfo(AccountInfo accountInfo) {
        pendingLogin = false;
        if (registerCallbacks == null || accountInfo == null) {
            return;
        }
        for (Object set : registerCallbacks.values()) {
            for (Object callback : (HashSet) set) {
                ((PushCallback) callback).onResult(accountInfo.getUserName(), accountInfo.getToken(), accountInfo.getUid());
            }
        }
    }

    public void setSecretaryUnread(int count) {
        this.secretaryUnread = count;
    }

    public void setSecretarySwitch(boolean isOn, int state) {
        this.secretaryOn = isOn;
        this.secretaryState = state;
    }

    public void setLoginCommunity(boolean success, String nickname, String avatar) {
        this.communityLogin = success;
        this.communityNickname = nickname;
        this.communityAvatar = avatar;
    }

    public void notifyOrderList(String orderList) {
        new ReOrderHelper(appContext, orderCallback).reorderOrders(orderList);
    }

    public void notifyRealName(String clientPkgName, String realNameType) {
        Logger.info(TAG, "notifyRealName, pkg = " + clientPkgName + ", type = " + realNameType);
    }

    public void setRealName(boolean realName, int age) {
        this.realName = realName;
        this.age = age;
    }

    public void setAgreementState(String resultCode, String agreementNo, String cpAgreementNo) {
        this.agreement = new String[]{resultCode, agreementNo, cpAgreementNo};
    }

    public void notifyPayResult(PayResult payResult, String resultCode, boolean pushBySdk) {
        ExitListener listener = exitListener;
        exitListener = null;
        if (listener != null) {
            listener.onResult(AppUtils.toInt(resultCode, -1), payResult);
        }
    }

    public void notifyPayAgreement(PayResult payResult, boolean pushBySdk) {
        Logger.info(TAG, "notifyPayAgreement, t = " + payResult.getOrderNo() + ", pushBySdk = " + pushBySdk);
    }

    public void notifyPayOrder(PayResult payResult, boolean isSame, boolean pushBySdk) {
        Logger.info(TAG, "notifyPayOrder, t = " + payResult.getOrderNo() + ", isSame = " + isSame + ", pushBySdk = " + pushBySdk);
    }

    public void handleCommand(String commandCode, String callbackCode, String params) {
        Logger.info(TAG, "handleCommand, command = " + commandCode + ", callback = " + callbackCode + ", params = " + params);
    }

    public void clearPendingLogin() {
        pendingLogin = false;
    }

    public void processPendingTasks() {
        List<Runnable> tasks = new ArrayList<>(pendingTasks);
        pendingTasks.clear();
        for (Runnable task : tasks) {
            handler.post(task);
        }
    }

    public static int getVersionCode(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    public static HashMap getRegisterCallbacks(SdkManager manager) {
        return manager.registerCallbacks;
    }

    public static void setRegisterCallbacks(SdkManager manager, HashMap callbacks) {
        manager.registerCallbacks = callbacks;
    }

    public static boolean isInitialized(SdkManager manager) {
        return manager.invoker != null;
    }

    public static void setInitState(SdkManager manager, int state) {
        manager.initState = state;
    }

    public static void bindActivity(SdkManager manager, Activity activity) {
        manager.activity = activity;
    }

    public static void setInitCallback(SdkManager manager, SdkInitListener callback) {
        manager.initCallback = callback;
    }

    public static void setLoginListener(SdkManager manager, LoginListener listener) {
        manager.loginListener = listener;
    }

    public static void setLoginCallback(SdkManager manager, LoginCallback callback) {
        manager.loginCallback = callback;
    }

    public static void setExitListener(SdkManager manager, ExitListener listener) {
        manager.exitListener = listener;
    }

    public static void setExitCallback(SdkManager manager, ExitCallback callback) {
        manager.exitCallback = callback;
    }

    /**
     * Binds the union service; the outcome arrives in onResult.
     */
    public static void startInit(SdkManager manager, Activity activity) {
        manager.invoker = new SdkInvoker(activity != null ? activity : manager.appContext, manager);
        CommandClient.getInstance().setService(manager.invoker);
        manager.invoker.execute();
    }

    public static int getErrorCode() {
        return errorCode;
    }

    public static SdkManager getCore(SdkManager manager) {
        return manager;
    }

    public static SdkManager getConnectManager(SdkManager manager) {
        return manager;
    }

    public static SdkManager getGameLauncher(SdkManager manager) {
        return manager;
    }

    public static boolean isDebug(SdkManager manager) {
        return manager.debug;
    }

    public static Context getAppContext(SdkManager manager) {
        return manager.appContext;
    }

    public static String getSessionId(SdkManager manager) {
        return manager.sessionId;
    }

    /**
     * Session-end report (key 109) with the session id and tag as custom values.
     */
    public static void reportEvent(SdkManager manager, String sessionId, long duration, String tag) {
        if (manager.appContext == null) {
            return;
        }
        HashMap params = new HashMap();
        params.put("key", "109");
        params.put("startTime", String.valueOf(System.currentTimeMillis()));
        params.put("value", String.valueOf(duration));
        params.put("custom1", sessionId);
        params.put("custom2", tag);
        ReportHelper.putBaseInfo(params, manager.appContext, 1, manager.appContext.getPackageName(), null);
    }

    /**
     * Maps the service's pay answer onto the game's pay listener: 0 on success, -1 otherwise.
     */
    public static class RemotePayCallback extends IPayAndRechargeCallBack.Stub {
        public final PayOrder order;
        public final ExitListener listener;

        public RemotePayCallback(PayOrder order, ExitListener listener) {
            this.order = order;
            this.listener = listener;
        }

        @Override
        public void onPaySuccess(String id, boolean flag, String info, String message, String extra) {
            deliver(0, id);
        }

        @Override
        public void onPayFailure(String id, boolean flag, String info, String message, String extra) {
            deliver(-1, id);
        }

        public final void deliver(int result, String orderNo) {
            PayResult.PayResultBuilder builder = new PayResult.PayResultBuilder(order.getCpOrderNumber(), orderNo, order.getAmount());
            builder.setResult(result);
            listener.onResult(result, builder.build());
        }
    }
}
