/*
 * Routes a load response to a CheckinResultDialog together with the key fixed at construction, so
 * the dialog can tell which request finished. Start and failure go to AdLoadHelper, with this
 * callback as the source.
 */
package app.ads.keyed;

import app.ads.listener.AdLoadHelper;
import app.ads.listener.LoadCallback;
import com.landerex.newcomer.ui.dialog.CheckinResultDialog;

public final class KeyedResponseCallback implements LoadCallback {
    public final CheckinResultDialog target;
    /**
     * The same key is sent on every response; it may be null because the constructor does not
     * check it.
     */
    public final String key;

    public KeyedResponseCallback(CheckinResultDialog target, String key) {
        this.target = target;
        this.key = key;
    }

    @Override
    public final void onResponse(boolean success, String s) {
        target.notifyFinish(key, success, s);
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
