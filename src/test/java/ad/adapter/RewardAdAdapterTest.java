package ad.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ad.config.model.AdConfigBean;
import app.ad.dialog.DialogBuilder;
import app.ads.listener.AdListener;
import app.ads.listener.LoadCallback;
import app.service.AdRequestDispatcher;
import backend.LocalBackend;

/** The app's dialog-ad dispatcher (the hub's AdRequestDispatcher) on the GroMore stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RewardAdAdapterTest {

    final List<String> events = new ArrayList<>();
    Activity activity;
    FrameLayout container;
    AdRequestDispatcher dispatcher;

    @Before
    public void setUp() throws Exception {
        LocalBackend.start(0);
        adsdk.init.AdSdkManager.getInstance().application = ApplicationProvider.getApplicationContext();
        MMKV.initialize(ApplicationProvider.getApplicationContext());
        adsdk.init.AdSdkManager.getInstance().adConfig = new Gson().fromJson("{\"model\":{\"adTurn\":1,\"position\":["
                + "{\"code\":\"rv\",\"type\":4,\"csj_unEnable\":1,\"csj_un\":\"gm_reward\"},"
                + "{\"code\":\"fd\",\"type\":0,\"csj_unEnable\":1,\"csj_un\":\"gm_feed\"},"
                + "{\"code\":\"it\",\"type\":3,\"csj_unEnable\":1,\"csj_un\":\"gm_inter\"}]}}", AdConfigBean.class).getModel();
        GMMediationAdSdk.initialize(ApplicationProvider.getApplicationContext(), null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        ShadowLooper.idleMainLooper();
        // The app registers this adapter as the hub's dispatcher (BaseApplication.createSdkBridge).
        dispatcher = app.service.AdSdkManager.getDispatcher();
    }

    @After
    public void tearDown() {
        adsdk.init.AdSdkManager.getInstance().adConfig = null;
        LocalBackend.stop();
    }

    final AdListener listener = new AdListener() {
        public void onReady(boolean isReady) {
            events.add("ready " + isReady);
        }

        public void onDismiss() {
            events.add("dismiss");
        }

        public void onError(int code, String msg) {
            events.add("error " + code);
        }

        public void onAdShow() {
            events.add("show");
        }

        public void onAdClicked() {
            events.add("click");
        }
    };

    final LoadCallback callback = new LoadCallback() {
        public void onStart() {
            events.add("start");
        }

        public void onFailure(String error) {
            events.add("failure");
        }

        public void onResponse(boolean success, String error) {
            events.add("response " + success);
        }
    };

    void playShownAd(long ms) {
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ActivityController<Stub_Standard_Portrait_Activity> screen =
                Robolectric.buildActivity(Stub_Standard_Portrait_Activity.class, intent).setup();
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
        screen.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void rewardVideoAnswersOnCloseAndSkipStarts() {
        dispatcher.loadVideo(new DialogBuilder(activity).setTitle("rv"), callback);
        playShownAd(3500);
        dispatcher.loadVideo(new DialogBuilder(activity).setTitle("rv"), callback);
        playShownAd(500);
        assertEquals(List.of("response true", "start", "response true"), events);
    }

    @Test
    public void interstitialAndFeed() {
        dispatcher.loadFullInteraction(new DialogBuilder(activity).setTitle("it"), listener);
        playShownAd(3500);
        assertEquals(List.of("show", "dismiss", "ready true"), events);
        events.clear();
        dispatcher.loadFeed(new DialogBuilder(activity, container).setTitle("fd"), listener);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("show"), events);
        events.clear();
        dispatcher.loadFullInteraction(new DialogBuilder(activity).setTitle("none"), listener);
        dispatcher.loadFeed(new DialogBuilder(activity, null).setTitle("fd"), listener);
        assertEquals(List.of("error 404", "ready false", "error 404"), events);
    }
}
