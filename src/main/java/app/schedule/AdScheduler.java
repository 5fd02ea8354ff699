package app.schedule;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.lang.ref.WeakReference;

/**
 * Per-activity loading overlay shown while an ad loads; providers dismiss it on show, close or error.
 */
public class AdScheduler {
    private static final AdScheduler instance = new AdScheduler();

    public static AdScheduler getInstance() {
        return instance;
    }

    public Task attach(Activity activity) {
        Task task = new Task(activity);
        task.start();
        return task;
    }

    public static class Task {
        private final WeakReference<Activity> activityRef;
        private View overlay;
        private boolean dismissed;

        Task(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        public void start() {
            Activity activity = activityRef.get();
            if (dismissed || overlay != null || activity == null || activity.isFinishing()) {
                return;
            }
            ViewGroup content = activity.findViewById(android.R.id.content);
            if (content == null) {
                return;
            }
            ProgressBar bar = new ProgressBar(activity);
            content.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            overlay = bar;
        }

        public void cancel() {
            if (overlay != null && overlay.getParent() instanceof ViewGroup) {
                ((ViewGroup) overlay.getParent()).removeView(overlay);
            }
            overlay = null;
        }

        public void dismiss() {
            dismissed = true;
            cancel();
        }

        public void b() {
            dismiss();
        }
    }
}
