package app.ads.core.loader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.reward.sdk.R;

import androidx.activity.ComponentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ad.config.model.AdConfigBean;
import ad.listener.AdButtonConfig;
import reward.popup.PackRewardActivity;
import ad.dispatch.AdCounterStore;
import ad.dispatch.AdDispatcher;
import ad.listener.AdEventListener;
import ad.pull.dialog.AdLaunchActivity;
import ad.pull.dialog.PullVideoDialogActivity;
import app.ads.model.AdDetailInfo;
import ad.listener.FeedCallback;
import app.ads.sdk.core.InteractionAd;
import vch.qqf.common.loader.QfqAdLoader;
import ad.listener.RewardAdListener;
import adsdk.init.AdSdkManager;
import backend.LocalBackend;

/** The static ad facade, run through the dispatcher, the loader factory and the providers on the SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AdLoadHelperTest {

    final List<String> events = new ArrayList<>();
    Activity activity;
    FrameLayout container;

    @Before
    public void setUp() throws Exception {
        LocalBackend.start(0);
        AdSdkManager.getInstance().application = ApplicationProvider.getApplicationContext();
        MMKV.initialize(ApplicationProvider.getApplicationContext());
        AdCounterStore.writeInt("video_count_4", 0);
        AdCounterStore.writeInt("video_count_5", 0);
        AdSdkManager.getInstance().adConfig = new Gson().fromJson("{\"model\":{\"adTurn\":1,\"isForceWaterfall\":1,\"position\":["
                + "{\"code\":\"rv\",\"type\":4,\"csj_unEnable\":1,\"csj_un\":\"gm_reward\"},"
                + "{\"code\":\"fs\",\"type\":5,\"csj_unEnable\":1,\"csj_un\":\"gm_full\"},"
                + "{\"code\":\"sp\",\"type\":1,\"csj_unEnable\":1,\"csj_un\":\"gm_splash\"},"
                + "{\"code\":\"fd\",\"type\":0,\"csj_unEnable\":1,\"csj_un\":\"gm_feed\"},"
                + "{\"code\":\"it\",\"type\":3,\"csj_unEnable\":1,\"csj_un\":\"gm_inter\"},"
                + "{\"code\":\"nf\",\"type\":0,\"csj_unEnable\":1,\"csj_un\":\"gm_native\"},"
                + "{\"code\":\"blank\",\"type\":4,\"csj_unEnable\":1,\"csj_un\":\"\"}]}}", AdConfigBean.class).getModel();
        GMMediationAdSdk.initialize(ApplicationProvider.getApplicationContext(), null);
        ShadowLooper.idleMainLooper();
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).create();
        activity = host.get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        host.start().resume().visible();
        // Robolectric's window starts hidden from the app; a device shows it once resumed.
        activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    @After
    public void tearDown() {
        LocalBackend.stop();
        AdSdkManager.getInstance().adConfig = null;
    }

    class Recorder implements AdEventListener, RewardAdListener {
        @Override
        public void onVideoShow() {
            events.add("show");
        }

        @Override
        public void onRewardGranted() {
            events.add("reward");
        }

        @Override
        public void onResponse(boolean success, String msg) {
            events.add(success + " " + msg);
        }
    }

    /** Runs the stand-in's full-screen ad screen that the provider started; closes it after waitMs. */
    void playShownAd(long waitMs) {
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ActivityController<Stub_Standard_Portrait_Activity> screen =
                Robolectric.buildActivity(Stub_Standard_Portrait_Activity.class, intent).setup();
        ShadowLooper.idleMainLooper(waitMs, java.util.concurrent.TimeUnit.MILLISECONDS);
        screen.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void rewardedVideoShowsThenAnswersOnClose() {
        AdLoadHelper.loadRewardedVideoByCode(activity, "rv", new Recorder());
        playShownAd(3500);
        assertEquals(List.of("show", "true gm_reward"), events);
        assertEquals(1, AdDispatcher.getVideoCount(4));
    }

    @Test
    public void skippedRewardedVideoGrantsOnSkip() {
        AdLoadHelper.loadRewardedVideoByCode(activity, "rv", new Recorder());
        playShownAd(500);
        assertEquals(List.of("show", "reward", "true gm_reward"), events);
    }

    @Test
    public void fullScreenVideoByType() {
        AdLoadHelper.loadVideoAd(activity, 5, "fs", new Recorder());
        playShownAd(3500);
        assertEquals(List.of("show", "true gm_full"), events);
        assertEquals(1, AdDispatcher.getVideoCount(5));
    }

    @Test
    public void noLoaderOrNoAdIdAnswersFalse() {
        AdLoadHelper.loadRewardedVideoByCode(activity, "blank", new Recorder());
        AdLoadHelper.loadRewardedVideo(null, null, new Recorder());
        AdSdkManager.getInstance().adConfig.setAdTurn(0);
        AdLoadHelper.loadVideoAd(activity, 5, "fs", new Recorder());
        assertEquals(List.of("false null", "false null", "false null"), events);
    }

    @Test
    public void splashShowsInTheContainerAndClosesAfterItsTime() {
        AdLoadHelper.loadSplashAd(activity, container, "sp", new QfqAdLoader.QfqSplashGoCallback() {
            public void onError() {
                events.add("error");
            }

            public void onClick() {
                events.add("click");
            }

            public void onClose() {
                events.add("close");
            }
        });
        ShadowLooper.idleMainLooper();
        assertEquals(1, container.getChildCount());
        container.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(List.of("click", "close"), events);
    }

    @Test
    public void feedShowsInTheContainer() {
        AdLoadHelper.loadFeedAd(activity, container, "fd", new FeedCallback() {
            public void onAdShow() {
                events.add("show");
            }

            public void onError(int code, String msg) {
                events.add("error " + code);
            }
        });
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("show"), events);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void interstitialShowsThenDismisses() {
        AdLoadHelper.loadInteractionAdWithListener(activity, 0, "it", false, new InteractionAd.InteractionAdListener() {
            public void onAdShow() {
                events.add("show");
            }

            public void onAdClicked() {
                events.add("click");
            }

            public void onError(int code, String msg) {
                events.add("error " + code);
            }

            public void onDismiss() {
                events.add("dismiss");
            }
        });
        playShownAd(3500);
        assertEquals(List.of("show", "dismiss"), events);
        AdLoadHelper.loadInteractionAdWithListener(activity, 0, "none", false, new InteractionAd.InteractionAdListener() {
            public void onAdShow() {
            }

            public void onAdClicked() {
            }

            public void onError(int code, String msg) {
                events.add("error " + code);
            }

            public void onDismiss() {
            }
        });
        assertEquals("error 404", events.get(2));
    }

    @Test
    public void pullDialogThenRewardVideoAfterItsTime() {
        AdLoadHelper.loadVideoDialog(activity, 1, 4, "rv", "看视频", 100, "金币", null, null, new Recorder());
        Intent dialog = shadowOf(activity).getNextStartedActivity();
        assertEquals(PullVideoDialogActivity.class.getName(), dialog.getComponent().getClassName());
        assertEquals(100, ((AdDetailInfo) dialog.getSerializableExtra("ext_pull_video_dialog_model")).textInfo.number);
        ShadowLooper.idleMainLooper(2900, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        playShownAd(3500);
        assertEquals(List.of("true null"), events);
        // The dialog itself shows the reward text and closes after the same time.
        PullVideoDialogActivity shown = Robolectric.buildActivity(PullVideoDialogActivity.class, dialog).create().get();
        assertEquals("看视频100金币", ((TextView) shown.findViewById(R.id.qfq_pull_dialog_coin_tv)).getText().toString());
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(true, shown.isFinishing());

        AdLoadHelper.loadVideoDialog(activity, 3, 4, "rv", null, 0, null, null, null, new Recorder());
        assertEquals("false null", events.get(1));
    }

    @Test
    public void interstitialOnItsOwnScreenFinishesOnDismiss() {
        AdLoadHelper.loadInteractionAd(activity, 1, "it", true);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdLaunchActivity.class.getName() + " it", intent.getComponent().getClassName() + " " + intent.getStringExtra("code"));
        ActivityController<AdLaunchActivity> launcher = Robolectric.buildActivity(AdLaunchActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        Intent ad = shadowOf(launcher.get()).getNextStartedActivity();
        ActivityController<Stub_Standard_Portrait_Activity> screen = Robolectric.buildActivity(Stub_Standard_Portrait_Activity.class, ad).setup();
        assertEquals(false, launcher.get().isFinishing());
        screen.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        assertEquals(true, launcher.get().isFinishing());

        intent.putExtra("code", "none");
        assertEquals(true, Robolectric.buildActivity(AdLaunchActivity.class, intent).setup().get().isFinishing());
    }

    @Test
    public void selfRenderNativeFeedIsBoundIntoTheContainer() {
        AdLoadHelper.loadNativeFeedAd(activity, 0, container, true, 0, 0, "nf", new QfqAdLoader.QfqFeedCallback() {
            public void onAdShow() {
                events.add("show");
            }

            public void onAdError(int code, String msg) {
                events.add("error " + code);
            }
        });
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(List.of("show"), events);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void baiduContentFeedFillsTheContainer() {
        QfqAdLoader.QfqCpuAdCallback callback = new QfqAdLoader.QfqCpuAdCallback() {
            public void onAdShow() {
                events.add("show");
            }

            public void onAdError(int code, String msg) {
                events.add("error " + msg);
            }
        };
        AdLoadHelper.loadCpuAdWithCallback(activity, container, "bd_sid", callback);
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(List.of("show"), events);
        assertEquals("CpuAdView", container.getChildAt(0).getClass().getSimpleName());
        AdLoadHelper.loadCpuAdWithCallback(activity, container, "", callback);
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("error appsid is empty", events.get(1));
    }

    @Test
    public void checkinPacketPopupShowsAndItsButtonResultComesBack() {
        // As CheckInPacketActivity builds it after a check-in: its one button is the close button.
        AdButtonConfig config = new AdButtonConfig().setTitle("获得奖励").setRewardCountNumber(30).setAdCode("checkin_multiple_feed")
                .setCoinDesc("30≈0.00元").setVisible(true).setNoCache(true);
        AdLoadHelper.loadPopWindowWithParams(activity, "", config, result -> events.add("result [" + result + "]"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        PackRewardActivity popup = Robolectric.buildActivity(PackRewardActivity.class, intent).setup().get();
        assertEquals("获得奖励", ((TextView) popup.findViewById(R.id.packRewardTv)).getText().toString());
        popup.findViewById(R.id.packRewardCloseIv).performClick();
        assertEquals(List.of("result []"), events);
        assertEquals(true, popup.isFinishing());
    }

    public static class Page extends ComponentActivity {
    }

    public static class Page2 extends ComponentActivity {
    }

    @Test
    public void closingAPageKeepsThePopupOfAPageWhoseNameItBegins() {
        AdButtonConfig config = new AdButtonConfig().setTitle("获得奖励").setRewardCountNumber(30).setAdCode("checkin_multiple_feed")
                .setCoinDesc("30≈0.00元").setVisible(true).setNoCache(true);
        ActivityController<Page> page = Robolectric.buildActivity(Page.class).setup();
        Page2 page2 = Robolectric.buildActivity(Page2.class).setup().get();
        AdLoadHelper.loadPopWindowWithParams(page.get(), "a", config, result -> events.add("page [" + result + "]"));
        AdLoadHelper.loadPopWindowWithParams(page2, "b", config, result -> events.add("page2 [" + result + "]"));
        page.pause().stop().destroy();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        PackRewardActivity popup = Robolectric.buildActivity(PackRewardActivity.class, shadowOf(page2).getNextStartedActivity()).setup().get();
        popup.findViewById(R.id.packRewardCloseIv).performClick();
        assertEquals(List.of("page2 []"), events);
    }
}
