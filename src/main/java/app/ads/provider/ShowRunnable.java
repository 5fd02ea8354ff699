/*
 * Performs the deferred show of a rendered express ad on the UI thread. It replaces the
 * container's children with the rendered view, reports the show, notifies the callback and calls
 * sendDelayed, matching the immediate branch of onRenderSuccess.
 */
package app.ads.provider;

public class ShowRunnable implements Runnable {

    public final RenderRunnable renderRunnable;

    public ShowRunnable(RenderRunnable right) {
        renderRunnable = right;
    }

    @Override
    public void run() {
        renderRunnable.listener.loadListener.group.removeAllViews();
        renderRunnable.listener.loadListener.group.addView(renderRunnable.view);
        renderRunnable.listener.loadListener.loader.reportEvent("QFQFeedAd", "onAdShow", "");
        renderRunnable.listener.loadListener.callback.onAdShow();
        renderRunnable.listener.loadListener.loader.sendDelayed(renderRunnable.listener.loadListener.loader.getAdConfig().getChannel(), 0);
    }
}
