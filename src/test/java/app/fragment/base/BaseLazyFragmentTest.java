package app.fragment.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;

import androidx.fragment.app.FragmentActivity;

import app.util.DisplayUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Top padding and the first pending task, run 300 ms after the page is seen. */
@RunWith(RobolectricTestRunner.class)
public class BaseLazyFragmentTest {

    public static class Page extends BaseLazyFragment {
        int runs;

        @Override
        public int getContentLayoutId() {
            return app.mobile.client.R.layout.qfq_view_loading;
        }

        @Override
        public void onCreateView(Bundle savedInstanceState) {
            pendingTasks.add(() -> runs++);
        }
    }

    @Test
    public void padsTheTopAndRunsTheTaskOnlyWhileVisible() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Page page = new Page();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertEquals(DisplayUtils.getTopInset(activity), page.contentView.getPaddingTop());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        activity.getSupportFragmentManager().beginTransaction().hide(page).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(0, page.runs);

        long shown = SystemClock.uptimeMillis();
        activity.getSupportFragmentManager().beginTransaction().show(page).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(shown + 299 - SystemClock.uptimeMillis()));
        assertEquals(0, page.runs);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, page.runs);
    }

    @Test
    public void runsEveryPendingTaskInTurn() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Page page = new Page();
        page.pendingTasks.add(() -> page.runs += 10);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(11, page.runs);
    }
}
