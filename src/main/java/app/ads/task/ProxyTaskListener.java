/*
 * Wraps a WithdrawFailureDialog as a TaskHelper.TaskCallback; it overrides no methods and only
 * keeps the reference.
 */
package app.ads.task;

import feature.coin.sdk.task.TaskHelper;
import app.modules.pub.ui.newcomer.WithdrawFailureDialog;

public final class ProxyTaskListener implements TaskHelper.TaskCallback {
    public final WithdrawFailureDialog target;

    public ProxyTaskListener(WithdrawFailureDialog target) {
        this.target = target;
    }
}
