/*
 * Thin static layer over the SwitchPolicyManager singleton. setup passes the context, app id,
 * environment flag and config to it. The other three methods fetch its current strategy and map
 * start, subscribe and register onto the launch, login and exit hooks.
 */
package app.push;

import android.app.Activity;
import android.content.Context;

import app.sdk.account.SwitchPolicyManager;

/**
 * 静态入口：各方法转交给 {@link SwitchPolicyManager} 及其当前策略处理。
 */
public class PushFacade {

    public static void setup(Context ctx, String appId, boolean debugEnv, PushConfig config) {
        SwitchPolicyManager.getInstance().initSdk(ctx, appId, debugEnv, config);
    }

    public static void start(Activity activity) {
        // Only start checks isRapidCall, skipping onLaunch when it is true; subscribe and register
        // always reach the strategy.
        if (SwitchPolicyManager.getInstance().isRapidCall()) {
            return;
        }
        SwitchPolicyManager.getInstance().getStrategy().onLaunch(activity);
    }

    public static void subscribe(Activity activity, PushCallback callback) {
        SwitchPolicyManager.getInstance().getStrategy().onLogin(activity, callback);
    }

    public static void register(Activity activity, ExitCallback exitCallback) {
        SwitchPolicyManager.getInstance().getStrategy().onExit(activity, exitCallback);
    }
}
