package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 44: the settings screen shows the app version and closes on back. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void showsTheInstalledVersionAndBackCloses() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        String version = settings.getPackageManager().getPackageInfo(settings.getPackageName(), 0).versionName;
        assertEquals("v" + version, ((TextView) settings.findViewById(app.R.id.tv_version)).getText().toString());
        settings.findViewById(app.R.id.iv_back).performClick();
        assertTrue(settings.isFinishing());
    }
}
