package app.modules.newcomer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.feature.newcomer.R;

import java.lang.reflect.Field;
import java.time.Duration;

import ad.config.model.AdConfigBean;
import ad.view.NativeAdView;
import adsdk.init.AdSdkInitializer;
import ads.base.core.api.SdkInitConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.gson.Gson;
import org.robolectric.shadows.ShadowDialog;
import video.ads.model.AdPlacement;
import backend.LocalBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Newcomer gift: claim → spinner → reward video → Home/DoFirst → result screen. */
@RunWith(RobolectricTestRunner.class)
public class NewcomerRewardActivityTest {
    RewardsFixture fx;

    @Before
    public void setUp() throws Exception {
        fx = new RewardsFixture();
    }

    @After
    public void stop() {
        fx.setting.npVideoType = 0;
        fx.setting.isNpCloseBtn = false;
        AdSdkInitializer.initialized = false;
        adsdk.init.AdSdkManager.getInstance().sdkConfig = null;
        fx.close();
    }

    @Test
    public void claimSpinsWatchesTheVideoAndOpensTheResult() throws Exception {
        fx.videoCodes("np_reward");
        NewcomerRewardActivity gift = Robolectric.buildActivity(NewcomerRewardActivity.class).setup().get();
        assertEquals("100", ((TextView) gift.findViewById(R.id.tv_money)).getText().toString());
        gift.findViewById(R.id.ll_countdown).performClick();
        assertEquals("+100.0金币", fx.started(RewardSpinnerActivity.class).getStringExtra("data"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        fx.playVideo();
        Intent result = fx.started(RedPacketNewcomerResultActivity.class);
        assertEquals("100.0", result.getStringExtra("coin"));
        assertEquals("金币", result.getStringExtra("unit"));
        assertTrue(gift.isFinishing());
    }

    @Test
    public void withoutVideoTheRewardIsRequestedAtOnce() throws Exception {
        fx.setting.npVideoType = -1;
        NewcomerRewardActivity gift = Robolectric.buildActivity(NewcomerRewardActivity.class).setup().get();
        gift.findViewById(R.id.ll_countdown).performClick();
        assertEquals("100.0", fx.started(RedPacketNewcomerResultActivity.class).getStringExtra("coin"));
        // Home/DoFirst credits the setting's first reward.
        assertEquals(100, (int) LocalBackend.coins.get(fx.user));
    }

    @Test
    public void underGroMoreTheCloseTapShowsItsInterstitialAndABannerShows() throws Exception {
        // A GroMore config ("csj_un" id): the SDK starts GroMore alone, which starts CSJ underneath.
        Field csj = TTAdSdk.class.getDeclaredField("manager");
        csj.setAccessible(true);
        csj.set(null, null);
        AdSdkInitializer.initialized = false;
        adsdk.init.AdSdkManager manager = adsdk.init.AdSdkManager.getInstance();
        manager.sdkConfig = new SdkInitConfig.Builder().setAppName("game").build();
        manager.adConfig = new Gson().fromJson("{\"model\":{\"adTurn\":1,\"platform\":[{\"channel\":\"csj_un\",\"id\":\"gm1\"}],\"position\":["
                + "{\"code\":\"np_close_newinteraction\",\"type\":3,\"csj\":\"csj_inter\",\"csjRenderType\":1,\"priority2020\":{\"csj\":10}},"
                + "{\"code\":\"web_banner\",\"type\":2,\"csj_unEnable\":1,\"csj_un\":\"gm_banner\"}]}}", AdConfigBean.class).getModel();
        manager.initAdPlatforms();
        shadowOf(Looper.getMainLooper()).idle();

        fx.setting.isNpCloseBtn = true;
        NewcomerRewardActivity gift = Robolectric.buildActivity(NewcomerRewardActivity.class).setup().get();
        gift.findViewById(R.id.iv_close).performClick();
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        AdPlacement placement = new AdPlacement();
        placement.adCode = "web_banner";
        NativeAdView banner = new NativeAdView(fx.home, placement);
        ((FrameLayout) fx.home.findViewById(android.R.id.content)).addView(banner);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, banner.getChildCount());
    }
}
