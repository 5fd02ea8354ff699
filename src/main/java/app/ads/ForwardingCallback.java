/*
 * Bridges a LoadCallback to a RewardPage.ResultListener. The response's success flag and string
 * reach onResult unchanged. Start and failure are reported to AdLoadHelper, with this callback as
 * the source.
 */
package app.ads;

import app.ads.listener.AdLoadHelper;
import app.ads.listener.LoadCallback;
import game.coin.ui.page.RewardPage;

public final class ForwardingCallback implements LoadCallback {
    public final RewardPage.ResultListener listener;

    public ForwardingCallback(RewardPage.ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onResponse(boolean success, String s) {
        listener.onResult(success, s);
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
