package app.ui.overlay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import app.jsbridge.WebJsBridge;
import app.mobile.client.R;
import app.mobile.client.widget.loading.progress.LoadingProgressView;
import app.mobile.client.widget.loading.progress.LoadingProgressView.LoadStatus;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** JS showToastWithType 2/3: an overlay that turns to success or failure after 250 ms. */
@RunWith(RobolectricTestRunner.class)
public class ProgressOverlayTest {

    private static LoadStatus shown(int type) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebJsBridge bridge = TipOverlayTest.bridgeOn(activity);
        bridge.showToastWithType(type, "提现");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(249));
        ViewGroup content = activity.findViewById(android.R.id.content);
        LoadingProgressView progress = content.getChildAt(1).findViewById(R.id.progress);
        assertEquals(LoadStatus.Loading, progress.getStatus());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        return progress.getStatus();
    }

    @Test
    public void type2EndsInSuccessAnd3InFailure() {
        assertEquals(LoadStatus.LoadSuccess, shown(2));
        assertEquals(LoadStatus.LoadFail, shown(3));
    }
}
