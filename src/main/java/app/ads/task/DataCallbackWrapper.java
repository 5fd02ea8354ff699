/*
 * Passes a load response's success flag and string to WithdrawDialog.onVideoResult. Start and
 * failure are reported to AdLoadHelper, with this wrapper as the source.
 */
package app.ads.task;

import app.ads.listener.AdLoadHelper;
import app.ads.listener.LoadCallback;
import app.modules.pub.ui.newcomer.WithdrawDialog;

public final class DataCallbackWrapper implements LoadCallback {
    public final WithdrawDialog target;

    public DataCallbackWrapper(WithdrawDialog target) {
        this.target = target;
    }

    @Override
    public final void onResponse(boolean success, String s) {
        target.onVideoResult(success, s);
    }

    @Override
    public void onStart() {
        AdLoadHelper.notifyDone(this);
    }
    @Override
    public void onFailure(String s) {
        AdLoadHelper.notifyFailure(this, s);
    }

}
