package app.ads.provider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import com.anythink.rewardvideo.api.ATRewardVideoAd;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ad.config.model.AdConfig;
import ad.config.model.AdConfigBean;
import ad.config.model.AdRecord;
import adsdk.init.AdSdkManager;
import ads.base.core.api.SdkInitConfig;
import c.p.e.i.d_2;
import app.ads.sdk.core.AdRequest;
import app.ads.sdk.core.BannerAdApi;
import app.ads.sdk.core.FeedAdApi;
import app.ads.sdk.core.FullScreenAdLoader;
import app.ads.sdk.core.InteractionAd;
import app.ads.sdk.core.SplashAdAdapter;
import backend.LocalBackend;
import g.a.a.a.ads.AdLoaderFactory;

/** Each network's providers on the SDK stand-ins: the ad shows and the callbacks come in the SDK's order. */
@RunWith(RobolectricTestRunner.class)
public class ProvidersTest {

    final List<String> events = new ArrayList<>();
    final AdConfig slot = new AdConfig.Builder().adCode("code").adViewAcceptedSize(1080, 1920).build();
    Activity activity;
    FrameLayout container;

    @Before
    public void setUp() throws Exception {
        LocalBackend.start(0);
        AdSdkManager.getInstance().application = ApplicationProvider.getApplicationContext();
        MMKV.initialize(ApplicationProvider.getApplicationContext());
        AdSdkManager manager = AdSdkManager.getInstance();
        manager.adConfig = new Gson().fromJson("{\"model\":{\"adTurn\":1,\"isForceWaterfall\":1,"
                + "\"platform\":[{\"channel\":\"csj\",\"id\":\"csj1\"}]}}", AdConfigBean.class).getModel();
        manager.sdkConfig = new SdkInitConfig.Builder().setAppName("game").build();
        GMMediationAdSdk.initialize(manager.application, null);
        manager.initCsjSdk();
        manager.initAnyThink(manager.adConfig, "at1", "key1");
        c.p.e.k.e_2.a_2 vivo = new c.p.e.k.e_2.a_2();
        vivo.c("media1");
        d_2.a().b(manager.application, vivo.a(), new c.p.e.i.c_2() {
            public void a() {
            }

            public void b(c.p.e.n.c.b_2 error) {
            }
        });
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).create();
        activity = host.get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        host.start().resume().visible();
        // Robolectric's window starts hidden from the app; a device shows it once resumed.
        activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @After
    public void tearDown() {
        AdSdkManager.getInstance().adConfig = null;
        LocalBackend.stop();
    }

    class Recorder implements AdRequest.AdRequestListener, FullScreenAdLoader.InterstitialCallback,
            FeedAdApi.FeedAdCallback, SplashAdAdapter.SplashCallback, BannerAdApi.BannerAdCallback,
            InteractionAd.InteractionAdListener {
        public void onAdShow(String ecpm) {
            events.add("show");
        }

        public void onAdShow(String source, String ecpm) {
            events.add("show");
        }

        public void onAdShow() {
            events.add("show");
        }

        public void onAdClose(String code) {
            events.add("close");
        }

        public void onAdClose() {
            events.add("close");
        }

        public void onDismiss() {
            events.add("close");
        }

        public void onTimeout() {
            events.add("close");
        }

        public void onSkip() {
            events.add("skip");
        }

        public void onAdVideoBarClick() {
            events.add("click");
        }

        public void onAdClicked() {
            events.add("click");
        }

        public void onSkippedVideo() {
            events.add("skip");
        }

        public void onRewardVerify() {
            events.add("reward");
        }

        public void onError(int code, String message, String errChannel, String placementId) {
            events.add("error " + code + " " + message);
        }

        public void onError(int code, String message, String placementId) {
            events.add("error " + code + " " + message);
        }

        public void onError(int code, String message) {
            events.add("error " + code + " " + message);
        }

        public void onDownloadFinished() {
        }

        public void onDownloadFailed(int code, String message) {
        }

        public void onInstalled() {
        }
    }

