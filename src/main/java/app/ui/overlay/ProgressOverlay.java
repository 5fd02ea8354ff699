/*
 * Lays the loading layout with its progress view over a parent and, 250 ms after updateState,
 * switches the progress view to success or failure. Call attachTo first, because updateState uses
 * the activity, parent and progress view that it sets. The overlay is added right away, while the
 * status change waits for the delay.
 */
package app.ui.overlay;

import android.view.ViewGroup;

import app.mobile.client.widget.loading.progress.LoadingProgressView;

import app.mobile.client.R;

public class ProgressOverlay extends BaseOverlay {

    public LoadingProgressView progressView;

    @Override
    public void attachTo(ViewGroup parent) {
        super.attachTo(parent);
        // The progress view is looked up in the inflated layout, so it exists only after attachTo.
        progressView = (LoadingProgressView) overlayView.findViewById(R.id.progress);
    }

    @Override
    public void updateState(int status) {
        // status 2 marks the progress as loaded, 3 as failed
        scheduler.postDelayed(dismissTask = new Runnable() {
            @Override
            public void run() {
                // Any status other than 2 or 3 does nothing when the delayed task runs.
                switch (status) {
                    case 2:
                        // View changes go through runOnUiThread on the weakly held activity.
                        activity.get().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoadingProgressView.LoadStatus t = progressView.getStatus();
                                // Skips the change if the view is already in that state, so a
                                // repeated status does not replay the success display.
                                if (t != LoadingProgressView.LoadStatus.LoadSuccess) {
                                    progressView.setStatus(LoadingProgressView.LoadStatus.LoadSuccess);
                                    progressView.showSuccess();
                                }
                            }
                        });
                        break;
                    case 3:
                        activity.get().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoadingProgressView.LoadStatus t = progressView.getStatus();
                                if (t != LoadingProgressView.LoadStatus.LoadFail) {
                                    progressView.setStatus(LoadingProgressView.LoadStatus.LoadFail);
                                    progressView.showFailure();
                                }
                            }
                        });
                }
            }
        },
                250);
        // Adds the overlay at index 1, above the parent's first child, and fills the parent.
        if (parent != null && parent.get() != null) {
            activity.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    parent.get().addView(overlayView, 1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            });
        }
    }
}
