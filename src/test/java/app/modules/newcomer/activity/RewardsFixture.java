package app.modules.newcomer.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import ad.config.model.AdConfigBean;
import ad.dispatch.ConfigPrefs;
import app.config2.TaskConfig;
import app.modules.main.ui.activity.NewcomerCheckInActivity;
import dordelio.jix2.ibmymytmt9.checkin.CheckInManager;

import backend.LocalBackend;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import vch.qqf.common.utils.QfqFunctionUtil;

/** Shared set-up for the reward screens: local backend on, rewards switched on, home entry, no alarm pending, setting loaded. */
public class RewardsFixture {
    public final Application app = ApplicationProvider.getApplicationContext();
    public final Activity home;
    public final TaskConfig setting;
    /** The backend's key for this device's user. */
    public final String user;

    public RewardsFixture() throws Exception {
        LocalBackend.start(0);
        adsdk.init.AdSdkManager.getInstance().application = app;
        com.tencent.mmkv.MMKV.initialize(app);
        ConfigPrefs.putConfigInt(app, "qfq_turn", 1);
        QfqFunctionUtil.lastRuns.clear();
        NewcomerCheckInActivity.sActive = false;
        home = Robolectric.buildActivity(Activity.class).setup().get();
        // The home entry (openHomeFeed's type 2) without its own setting load racing the one below.
        set("entryType", (short) 2);
        set("activity", home);
        set("checkInAlarmTime", 0L);
        set("newcomerAlarmTime", 0L);
        LocalBackend.coins.clear();
        LocalBackend.checkins.clear();
        LocalBackend.multiples.clear();
        AtomicReference<TaskConfig> ref = new AtomicReference<>();
        CheckInManager.getInstance().loadCheckInSetting(ref::set);
        await(ref);
        shadowOf(Looper.getMainLooper()).idle();
        setting = CheckInManager.getInstance().getSetting();
        user = LocalBackend.coins.keySet().iterator().next();
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
    }

    static void set(String name, Object value) throws Exception {
        Field field = CheckInManager.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(CheckInManager.getInstance(), value);
    }

    public void close() {
        adsdk.init.AdSdkManager.getInstance().adConfig = null;
        LocalBackend.coins.clear();
        LocalBackend.checkins.clear();
        LocalBackend.withdrawals.clear();
        LocalBackend.multiples.clear();
        LocalBackend.stop();
    }

    /** Routes these reward-video codes (type 4) to the ad SDK stand-in. */
    public void videoCodes(String... codes) {
        StringBuilder json = new StringBuilder("{\"model\":{\"adTurn\":1,\"isForceWaterfall\":1,\"position\":[");
        for (String code : codes) {
            json.append("{\"code\":\"").append(code).append("\",\"type\":4,\"csj_unEnable\":1,\"csj_un\":\"gm_").append(code).append("\"},");
        }
        json.setCharAt(json.length() - 1, ']');
        adsdk.init.AdSdkManager.getInstance().adConfig = new Gson().fromJson(json + "}}", AdConfigBean.class).getModel();
        GMMediationAdSdk.initialize(app, null);
    }

    /** Plays the stand-in's video screen to its end, then closes it. */
    public void playVideo() throws Exception {
        ActivityController<Stub_Standard_Portrait_Activity> screen = Robolectric.buildActivity(
                Stub_Standard_Portrait_Activity.class, started(Stub_Standard_Portrait_Activity.class)).setup();
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        screen.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
    }

    public static <T> T await(AtomicReference<T> ref) throws Exception {
        for (int i = 0; i < 200 && ref.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ref.get();
    }

    /** The next started activity of this type, waiting up to 2 s for the backend. */
    public Intent started(Class<?> type) throws Exception {
        AtomicReference<Intent> ref = new AtomicReference<>();
        for (int i = 0; i < 200 && ref.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(type.getName())) {
                ref.set(next);
            }
        }
        return ref.get();
    }
}
