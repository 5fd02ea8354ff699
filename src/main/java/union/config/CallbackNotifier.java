package union.config;

public class CallbackNotifier implements Runnable {

    public final UnionConfigManager manager;

    public CallbackNotifier(UnionConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // Runs on the main looper. Clearing after the loop makes each registered callback fire
        // once per notify.
        for (UnionConfigManager.ConfigCallback callback : UnionConfigManager.getCallbacks(manager)) {
            callback.onConfigReady();
        }
        UnionConfigManager.getCallbacks(manager).clear();
    }
}
