package app.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import app.statusbar.StatusBarManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Top inset and dp to px, with the notch provider the Application sets. */
@RunWith(RobolectricTestRunner.class)
public class DisplayUtilsTest {

    @After
    public void forgetScreen() {
        StatusBarManager.instance = null;
        app.statusbar.util.DisplayUtils.statusBarHeight = -1;
        DisplayUtils.statusBarHeightCache = -1;
    }

    @Test
    public void topInsetIsTheStatusBarOrTheNotchPlusFiveDp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(DisplayUtils.getStatusBarHeight(activity), DisplayUtils.getTopInset(activity));

        int notch = DisplayUtils.dpToPx(activity, 40);
        app.statusbar.util.DisplayUtils.statusBarHeight = notch;
        assertEquals(notch + DisplayUtils.dpToPx(activity, 5), DisplayUtils.getTopInset(activity));
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void dpRoundsToTheNearestPixel() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        assertEquals(8, DisplayUtils.dpToPx(activity, 5));
        assertEquals(0, DisplayUtils.dpToPx(null, 5));
    }
}