    /** Plays the full-screen placeholder that the SDK stand-in started, to its end or a skip. */
    void play(boolean toTheEnd) {
        Intent intent = null;
        // CSJ videos load on VideoAdLoader's worker thread.
        for (int i = 0; i < 100 && intent == null; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            intent = shadowOf(activity).getNextStartedActivity();
            sleep();
        }
        if (intent == null) {
            // CSJ's interstitial is a dialog over the page: the user closes it.
            if (ShadowDialog.getLatestDialog() != null) {
                ShadowDialog.getLatestDialog().dismiss();
                ShadowLooper.idleMainLooper();
            }
            return;
        }
        ActivityController<Stub_Standard_Portrait_Activity> screen =
                Robolectric.buildActivity(Stub_Standard_Portrait_Activity.class, intent).setup();
        ShadowLooper.idleMainLooper(toTheEnd ? 3500 : 500, TimeUnit.MILLISECONDS);
        screen.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
    }

    static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    String drain(String channel) {
        String line = channel + ": " + String.join(", ", events) + "\n";
        events.clear();
        return line;
    }

    @Test
    public void rewardVideoOnEachNetwork() {
        StringBuilder got = new StringBuilder();
        for (String channel : new String[]{"csj_un", "csj", "top_un", "vivo"}) {
            AdLoaderFactory.createRewardAd(new AdRecord("r_" + channel, channel, 0), slot, null, activity).load(new Recorder());
            play(true);
            got.append(drain(channel));
        }
        AdLoaderFactory.createRewardAd(new AdRecord("r_skip", "csj_un", 0), slot, null, activity).load(new Recorder());
        play(false);
        got.append(drain("skip"));
        // TopOn's reward callback is left empty by the provider, so no reward event comes from it.
        assertEquals("csj_un: show, reward, close\ncsj: show, reward, close\ntop_un: show, close\n"
                + "vivo: show, reward, close\nskip: show, skip, close\n", got.toString());
    }

    @Test
    public void fullScreenVideoOnEachNetwork() {
        StringBuilder got = new StringBuilder();
        for (String channel : new String[]{"csj_un", "csj", "top_un"}) {
            AdLoaderFactory.createInterstitialAd(new AdRecord("f_" + channel, channel, 0), slot, activity).load(new Recorder());
            play(true);
            got.append(drain(channel));
        }
        assertEquals("csj_un: show, close\ncsj: show, close\ntop_un: show, close\n", got.toString());
    }

    @Test
    public void interstitialOnEachNetwork() {
        StringBuilder got = new StringBuilder();
        InteractionAd[] ads = {new InterstitialFullAdapter(slot, new AdRecord("i1", "csj_un", 0), activity),
                new InterstitialAd(slot, new AdRecord("i2", "top_un", 0), activity),
                new app.ads.provider.InteractionAd(slot, new AdRecord("i3", "csj", 1), activity)};
        for (InteractionAd ad : ads) {
            ad.show(container, new Recorder());
            play(true);
            got.append(drain(ad.getClass().getSimpleName()));
        }
        assertEquals("InterstitialFullAdapter: show, close\nInterstitialAd: show, close\nInteractionAd: show, close\n", got.toString());
    }

    @Test
    public void splashOnEachNetwork() {
        StringBuilder got = new StringBuilder();
        for (String channel : new String[]{"csj_un", "csj", "top_un", "vivo"}) {
            AdLoaderFactory.createSplashAd(new AdRecord("s_" + channel, channel, 0), slot, null, activity).show(container, new Recorder());
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            got.append(container.getChildCount() > 0 ? "shown " : "empty ");
            ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
            got.append(drain(channel));
            container.removeAllViews();
        }
        assertEquals("shown csj_un: show, close\nshown csj: show, close\nshown top_un: show, close\nshown vivo: show, close\n", got.toString());
    }

