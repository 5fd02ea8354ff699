package app.install;

/**
 * Strategy wrapping an SdkInvoker for the service APK; running it runs the invoker.
 */
public class ApkInstaller extends BaseInstaller {
    public final SdkInvoker invoker;

    public ApkInstaller(SdkInvoker invoker) {
        super(invoker.context, "ApkInstaller", 1, invoker.listener);
        this.invoker = invoker;
    }

    @Override
    public void execute() {
        invoker.execute();
    }
}
