package app.ui.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.callback4.ActivityHost;
import app.jsbridge.WebJsBridge;
import app.mobile.client.R;

import java.lang.reflect.Proxy;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** JS showLoading/hideLoading: a tip over the page that swallows touches and goes after 6 s. */
@RunWith(RobolectricTestRunner.class)
public class TipOverlayTest {

    /** The page; the bridge holds it only weakly, so the test keeps it. */
    static ActivityHost host;

    /** A web page as the bridge sees it. */
    static WebJsBridge bridgeOn(Activity activity) {
        activity.setContentView(new FrameLayout(activity));
        host = (ActivityHost) Proxy.newProxyInstance(ActivityHost.class.getClassLoader(),
                new Class<?>[] {ActivityHost.class},
                (proxy, method, args) -> method.getName().equals("getActivity2") ? activity : null);
        return new WebJsBridge(host);
    }

    @After
    public void forget() {
        TipOverlay.instance = null;
        host = null;
    }

    @Test
    public void showsTheTipUntilHiddenOrSixSecondsPass() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebJsBridge bridge = bridgeOn(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);

        bridge.showLoading("加载中", "false");
        shadowOf(Looper.getMainLooper()).idle();
        View tip = content.getChildAt(1);
        assertEquals("加载中", ((TextView) tip.findViewById(R.id.tip)).getText().toString());
        long now = SystemClock.uptimeMillis();
        assertTrue(tip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        bridge.hideLoading();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, content.getChildCount());

        bridge.showLoading("再等等", "false");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5900));
        assertEquals(2, content.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void aNewTipGetsItsOwnSixSeconds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebJsBridge bridge = bridgeOn(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);

        bridge.showLoading("加载中", "false");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        bridge.showLoading("再等等", "false");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(2, content.getChildCount());
    }
}
