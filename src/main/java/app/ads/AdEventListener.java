/*
 * Adapts ad events for a NewcomerRewardActivity. The ready result goes straight to the activity's
 * onDismissRequested. Show, click, dismiss and error events go to AdEventDispatcher, with this
 * listener passed as the source so the dispatcher can tell which listener fired.
 */
package app.ads;

import app.ads.listener.AdEventDispatcher;
import app.ads.listener.AdListener;
import app.modules.newcomer.activity.NewcomerRewardActivity;

public final class AdEventListener implements AdListener {
    /**
     * The target is stored without a null check, so onReady needs a non-null activity.
     */
    public final NewcomerRewardActivity target;

    public AdEventListener(NewcomerRewardActivity target) {
        this.target = target;
    }

    @Override
    public final void onReady(boolean success) {
        target.onDismissRequested(success);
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
