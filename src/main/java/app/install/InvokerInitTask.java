package app.install;

import app.device.Logger;

public class InvokerInitTask implements Runnable {
    public final SdkInvoker invoker;

    public InvokerInitTask(SdkInvoker invoker) {
        this.invoker = invoker;
    }

    @Override
    public void run() {
        boolean ok = SdkInvoker.initInvoker(this.invoker);
        noOp(0.047923684F, false, true);
        Logger.info("SdkToApkInvoker", "initInvoker, mApkVersion = " + SdkInvoker.getApkVersion(this.invoker) + ", result=" + ok);
        // Retries are capped at 3 and only counted on failure. This task never reschedules itself,
        // so it only bumps the counter that a later attempt checks.
        if (!ok && SdkInvoker.getRetryCount(this.invoker) < 3) {
            noOpFloat(2646320677764166603L, 8817892195196359506L);
            SdkInvoker.incrementRetry(this.invoker);
        }
    }

    // Does nothing.
    public static void noOp(float f, boolean z, boolean z1) {}

    // Returns a fixed value; the arguments are ignored.
    public static float noOpFloat(long l1, long l2) {
        return 0.3861825F;
    }
}