    @Test
    public void feedAndBannerOnEachNetwork() {
        StringBuilder got = new StringBuilder();
        for (String channel : new String[]{"csj_un", "csj", "top_un"}) {
            FeedAdApi feed = AdLoaderFactory.createFeedAd(slot, new AdRecord("d_" + channel, channel, 0), activity);
            feed.loadAd(container, new Recorder());
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            got.append(container.getChildCount() > 0 ? "shown " : "empty ");
            got.append(drain(channel));
            container.removeAllViews();
        }
        BannerAdApi[] banners = {new BannerAd(slot, new AdRecord("b1", "csj", 1), activity),
                new BannerAd2(slot, new AdRecord("b2", "csj_un", 0), activity)};
        for (BannerAdApi banner : banners) {
            banner.show(container, new Recorder());
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            got.append(container.getChildCount() > 0 ? "shown " : "empty ");
            got.append(drain(banner.getClass().getSimpleName()));
            container.removeAllViews();
        }
        assertEquals("shown csj_un: show\nshown csj: show\nshown top_un: show\nshown BannerAd: show\nshown BannerAd2: show\n",
                got.toString());
    }

    @Test
    public void dontSkipStripCoversTheRewardScreenWhileItPlays() {
        AdSdkManager.getInstance().adConfig = new Gson().fromJson("{\"model\":{\"adTurn\":1,"
                + "\"template\":{\"showRewardVideoTips\":\"1\"}}}", AdConfigBean.class).getModel();
        AdLoaderFactory.createRewardAd(new AdRecord("r_tips", "csj_un", 0), slot, null, activity).load(new Recorder());
        ShadowLooper.idleMainLooper();
        ActivityController<Stub_Standard_Portrait_Activity> screen = Robolectric.buildActivity(
                Stub_Standard_Portrait_Activity.class, shadowOf(activity).getNextStartedActivity()).setup();
        FrameLayout decor = (FrameLayout) screen.get().getWindow().getDecorView();
        View strip = decor.getChildAt(decor.getChildCount() - 1);
        assertEquals("SkipWarningView VISIBLE", strip.getClass().getSimpleName() + " "
                + (strip.getVisibility() == View.VISIBLE ? "VISIBLE" : "hidden"));
        screen.pause().stop().destroy();
        assertEquals(null, strip.getParent());
        assertEquals(List.of("show", "skip", "close"), events);
    }

    @Test
    public void aSecondRewardScreenTakesTheStripOffTheFirst() {
        new ad.dispatch.OverlayAdController().bind(activity);
        Activity first = Robolectric.buildActivity(com.kwad.sdk.api.proxy.app.KsRewardVideoActivity.class).setup().get();
        Robolectric.buildActivity(com.kwad.sdk.api.proxy.app.KsRewardVideoActivity.class).setup();
        FrameLayout decor = (FrameLayout) first.getWindow().getDecorView();
        assertEquals("LinearLayout", decor.getChildAt(decor.getChildCount() - 1).getClass().getSimpleName());
    }

    @Test
    public void aTopOnRewardThatIsNotReadyLeavesNoStripForLaterScreens() {
        AdSdkManager.getInstance().adConfig = new Gson().fromJson("{\"model\":{\"adTurn\":1,"
                + "\"template\":{\"showRewardVideoTips\":\"1\"}}}", AdConfigBean.class).getModel();
        new TopOnRewardAd(slot, new AdRecord("r_top", "top_un", 0), null, activity)
                .showAd(new ATRewardVideoAd(activity, "r_top"), new Recorder());
        assertEquals(List.of("error 12400 TopOnRewardAd is not isReady"), events);
        // A later reward screen of another ad gets no strip from the failed one.
        Stub_Standard_Portrait_Activity later = Robolectric.buildActivity(Stub_Standard_Portrait_Activity.class,
                new Intent(activity, Stub_Standard_Portrait_Activity.class).putExtra("targetPlugin", "TTRewardVideoActivity")).setup().get();
        FrameLayout decor = (FrameLayout) later.getWindow().getDecorView();
        assertEquals("LinearLayout", decor.getChildAt(decor.getChildCount() - 1).getClass().getSimpleName());
    }
}
