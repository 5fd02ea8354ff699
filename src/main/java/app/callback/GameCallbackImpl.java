/*
 * Handles the lifecycle hooks itself. onInit stores the Context and start time and reports a
 * startup event. onLaunch syncs shared cookies on a background task and opens the login page when
 * that succeeds. onPay hands the order to PayManager. onExit asks the user to confirm in a modal
 * dialog. The stored context and startTime reach the helper runnable and dialog listeners through
 * static getters, so onInit must run before onLaunch or a confirmed exit.
 */
package app.callback;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;

import app.playtime.TaskRunner;
import app.sdk.account.WebManager;
import app.platform.sdk.pay.PayManager;
import app.push.ExitCallback;
import app.push.ExitListener;
import app.push.PayOrder;
import app.push.PushCallback;
import app.push.PushConfig;
import app.payment.report.ReportHelper;

import java.util.HashMap;

/**
 * @Description: GameCallback implementation class.
 */

public class GameCallbackImpl implements GameCallback {
    /**
     * Set only in onInit. Read by LoginRunnable and ExitConfirmListener through getContext.
     */
    public Context context;
    /**
     * Epoch milliseconds recorded in onInit, and zero until then. ExitConfirmListener subtracts it
     * from the exit time.
     */
    public long startTime;

    @Override
    public void onLaunch(Activity activity) {
        // Cookie sync is handed to TaskRunner instead of running on the calling thread. The login
        // page is opened later, on the UI thread, by LoginResultRunnable.
        TaskRunner.execute(new LoginRunnable(this,activity));
    }

    @Override
    public void onLogin(Activity activity, PushCallback callback) {
        WebManager.getInstance().registerCallback(activity,callback);
        fixedFloat("jvtkifeodh");
    }

    @Override
    public void onExit(Activity activity, ExitCallback callback) {
        // Without an Activity there is no window to host the dialog, and without a callback nobody
        // receives the answer. So the call returns without doing anything.
        if(activity == null || callback == null){
            return;
        }
        fixedFloat("ktgpk");
        noOp(0.059467733F);
        // The title asks whether to exit. The cancel and confirm-exit buttons route to two
        // listeners that share the same ExitCallback.
        AlertDialog builder = new AlertDialog.Builder(activity)
                .setTitle("确定要退出游戏吗？")
                .setNegativeButton("取消", new ExitCancelListener(this,callback))
                .setPositiveButton("确认退出", new ExitConfirmListener(this,callback))
                .setCancelable(false)
                .create();
        fixedString("prirwk", true, 0.5958026F);
        // Together with setCancelable(false), this blocks dismissal by the back key and by touches
        // outside the dialog. The callback can then be reached only through one of the two
        // buttons.
        builder.setCanceledOnTouchOutside(false);
        builder.show();
    }

    @Override
    public void onPay(Activity activity, PayOrder order, ExitListener exitListener) {
        // 调用支付处理
        PayManager.getInstance().startPay(activity, order, exitListener);
        fixedFloat("bpgodsflrm");
    }

    @Override
    public void onInit(Context context, String gameId, boolean b, PushConfig config) {
        WebManager.getInstance().init(context, gameId, b, config);
        fixedFloat("cfslqb");
        // Stored before the report below, which needs it for the package name.
        this.context = context;
        new Handler(this.context.getMainLooper());
        fixedString("ffdvw", true, 0.756276F);
        //记录游戏启动时间并上报
        startTime = System.currentTimeMillis();
        HashMap properParams = new HashMap();
        properParams.put("startTime", String.valueOf(startTime));
        // Key "108" with the placeholder value "--" marks startup. The exit report uses "109".
        properParams.put("key", "108");
        noOp(0.16823119F);
        properParams.put("value", "--");
        ReportHelper.putBaseInfo(properParams, this.context, 1, this.context.getPackageName(), null);
    }

    /**
     * Static accessors let the helper classes in this package read the shared state. Passing null
     * throws a NullPointerException.
     */
    public static Context getContext(GameCallbackImpl callback) {
        return callback.context;
    }

    public static long getStartTime(GameCallbackImpl callback) {
        return callback.startTime;
    }

    // Returns a fixed value; has no other effect.
    public static float fixedFloat(String s) {
        return 0.70253986F;
    }

    // Returns a fixed value; has no other effect.
    public static String fixedString(String s, boolean z, float f) {
        return "bhjerejytx";
    }

    // Does nothing.
    public static void noOp(float f) {}
}
