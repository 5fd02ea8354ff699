package union.config;

import java.util.ArrayList;
import java.util.Collection;

public class CallbackNotifier implements Runnable {

    public final UnionConfigManager manager;

    public CallbackNotifier(UnionConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // Runs on the main looper. Taking a snapshot and clearing before the loop makes each
        // registered callback fire once per notify.
        Collection<UnionConfigManager.ConfigCallback> callbacks = UnionConfigManager.getCallbacks(manager);
        ArrayList<UnionConfigManager.ConfigCallback> snapshot;
        synchronized (callbacks) {
            snapshot = new ArrayList<>(callbacks);
            callbacks.clear();
        }
        for (UnionConfigManager.ConfigCallback callback : snapshot) {
            callback.onConfigReady();
        }
    }
}
