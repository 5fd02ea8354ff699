package app.update.impl;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.update.UpdateDialogProvider;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The update check against the backend: with no newer APK no dialog shows, and an asked-for check says so. */
@RunWith(RobolectricTestRunner.class)
public class DefaultUpdateDialogTest {

    @After
    public void stopBackend() {
        backend.LocalBackend.stop();
    }

    @Test
    public void upToDateCheckShowsNoDialogAndTellsOnlyWhenAsked() throws Exception {
        backend.LocalBackend.start(0);
        adsdk.init.AdSdkManager.getInstance().application = ApplicationProvider.getApplicationContext();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        UpdateDialogProvider.getInstance().checkUpdate(host, false);
        UpdateDialogProvider.getInstance().checkUpdate(host, true);
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("当前已是最新版本"));
        assertTrue(ShadowToast.shownToastCount() == 1);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
