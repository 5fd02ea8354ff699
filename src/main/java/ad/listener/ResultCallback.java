package ad.listener;

/**
 * One-shot String result (the popup button that was chosen).
 */
public interface ResultCallback extends base.app.core.listener.ResultCallback {
}
