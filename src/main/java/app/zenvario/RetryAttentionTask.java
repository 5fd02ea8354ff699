package app.zenvario;

/**
 * Tries the time-limit notice again; the manager re-posts it while the game is in the background.
 */
public class RetryAttentionTask implements Runnable {
    public final ZenvaRioManager manager;

    public RetryAttentionTask(ZenvaRioManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.showZenvaRioAttention();
    }
}
