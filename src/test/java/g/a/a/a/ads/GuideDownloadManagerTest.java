package g.a.a.a.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ad.config.model.AdConfigBean;
import adsdk.init.AdSdkManager;
import app.ads.model.PackageDownloadInfo;

/** Promoted apps from the config: the first one neither installed nor downloaded is fetched. */
@RunWith(RobolectricTestRunner.class)
public class GuideDownloadManagerTest {

    final Application app = ApplicationProvider.getApplicationContext();

    @After
    public void tearDown() {
        AdSdkManager.getInstance().adConfig = null;
    }

    static void config(boolean onoff) {
        AdSdkManager.getInstance().adConfig = new Gson().fromJson("{\"model\":{\"adTurn\":1,\"template\":{\"download\":"
                + "{\"onoff\":" + onoff + ",\"list\":[{\"packageName\":\"" + ApplicationProvider.getApplicationContext().getPackageName()
                + "\",\"url\":\"http://dl.example/self.apk\"},{\"packageName\":\"com.promo.b\",\"url\":\"http://dl.example/b.apk\"}]}}}}",
                AdConfigBean.class).getModel();
    }

    @Test
    public void downloadsTheFirstAppNotInstalled() {
        config(true);
        GuideDownloadManager.getInstance().runGuideDownload(app);
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals("qufenqian.sdk.ad:action_download", intent.getAction());
        PackageDownloadInfo info = intent.getParcelableExtra("download_apk_info");
        assertEquals("com.promo.b http://dl.example/b.apk", info.pkName + " " + info.pkUrl);
    }

    @Test
    public void nothingWhenTheSwitchIsOff() {
        config(false);
        GuideDownloadManager.getInstance().runGuideDownload(app);
        AdSdkManager.getInstance().adConfig = null;
        GuideDownloadManager.getInstance().runGuideDownload(app);
        assertNull(shadowOf(app).getNextStartedService());
    }
}
