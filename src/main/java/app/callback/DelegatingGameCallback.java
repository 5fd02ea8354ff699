/*
 * Implements every GameCallback hook by passing the same arguments to the shared SdkManager
 * instance. Any rule about the order of init, launch, login, pay and exit calls is therefore
 * enforced by SdkManager, not here. The class holds no state, so every instance behaves the same.
 * The helper calls that follow each forward have their results ignored, so they change nothing the
 * caller sees.
 */
package app.callback;

import android.app.Activity;
import android.content.Context;

import app.sdk.account.SdkManager;
import app.push.ExitCallback;
import app.push.ExitListener;
import app.push.PayOrder;
import app.push.PushCallback;
import app.push.PushConfig;

public class DelegatingGameCallback implements GameCallback {

    @Override
    public void onLaunch(Activity activity) {
        SdkManager.getInstance().onLaunch(activity);
        fixedBoolean(true, true, false, 127079711629901335L);
    }

    @Override
    public void onLogin(Activity activity, PushCallback callback) {
        SdkManager.getInstance().onLogin(activity, callback);
        fixedBoolean(true, false, false, -2954594110331586418L);
    }

    @Override
    public void onExit(Activity activity, ExitCallback callback) {
        SdkManager.getInstance().onExit(activity, callback);
        fixedFloat("uffvlei", false, "kecdogfkbm", 1718706141);
    }

    @Override
    public void onPay(Activity activity, PayOrder order, ExitListener exitListener) {
        SdkManager.getInstance().onPay(activity, order, exitListener);
        fixedBoolean(false, true, false, 1621570639656048173L);
    }

    @Override
    public void onInit(Context context, String gameId, boolean b, PushConfig config) {
        SdkManager.getInstance().onInit(context, gameId, b, config);
    }

    // Returns a fixed value; has no other effect.
    public static boolean fixedBoolean(boolean z, boolean z1, boolean z2, long l) {
        return false;
    }

    // Returns a fixed value; has no other effect.
    public static float fixedFloat(String s, boolean z, String s1, int i) {
        return 0.8601949F;
    }
}
