/*
 * Base for overlays that inflate one loading layout into an activity's view group. The parent and
 * activity are held weakly so the overlay does not keep them alive. Subclasses show the overlay in
 * updateState and can post a delayed dismissTask on the scheduler.
 */
package app.ui.overlay;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import g.a.a.a.ads.TaskScheduler;

import java.lang.ref.WeakReference;

import app.mobile.client.R;

/**
 * Base for views laid over an activity's content
 */

public abstract class BaseOverlay {
    public View overlayView;
    public WeakReference<ViewGroup> parent = null;
    public WeakReference<Activity> activity = null;
    public TaskScheduler scheduler;
    public Runnable dismissTask;

    public BaseOverlay() {
        scheduler = new TaskScheduler();
    }

    /**
     * 通过此处 Attach 一个 Activity 的布局
     */
    public void attachTo(ViewGroup parent) {
        this.parent = new WeakReference<>(parent);
        // The parent's context must be an Activity, or this cast throws.
        activity = new WeakReference<>((Activity) this.parent.get().getContext());
        // The layout is inflated only once per overlay, so later attaches reuse the same view.
        if (overlayView == null) {
            overlayView = LayoutInflater.from(this.parent.get().getContext()).inflate(R.layout.qfq_view_loading, null);
        }
    }

    public abstract void updateState(int status);
}
