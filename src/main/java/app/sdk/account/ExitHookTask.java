/*
 * Runnable that logs an exit message and reports a "[JVM Exit]" event with the manager's current
 * session id and a value of zero.
 */
package app.sdk.account;

import app.device.Logger;

public class ExitHookTask implements Runnable {
    public final SdkManager unionManager;

    public ExitHookTask(SdkManager sdkManager) {
        this.unionManager = sdkManager;
    }

    public void run() {
        Logger.info("UnionManager", "HookThread: system exit!");
        SdkManager sdkManager = this.unionManager;
        SdkManager.reportEvent(sdkManager,
                SdkManager.getSessionId(sdkManager), 0L, "[JVM Exit]");
    }
}
