package app.install;

import app.zenvario.AccountInfo;
import app.zenvario.AccountManager;
import app.sdk.account.SdkManager;

public class InstallCallbackTask implements Runnable {
    public final ApkInstaller owner;
    public final AccountInfo installRequest;

    public InstallCallbackTask(ApkInstaller owner, AccountInfo installRequest) {
        this.owner = owner;
        this.installRequest = installRequest;
    }

    @Override
    public void run() {
        // Stores the account under the invoker context's package name first. Then the same object
        // is passed on to SdkManager.
        AccountManager.getInstance().updateAccount(this.owner.invoker.context.getPackageName(), this.installRequest, null);
        noOpFloat(0.1752181F, 0.6063926123974749);
        SdkManager.getInstance().notifyAccountInfo(this.installRequest);
    }

    // Returns a fixed value; the arguments are ignored.
    public static float noOpFloat(float f1, double d1) {
        return 0.7996204F;
    }
}
