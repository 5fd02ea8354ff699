package module.pub.antiaddiction.ui.zenvario;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.KeyEvent;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 38: the play-timeout notice cannot be closed, and only one is launched while it shows. */
@RunWith(RobolectricTestRunner.class)
public class ZenvaRioTimeoutTipsActivityTest {

    @Test
    public void noticeCannotBeClosedAndIsNotStackedTwice() {
        vch.qqf.common.utils.QfqFunctionUtil.lastRuns.clear();
        Application app = ApplicationProvider.getApplicationContext();
        ActivityController<ZenvaRioTimeoutTipsActivity> controller =
                Robolectric.buildActivity(ZenvaRioTimeoutTipsActivity.class).setup();
        ZenvaRioTimeoutTipsActivity notice = controller.get();
        notice.onBackPressed();
        assertTrue(notice.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(notice.isFinishing());

        ZenvaRioTimeoutTipsActivity.launch(app);
        assertNull(shadowOf(app).getNextStartedActivity());
        controller.destroy();
        ZenvaRioTimeoutTipsActivity.launch(app);
        assertTrue(shadowOf(app).getNextStartedActivity() != null);
    }
}
