/*
 * Callback contract that delivers a TaskConfig through its single method, onResult.
 */
package feature.coin.logic.callback.api;

import app.config2.TaskConfig;

public interface ResultCallback {
    public void onResult(TaskConfig task);
}
