/*
 * Runnable that logs the given init code and then asks the manager's core to reinitialize. The
 * code is only logged and is not passed to reinit.
 */
package app.sdk.account;

import app.device.Logger;

public class SdkReinitTask implements Runnable {
    public final SdkManager initManager;
    public final int initCode;

    public SdkReinitTask(SdkManager sdkManager, int i) {
        initManager = sdkManager;
        initCode = i;
    }

    public void run() {
        StringBuilder sb = new StringBuilder();
        sb.append("checkSdkInit, reinit, initCode = ");
        sb.append(initCode);
        Logger.info("UnionManager", sb.toString());
        SdkManager.getCore(initManager).reinit();
    }
}
