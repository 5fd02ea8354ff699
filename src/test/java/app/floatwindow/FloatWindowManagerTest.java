package app.floatwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import zenvaren.wtdhwnnadn7.oyhfcs8.login.LoginManager;

/** Feedback button: once a KS ad was clicked and login reports, it sits on every screen but the feedback page. */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowManagerTest {

    @After
    public void forget() {
        MMKV.defaultMMKV().encode("has_ks_ad_clicked", false);
        FloatWindowManager.instance = null;
    }

    @Test
    public void theApplicationRegistersTheButtonAndLoginShowsIt() {
        // The Application has registered the shared manager at start; a KS ad was clicked before.
        MMKV.initialize(ApplicationProvider.getApplicationContext());
        MMKV.defaultMMKV().encode("has_ks_ad_clicked", true);
        adsdk.init.AdSdkManager.getInstance().application = ApplicationProvider.getApplicationContext();
        LoginManager.getInstance().notifySdkInitResult(true, "");
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(screen.findViewById(android.R.id.content), FloatWindowManager.getInstance().floatView.getParent());
    }

    @Test
    public void followsTheScreensExceptTheFeedbackPage() {
        MMKV.initialize(ApplicationProvider.getApplicationContext());
        MMKV.defaultMMKV().encode("has_ks_ad_clicked", true);
        FloatWindowManager manager = new FloatWindowManager();
        manager.register(ApplicationProvider.<Application>getApplicationContext());
        new FloatWindowListener(manager).onStatus(true);

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        FrameLayout content = first.get().findViewById(android.R.id.content);
        assertEquals(content, manager.floatView.getParent());
        assertEquals(Gravity.END | Gravity.CENTER_VERTICAL,
                ((FrameLayout.LayoutParams) manager.floatView.getLayoutParams()).gravity);

        first.pause().stop();
        Intent feedback = new Intent().putExtra("ext_webView_from_url", "https://h5.example/page/help/feedbacklist");
        Robolectric.buildActivity(Activity.class, feedback).setup();
        assertNull(manager.floatView.getParent());

        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(next.findViewById(android.R.id.content), manager.floatView.getParent());
    }
}
