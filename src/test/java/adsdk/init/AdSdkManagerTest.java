package adsdk.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ad.config.model.AdConfigBean;
import ad.dispatch.AdDispatcher;
import ad.dispatch.ConfigPrefs;
import ads.base.core.api.InitCallback;
import ads.base.core.api.SdkInitConfig;
import backend.LocalBackend;

/** Ad-SDK bootstrap against the local backend, the GroMore start and the one-time KS trigger. */
@RunWith(RobolectricTestRunner.class)
public class AdSdkManagerTest {

    final List<String> results = new ArrayList<>();
    final Application app = ApplicationProvider.getApplicationContext();
    AdSdkManager manager;

    @Before
    public void setUp() throws Exception {
        LocalBackend.start(0);
        AdSdkManager.instance = null;
        manager = AdSdkManager.getInstance();
        MMKV.initialize(app);
        MMKV.defaultMMKV().encode("has_ks_ad_clicked", false);
        MMKV.defaultMMKV().encode("QFQ_AD_INFO_367", "");
    }

    @After
    public void tearDown() {
        AdSdkManager.instance = null;
        LocalBackend.stop();
    }

    InitCallback recorder() {
        return new InitCallback() {
            public void onSuccess() {
                results.add("ok");
            }

            public void onFailure(String errorMsg) {
                results.add("fail " + errorMsg);
            }
        };
    }

    @Test
    public void initFetchesConfigStoresItAndCallsBackOnce() throws Exception {
        SdkInitConfig config = new SdkInitConfig.Builder().setAppId("ak1").setAppName("game").setChannel("ch").build();
        manager.init(app, config, recorder());
        waitFor(() -> !results.isEmpty());
        assertEquals(List.of("ok"), results);
        assertEquals(1, manager.getAdConfig().getAdTurn());
        assertTrue(MMKV.defaultMMKV().decodeString("QFQ_AD_INFO_367").contains("\"adTurn\":1"));
        assertEquals(1, ConfigPrefs.getConfigInt(app, "qfq_ad_turn", 0));
        assertEquals(1, MMKV.defaultMMKV().decodeInt("dd"));
        manager.notifyListeners(false, "again");
        assertEquals(1, results.size());

        // Config refresh every 30 min replaces the stored copy.
        MMKV.defaultMMKV().encode("QFQ_AD_INFO_367", "old");
        ShadowLooper.idleMainLooper(30, TimeUnit.MINUTES);
        waitFor(() -> !"old".equals(MMKV.defaultMMKV().decodeString("QFQ_AD_INFO_367")));
        assertTrue(MMKV.defaultMMKV().decodeString("QFQ_AD_INFO_367").contains("\"adTurn\":1"));
    }

    @Test
    public void onAVivoDeviceTheSetUpReadsTheVivoAdConfig() throws Exception {
        ShadowBuild.setManufacturer("vivo");
        manager.init(app, new SdkInitConfig.Builder().setAppId("ak1").setAppName("game").build(), recorder());
        waitFor(() -> !results.isEmpty());
        assertEquals("vivo YOUR_REWARD_POSITION_ID", AdDispatcher.loadAd("any", 4).getChannel() + " " + AdDispatcher.loadAd("any", 4).getAdId());
    }

    @Test
    public void startUpSetsTheX5KernelUpBeforeTheAdSdk() throws Exception {
        QbSdk.initTbsSettings(new HashMap<>());
        QbSdk.getSettings().clear();
        ads.base.core.api.AdManager.init(app, new SdkInitConfig.Builder().setAppId("ak1").setAppName("game").build(), recorder());
        assertEquals(true, QbSdk.getSettings().get("use_speedy_classloader"));
        waitFor(() -> !results.isEmpty());
        assertEquals(List.of("ok"), results);
    }

    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void groMorePlatformReportsSuccessWhenItsConfigLoads() {
        manager.application = app;
        manager.sdkConfig = new SdkInitConfig.Builder().setAppName("game").build();
        manager.adConfig = new Gson().fromJson("{\"model\":{\"platform\":[{\"channel\":\"csj_un\",\"id\":\"gm1\"}]}}",
                AdConfigBean.class).getModel();
        AdSdkInitializer.initialized = false;
        manager.addListener(recorder());
        manager.initAdPlatforms();
        assertEquals(0, results.size());
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("ok"), results);
        assertTrue(AdSdkInitializer.initialized);
    }

    @Test
    public void directPlatformsWithoutCsjStillReportSuccess() {
        manager.application = app;
        manager.sdkConfig = new SdkInitConfig.Builder().setAppName("game").build();
        manager.adConfig = new Gson().fromJson("{\"model\":{\"platform\":[{\"channel\":\"gdt\",\"id\":\"g1\"}]}}",
                AdConfigBean.class).getModel();
        manager.addListener(recorder());
        manager.initAdPlatforms();
        assertEquals(List.of("ok"), results);
    }

    @Test
    public void ksOceanTriggerFiresOncePerInstall() {
        manager.adConfig = new Gson().fromJson("{\"model\":{\"platform_str\":\"ocean\",\"dimension\":{\"adPlatformPosition\":\"0\"}}}",
                AdConfigBean.class).getModel();
        manager.registerKsCallback(() -> results.add("ks"));
        manager.onAdTriggered("csj", 4);
        assertEquals(0, results.size());
        manager.onAdTriggered("ks", 4);
        manager.onAdTriggered("ks", 4);
        assertEquals(List.of("ks"), results);
        manager.registerKsCallback(() -> results.add("late"));
        assertEquals(List.of("ks", "late"), results);
    }
}
