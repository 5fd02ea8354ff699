package g.a.a.a.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ad.config.model.AdConfig;
import ad.config.model.AdConfigBean;
import ad.config.model.AdRecord;
import adsdk.init.AdSdkManager;

/** One loader per ad type and channel, none when ads are off or there is no activity. */
@RunWith(RobolectricTestRunner.class)
public class AdLoaderFactoryTest {

    Activity activity;
    final AdConfig slot = new AdConfig.Builder().adCode("code").build();

    @Before
    public void setUp() {
        MMKV.initialize(ApplicationProvider.getApplicationContext());
        AdSdkManager.getInstance().adConfig = new Gson().fromJson("{\"model\":{\"adTurn\":1}}", AdConfigBean.class).getModel();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        AdSdkManager.getInstance().adConfig = null;
    }

    static String name(Object loader) {
        return loader == null ? "null" : loader.getClass().getSimpleName();
    }

    @Test
    public void eachChannelGetsItsProvider() {
        String[] channels = {"csj_un", "top_un", "csj", "vivo", "gdt"};
        StringBuilder got = new StringBuilder();
        for (String channel : channels) {
            AdRecord record = new AdRecord("id1", channel, 0);
            got.append(channel).append(": ")
                    .append(name(AdLoaderFactory.createRewardAd(record, slot, null, activity))).append(' ')
                    .append(name(AdLoaderFactory.createInterstitialAd(record, slot, activity))).append(' ')
                    .append(name(AdLoaderFactory.createFeedAd(slot, record, activity))).append(' ')
                    .append(name(AdLoaderFactory.createSplashAd(record, slot, null, activity))).append('\n');
        }
        assertEquals("csj_un: RewardVideoAd FullVideoAdapter FeedAd SplashAd2\n"
                + "top_un: TopOnRewardAd AnythinkInterstitialAd AnythinkNativeAd TopOnSplashAd\n"
                + "csj: RewardVideoAdapter2 FullScreenVideoAdapter FeedAdLoader SplashAdapter\n"
                + "vivo: RewardVideoAdapter null null SplashAd\n"
                + "gdt: null null null null\n", got.toString());
    }

    @Test
    public void noLoaderWithoutActivityIdOrAdTurn() {
        assertNull(AdLoaderFactory.createRewardAd(new AdRecord("id1", "csj", 0), slot, null, null));
        assertNull(AdLoaderFactory.createRewardAd(new AdRecord("", "csj", 0), slot, null, activity));
        AdSdkManager.getInstance().adConfig.setAdTurn(0);
        assertNull(AdLoaderFactory.createRewardAd(new AdRecord("id1", "csj", 0), slot, null, activity));
        AdSdkManager.getInstance().adConfig = null;
        assertNull(AdLoaderFactory.createFeedAd(slot, new AdRecord("id1", "csj", 0), activity));
    }

    @Test
    public void backupLoadersUseTheBackupPlatformOrTheChannelLookup() {
        AdSdkManager.getInstance().adConfig = new Gson().fromJson("{\"model\":{\"adTurn\":1,\"platform\":["
                + "{\"channel\":\"backup\",\"reward\":\"b4\"},{\"channel\":\"csj\",\"splash\":\"c1\"}]}}",
                AdConfigBean.class).getModel();
        assertEquals("TopOnRewardAd", name(AdLoaderFactory.loadRewardAd(slot, "csj", activity)));
        assertEquals("SplashAdapter", name(AdLoaderFactory.loadSplashAd(slot, "csj", activity)));
        assertNull(AdLoaderFactory.loadInterstitialAd(slot, activity));
    }
}
