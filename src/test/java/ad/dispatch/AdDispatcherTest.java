package ad.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ad.config.model.AdConfigBean;
import ad.config.model.AdRecord;
import ad.config.model.AdSlotConfig;
import adsdk.init.AdSdkManager;

/** Picking the ad record for a slot, code rotation and the daily counters. */
@RunWith(RobolectricTestRunner.class)
public class AdDispatcherTest {

    @Before
    public void setUp() {
        MMKV.initialize(ApplicationProvider.getApplicationContext());
        for (String key : new String[]{"opr_csj4", "opr_top_un4", "type4", "video_count_4", "QFQ_AD_INDEX_TIME"}) {
            AdCounterStore.writeInt(key, 0);
        }
        MMKV.defaultMMKV().encode("QFQ_AD_INDEX_TIME", 0L);
    }

    @After
    public void tearDown() {
        AdSdkManager.getInstance().adConfig = null;
        AdSdkManager.getInstance().vivoConfig = null;
    }

    static void config(String model) {
        AdSdkManager.getInstance().adConfig =
                new Gson().fromJson("{\"status\":0,\"model\":" + model + "}", AdConfigBean.class).getModel();
    }

    static final String PLATFORMS = "\"platform\":[{\"channel\":\"backup\",\"reward\":\"b1,b2\"},"
            + "{\"channel\":\"csj\",\"id\":\"9\",\"reward\":\"c1,c2,c3\",\"rewardRenderType\":2}]";

    @Test
    public void vivoThenSwitchToThenPositionThenPriority() {
        config("{\"switchTo\":0,\"position\":[{\"code\":\"pos\",\"type\":4,\"top_unEnable\":1,\"top_un\":\"t1\","
                + "\"boardName\":\"board\"}],\"priority\":[{\"type\":4,\"newPriority\":[2]}]," + PLATFORMS + "}");
        AdRecord ad = AdDispatcher.loadAd("pos", 4);
        assertEquals("top_un t1 board", ad.getChannel() + " " + ad.getAdId() + " " + ad.getAdModuleName());

        // No position: the priority list takes csj (type 2) first, its code rotated by opr_csj4.
        AdCounterStore.writeInt("opr_csj4", 1);
        ad = AdDispatcher.loadAd("other", 4);
        assertEquals("csj c2 2", ad.getChannel() + " " + ad.getAdId() + " " + ad.getRenderType());
        assertEquals(1, AdCounterStore.readInt("type4"));

        AdSdkManager.getInstance().adConfig.setSwitchTo(1);
        ad = AdDispatcher.loadAd("pos", 4);
        assertEquals("top_un b1 switchTo", ad.getChannel() + " " + ad.getAdId() + " " + ad.getSource());
        // The backup platform has no splash code, so switchTo passes on to the position.
        assertEquals("top_un t1", describe(AdDispatcher.loadAd("pos", 1)));

        AdSlotConfig vivo = new AdSlotConfig();
        vivo.setReward("v4");
        AdSdkManager.getInstance().vivoConfig = vivo;
        ad = AdDispatcher.loadAd("pos", 4);
        assertEquals("vivo v4", ad.getChannel() + " " + ad.getAdId());
        assertNull(AdDispatcher.buildVivoAd(0));
    }

    @Test
    public void codesRotateAndStickToTheLast() {
        AdCounterStore.writeInt("opr_csj4", 7);
        assertEquals("c", AdDispatcher.pickAdCode("csj", "a,b,c", 4));
        AdCounterStore.writeInt("opr_csj4", -2);
        assertEquals("a", AdDispatcher.pickAdCode("csj", "a,b,c", 4));
        assertEquals("only", AdDispatcher.pickAdCode("csj", "only", 4));
        assertNull(AdDispatcher.pickAdCode("csj", " ", 4));
    }

    @Test
    public void eachPickMovesTheRotationOn() {
        config("{\"position\":[{\"code\":\"pos\",\"type\":4,\"csj\":\"a,b\",\"priority2020\":{\"csj\":10}}]}");
        assertEquals("a b a", AdDispatcher.loadAd("pos", 4).getAdId() + " " + AdDispatcher.loadAd("pos", 4).getAdId()
                + " " + AdDispatcher.loadAd("pos", 4).getAdId());
    }

    @Test
    public void channelWeightsKeepOnlyPositiveOnesElseAllEqual() {
        config("{\"priority\":[{\"type\":0,\"csj\":3,\"gdt\":0,\"ks\":-1},{\"type\":1,\"csj\":0,\"ks\":-1}]}");
        AdConfigBean.PriorityBean weighted = AdDispatcher.findPriorityByType(AdSdkManager.getInstance().getAdConfig().getPriority(), 0);
        assertEquals("{csj=3}", AdDispatcher.buildChannelWeights(weighted).toString());
        AdConfigBean.PriorityBean flat = AdDispatcher.findPriorityByType(AdSdkManager.getInstance().getAdConfig().getPriority(), 1);
        assertEquals(6, AdDispatcher.buildChannelWeights(flat).size());
        assertEquals("10", AdDispatcher.buildChannelWeights(flat).get("csj"));
    }

    @Test
    public void unPositionsAndChannelLookups() {
        config("{\"position\":[{\"code\":\"feed\",\"type\":0,\"csj_unEnable\":1,\"csj_un\":\"u1\","
                + "\"originalities\":{\"csj\":100,\"csjStyle\":3}}]," + PLATFORMS + "}");
        assertEquals("csj_un u1", describe(AdDispatcher.loadAd("feed", 0)));
        assertEquals("csj_un u1", describe(AdDispatcher.loadCsjUnAd("feed", 0)));
        assertNull(AdDispatcher.loadCsjUnAd("feed", 4));
        assertEquals(3, AdDispatcher.getOriginalityStyle("feed", "csj"));
        assertEquals(0, AdDispatcher.getOriginalityStyle("feed", "gdt"));
        assertEquals("9", AdDispatcher.getPlatformId("csj"));
        assertEquals("csj", AdDispatcher.pickRandomChannel("backup"));
        assertNull(AdDispatcher.pickRandomChannel("csj"));
    }

    static String describe(AdRecord ad) {
        return ad.getChannel() + " " + ad.getAdId();
    }

    @Test
    public void videoCountsAreZeroedOncePerDay() {
        AdDispatcher.incrementVideoCount(4);
        AdDispatcher.incrementVideoCount(4);
        AdDispatcher.incrementVideoCount(0);
        assertEquals(2, AdDispatcher.getVideoCount(4));
        assertEquals(-1, AdDispatcher.getVideoCount(0));

        AdCounterStore.resetAdCounters(null);
        assertEquals(2, AdDispatcher.getVideoCount(4));
        config("{}");
        AdCounterStore.resetAdCounters(AdSdkManager.getInstance().getAdConfig());
        assertEquals(0, AdDispatcher.getVideoCount(4));
        AdDispatcher.incrementVideoCount(4);
        AdCounterStore.resetAdCounters(AdSdkManager.getInstance().getAdConfig());
        assertEquals(1, AdDispatcher.getVideoCount(4));
        assertEquals(AdCounterStore.getNextDayTimestamp(), MMKV.defaultMMKV().decodeLong("QFQ_AD_INDEX_TIME"));
    }
}
