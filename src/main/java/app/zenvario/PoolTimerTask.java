/*
 * The manager posts this delayed task; when it runs, it sends the real-name status request, which
 * continues the polling cycle.
 */
package app.zenvario;

public class PoolTimerTask implements Runnable {
    public final ZenvaRioManager manager;

    public PoolTimerTask(ZenvaRioManager zenvaRioManager) {
        this.manager = zenvaRioManager;
    }

    @Override
    public void run() {
        ZenvaRioManager.runRealNameRequest(this.manager);
    }
}
