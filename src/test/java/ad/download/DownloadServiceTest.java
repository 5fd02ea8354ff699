package ad.download;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.ads.model.PackageDownloadInfo;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** DownloadService: downloads started one after another each finish with their own files. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    private static Intent download(String pkName) {
        // disAutoInstall 1: a finished download is only renamed from .apk.tmp to .apk.
        return new Intent(ApplicationProvider.getApplicationContext(), DownloadService.class)
                .setAction("qufenqian.sdk.ad:action_download")
                .putExtra("download_apk_info", new PackageDownloadInfo(
                        "https://dl.example/" + pkName + ".apk", pkName, "onProgress", "{}", 0, 1));
    }

    @Test
    public void anEarlierDownloadStillFinishesAfterASecondOneStarts() throws Exception {
        ServiceController<DownloadService> controller =
                Robolectric.buildService(DownloadService.class, download("first")).create().startCommand(0, 1);
        DownloadService service = controller.get();
        long first = service.downloadId;
        controller.withIntent(download("second")).startCommand(0, 2);
        assertNotEquals(first, service.downloadId);

        // DownloadManager writes no file under Robolectric, so the finished temp file is made here.
        File dir = service.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        assertTrue(new File(dir, "first.apk.tmp").createNewFile());
        ApplicationProvider.getApplicationContext().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, first));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new File(dir, "first.apk").exists());
    }
}
