package app.statusbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.remote.AdUtils;
import app.statusbar.util.DisplayUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Notch height and notch check, as the JS bridge and the ad pages read them through AdUtils. */
@RunWith(RobolectricTestRunner.class)
public class StatusBarManagerTest {

    @After
    public void forgetScreen() {
        StatusBarManager.instance = null;
        DisplayUtils.statusBarHeight = -1;
    }

    @Test
    public void aPlainStatusBarIsNoNotchAndATallOneIs() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int plain = activity.getResources().getDimensionPixelSize(
                activity.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        assertEquals(plain, AdUtils.getScreenWidth(activity));
        assertFalse(AdUtils.isFullScreen(activity));

        forgetScreen();
        DisplayUtils.statusBarHeight = DisplayUtils.dpToPx(activity, 40);
        assertTrue(AdUtils.isFullScreen(activity));
        assertEquals(DisplayUtils.dpToPx(activity, 40), AdUtils.getScreenWidth(activity));
    }
}
