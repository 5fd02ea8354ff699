package app.ui.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import app.update2.UpdateModel;
import base.app.module.download.DownloadService;
import base.app.module.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The update dialog: an optional update closes and downloads; a forced one stays up and downloads once. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {

    private UpdateDialog open(Activity host, int must) {
        UpdateModel model = new UpdateModel();
        model.setApk("http://127.0.0.1:1/app.apk");
        model.setContent("修复问题");
        model.setMust(must);
        UpdateDialog dialog = new UpdateDialog(host, model);
        dialog.show();
        return dialog;
    }

    @Test
    public void optionalUpdateClosesAndHandsTheApkToTheDownloader() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateDialog dialog = open(host, 0);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.negativeButton).getVisibility());
        dialog.findViewById(R.id.positiveButton).performClick();
        assertFalse(dialog.isShowing());
        Intent download = shadowOf(host).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/app.apk", download.getStringExtra("appurl"));
    }

    @Test
    public void optionalUpdateCanBeDeclined() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateDialog dialog = open(host, 0);
        dialog.findViewById(R.id.negativeButton).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(host).getNextStartedService());
    }

    @Test
    public void forcedUpdateHasNoCancelAndDownloadsOnlyOnce() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateDialog dialog = open(host, 1);
        assertEquals(View.GONE, dialog.findViewById(R.id.negativeButton).getVisibility());
        Button positive = dialog.findViewById(R.id.positiveButton);
        positive.performClick();
        assertTrue(dialog.isShowing());
        assertEquals("正在下载更新...", positive.getText().toString());
        assertTrue(shadowOf(host).getNextStartedService() != null);
        positive.performClick();
        assertNull(shadowOf(host).getNextStartedService());
    }

    @Test
    public void updateOpensTheInstallerForTheDownloadedApk() throws Exception {
        String server = backend.LocalBackend.start(0);
        try {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            UpdateModel model = new UpdateModel();
            model.setApk(server + "/app.apk");
            UpdateDialog dialog = new UpdateDialog(host, model);
            dialog.show();
            dialog.findViewById(R.id.positiveButton).performClick();
            Robolectric.buildService(DownloadService.class, shadowOf(host).getNextStartedService()).create().startCommand(0, 1);
            android.app.Application app = androidx.test.core.app.ApplicationProvider.getApplicationContext();
            Intent installer = null;
            for (int i = 0; i < 100 && (installer = shadowOf(app).getNextStartedActivity()) == null; i++) {
                Thread.sleep(50);
            }
            assertEquals(Intent.ACTION_VIEW, installer.getAction());
            assertEquals("application/vnd.android.package-archive", installer.getType());
            assertEquals("content://" + app.getPackageName() + ".qfq.fileprovider/cache/update.apk", installer.getData().toString());
        } finally {
            backend.LocalBackend.stop();
        }
    }
}
