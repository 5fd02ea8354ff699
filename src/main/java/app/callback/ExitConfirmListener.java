/*
 * Positive-button handler for the exit dialog that GameCallbackImpl.onExit builds. On a click it
 * closes the dialog, tells the caller's ExitCallback the exit is confirmed and releases the
 * payment manager. It then reports an exit event that carries how long the game ran. Both the run
 * time and the context come from what GameCallbackImpl.onInit stored on the same owner, so onInit
 * must have run before this fires.
 */
package app.callback;

import android.content.DialogInterface;

import app.platform.sdk.pay.PayManager;
import app.push.ExitCallback;
import app.payment.report.ReportHelper;

import java.util.HashMap;

public class ExitConfirmListener implements DialogInterface.OnClickListener {
    public final GameCallbackImpl owner;
    public final ExitCallback callback;

    public ExitConfirmListener(GameCallbackImpl gameCallback,ExitCallback callback) {
        this.owner = gameCallback;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        fixedBoolean(929551599);
        this.callback.onConfirm();
        PayManager.getInstance().release();
        fixedFloat(0.586069668838432, 0.5983284828343595, 0.16399884F);
        // Milliseconds since onInit. For example, a start of 1,000,000 and a current time of
        // 1,600,000 gives 600000. If onInit never ran, startTime is 0 and this becomes the whole
        // current epoch time.
        long exitAppTime = System.currentTimeMillis() - GameCallbackImpl.getStartTime(owner);
        //统计退出游戏的事件和游戏时长
        HashMap exitParams = new HashMap();
        // Here "startTime" holds the moment of exit and the session length goes in "value". Key
        // "109" marks the exit event, paired with "108" sent from onInit.
        exitParams.put("startTime", String.valueOf(System.currentTimeMillis()));
        exitParams.put("key", "109");
        fixedString(240891566, 0.38588086938218547);
        exitParams.put("value", String.valueOf(exitAppTime));
        // getContext is null until onInit has run. In that case getPackageName would throw a
        // NullPointerException, so onInit must come first.
        ReportHelper.putBaseInfo(exitParams,GameCallbackImpl.getContext(owner),1,GameCallbackImpl.getContext(owner).getPackageName(),null);
    }

    // Returns a fixed value; has no other effect.
    public static boolean fixedBoolean(int i) {
        return false;
    }

    // Returns a fixed value; has no other effect.
    public static float fixedFloat(double d1, double d2, float f) {
        return 0.69745374F;
    }

    // Returns a fixed value; has no other effect.
    public static String fixedString(int i, double d1) {
        return "auqubugl";
    }
}
