package cn.gm.u3d.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.checkin.RedPacketResultActivity;
import app.config.StatusCallback;
import app.splash.ConfigManager;
import app.usercenter.UserManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import zenvaren.wtdhwnnadn7.oyhfcs8.login.LoginManager;

/** The home screen: exit broadcast, back presses, the check-in timer and the newcomer check-in result. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void exitAppBroadcastFinishesTheHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Application app = ApplicationProvider.getApplicationContext();
        app.sendBroadcast(new Intent("EXIT_APP"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void backAsksForASecondPressAndNeverFinishesTheHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        home.onBackPressed();
        assertFalse(home.isFinishing());
    }

    @Test
    public void onVivoBackAsksToQuitAndOnlyConfirmFinishes() {
        org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.class, "MANUFACTURER", "vivo");
        // The union config's H5 model: the exit dialog is the app's own (the APK model asks the vivo service).
        app.sdk.account.SwitchPolicyManager policy = app.sdk.account.SwitchPolicyManager.getInstance();
        policy.h5Model = true;
        policy.strategy = null;
        // As its onInit at SDK start leaves it: the context the exit report uses.
        ((app.callback.GameCallbackImpl) policy.getStrategy()).context = ApplicationProvider.getApplicationContext();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.onBackPressed();
        android.app.AlertDialog ask = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ask.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        ask = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void checkInTimerCountsOnlyForegroundTime() throws Exception {
        // After the init report the home also refreshes the user: that needs the SDK's context and a backend.
        backend.LocalBackend.start(0);
        adsdk.init.AdSdkManager.getInstance().application = ApplicationProvider.getApplicationContext();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        idle(120);
        // Before the init report (splash finished) no check-in runs; each run stamps lastStartTime.
        assertEquals(0, home.lastStartTime);

        home.initReported = true;
        controller.pause().resume();
        idle(1);
        long fired = home.lastStartTime;
        assertTrue(fired != 0);

        // The timer reads the wall clock: moving its stamp back stands for time passing.
        // 10 s in front, 10 min behind, 5 s in front, a short pause: 15 s of the minute are used.
        home.lastStartTime -= 10_000;
        controller.pause();
        home.lastStartTime -= 600_000;
        controller.resume();
        home.lastStartTime -= 5_000;
        controller.pause().resume();
        // idleFor moves the looper's clock, not the wall clock the stamps read: a fire is told by
        // elapsedMillis going back to 0.
        idle(40);
        assertTrue(home.elapsedMillis >= 15_000 && home.elapsedMillis < 20_000);
        idle(10);
        assertEquals(0, home.elapsedMillis);
        backend.LocalBackend.stop();
    }

    @Test
    public void newcomerCheckInResultShowsTheRedPacketAmount() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(home).clearNextStartedActivities();
        Intent result = new Intent().putExtra("count", 0.5f).putExtra("unit", "元");
        home.onActivityResult(70, Activity.RESULT_OK, result);
        Intent shown = shadowOf(home).getNextStartedActivity();
        assertEquals(RedPacketResultActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("+0.5元", shown.getStringExtra("data"));
    }

    @Test
    public void rejectedOrOtherResultsShowNoRedPacket() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(home).clearNextStartedActivities();
        UserManager.getInstance().completeLiveData.setValue(false);
        home.onActivityResult(70, Activity.RESULT_OK, new Intent().putExtra("reject", true));
        assertTrue(UserManager.getInstance().completeLiveData.getValue());
        home.onActivityResult(70, Activity.RESULT_CANCELED, new Intent().putExtra("count", 1f));
        home.onActivityResult(71, Activity.RESULT_OK, new Intent().putExtra("count", 1f));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aHomeDestroyedBeforeItsResultsLeavesNoCallbacks() {
        List<StatusCallback> callbacks = LoginManager.getInstance().callbacks;
        List<StatusCallback> before = new ArrayList<>(callbacks);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // No login result yet: LoginManager keeps the home's callback.
        assertEquals(before.size() + 1, callbacks.size());
        controller.pause().stop().destroy();
        assertEquals(before, callbacks);
        assertEquals(false, ConfigManager.getInstance().callbacks.contains(controller.get()));
    }
}
