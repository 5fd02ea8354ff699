/*
 * Adapts ad events for a NewcomerCheckInActivity. The ready result is passed to the activity's
 * close method. Show, click, dismiss and error events go to AdEventDispatcher, with this forwarder
 * passed as the source.
 */
package app.ads.forward;

import app.ads.listener.AdEventDispatcher;
import app.ads.listener.AdListener;
import app.modules.main.ui.activity.NewcomerCheckInActivity;

public final class AdEventForwarder implements AdListener {
    /**
     * The target is stored without a null check, so onReady needs a non-null activity.
     */
    public final NewcomerCheckInActivity target;

    public AdEventForwarder(NewcomerCheckInActivity target) {
        this.target = target;
    }

    @Override
    public final void onReady(boolean success) {
        target.close(success);
    }
    @Override
    public void onAdShow() {
        AdEventDispatcher.dispatchShow(this);
    }
    @Override
    public void onAdClicked() {
        AdEventDispatcher.dispatchClick(this);
    }
    @Override
    public void onDismiss() {
        AdEventDispatcher.dispatchDismiss(this);
    }
    @Override
    public void onError(int code, String message) {
        AdEventDispatcher.dispatchError(this,code,message);
    }


}
