/*
 * Shows a text tip over an activity's content view through one shared instance and removes it
 * after six seconds or when dismissed. showTextOnActivity finds the content view on the UI thread,
 * attaches the overlay, sets the text, then calls updateState. updateState blocks touches, adds
 * the overlay again on top and restarts the timeout. Each new tip cancels the previous timer, so
 * only the latest tip's six seconds count.
 */
package app.ui.overlay;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.mobile.client.R;

/**
 * Showing user tips
 */

public class TipOverlay extends BaseOverlay {
    public TextView tipView;

    public static volatile TipOverlay instance;

    /**
     * Double-checked locking on the volatile field makes concurrent first calls create a single
     * instance.
     */
    public static TipOverlay getInstance() {
        if (instance == null) {
            synchronized (TipOverlay.class) {
                if (instance == null) {
                    instance = new TipOverlay();
                }
            }
        }
        return instance;
    }

    @Override
    public void updateState(int status) {
        // swallow touches while the tip is shown
        overlayView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });
        if (parent != null && parent.get() != null) {
            activity.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A view can have only one parent, so it is removed from any earlier one
                    // before it is added, for example when a tip moves to another activity.
                    if (overlayView.getParent() != null) {
                        ((ViewGroup) overlayView.getParent()).removeView(overlayView);
                    }
                    parent.get().addView(overlayView, 1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            });
            // Cancelling the old timeout keeps an earlier tip's timer from cutting the new tip
            // short.
            if (dismissTask != null) {
                scheduler.removeCallbacks(dismissTask);
            }
            scheduler.postDelayed(dismissTask = new Runnable() {
                @Override
                public void run() {
                    TipOverlay.this.dismiss();
                }
            }, 6000L);
        }
    }

    @Override
    public void attachTo(ViewGroup parent) {
        super.attachTo(parent);
        tipView = (TextView) overlayView.findViewById(R.id.tip);
        // The same layout also holds the progress view used by ProgressOverlay; here the tip text
        // view is made visible on every attach.
        tipView.setVisibility(View.VISIBLE);
    }

    public void dismissOnActivity(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Dismisses the shared instance, not necessarily this one; the activity argument
                // only supplies the UI thread.
                TipOverlay.getInstance().dismiss();
            }
        });
    }

    public void showText(ViewGroup parent, String text) {
        attachTo(parent);
        // Appending an empty string turns a null text into the word null instead of passing null.
        tipView.setText(text + "");
    }

    /**
     * Shows the tip on the activity's content view
     */
    public void showTextOnActivity(final Activity activity, final String text) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewGroup contentView = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
                // Returns quietly when the window has no content view.
                if (contentView == null) return;
                TipOverlay.getInstance().showText(contentView, text);
                // This class ignores the status value.
                TipOverlay.getInstance().updateState(1);
            }
        });
    }

    public void dismiss() {
        // Cancels the pending timeout so it does not fire again later and remove a tip shown after
        // this one.
        if (dismissTask != null && scheduler != null) {
            scheduler.removeCallbacks(dismissTask);
        }
        // Does nothing before the first attach, because parent is still null.
        if (parent != null && parent.get() != null) {
            activity.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (overlayView.getParent() != null) {
                        ((ViewGroup) overlayView.getParent()).removeView(overlayView);
                    }
                }
            });
        }
    }
}
