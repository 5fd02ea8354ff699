/*
 * Repeats tasks on a Handler. Each caller task is wrapped once in a runnable that runs the task
 * and then posts itself again. That wrapper, kept in pendingTasks, is the object that gets posted
 * and removed.
 */
package ad.dispatch;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

public class DelayedRunner {
    /**
     * Maps each caller task to its one wrapper, so scheduling the same task twice reuses it
     * instead of stacking loops; entries are never removed.
     */
    public Map<Runnable, Runnable> pendingTasks = new HashMap<>();

    public Handler handler;

    public DelayedRunner(Handler handler) {
        this.handler = handler;
    }

    // Runs the task repeatedly, re-posting it every delay milliseconds.
    public void schedule(final Runnable task, final long delay, boolean immediately) {
        if (immediately) {
            // The immediate run happens on the caller's thread, before anything is posted.
            task.run();
        }

        Runnable pendingTask = pendingTasks.get(task);
        if (pendingTask == null) {
            pendingTask = new Runnable() {
                @Override
                public void run() {
                    task.run();
                    postDelayed(task, delay);
                }
            };
            pendingTasks.put(task, pendingTask);
        }
        postDelayed(task, delay);
    }

    public final void postDelayed(final Runnable task, final long delay) {
        Runnable pendingTask = pendingTasks.get(task);
        // Removing the earlier post first makes a new schedule call restart the countdown: with
        // delay 1000, rescheduling after 400 ms fires 1000 ms later, not after 600.
        handler.removeCallbacks(pendingTask);
        handler.postDelayed(pendingTask, delay);
    }
}
