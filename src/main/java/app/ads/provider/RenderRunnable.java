/*
 * Runs when a delayed express render is due and passes the show step to ShowRunnable on the
 * Activity's UI thread, so the container is changed on the main thread whichever thread the
 * scheduler uses.
 */
package app.ads.provider;

import android.app.Activity;
import android.view.View;

public class RenderRunnable implements Runnable {

    public final ExpressInteractionListener listener;
    public final View view;

    public RenderRunnable(ExpressInteractionListener expressInteractionListener, View adView) {
        listener = expressInteractionListener;
        view = adView;
    }

    @Override
    public void run() {
        Activity activity = listener.loadListener.loader.getActivity();
        activity.runOnUiThread(new ShowRunnable(this));
    }
}
