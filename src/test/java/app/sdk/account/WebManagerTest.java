package app.sdk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.preference.PreferenceManager;

import androidx.test.core.app.ApplicationProvider;

import app.push.PushCallback;
import app.push.PushConfig;
import app.push.PushFacade;
import app.zenvario.AccountInfo;

import backend.LocalBackend;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Login results to the game's callbacks, the login flag and the foreground tracking. */
@RunWith(RobolectricTestRunner.class)
public class WebManagerTest {
    final List<String> got = new ArrayList<>();
    Application app;

    @Before
    public void setUp() throws Exception {
        LocalBackend.start(0);
        app = ApplicationProvider.getApplicationContext();
        WebManager.instance = null;
        SwitchPolicyManager.instance = null;
        SwitchPolicyManager.getInstance().switchToH5Strategy().onInit(app, "123", false, new PushConfig());
    }

    @After
    public void stop() {
        LocalBackend.stop();
    }

    PushCallback callback(String name) {
        return new PushCallback() {
            public void onResult(String user, String token, String uid) {
                got.add(name + " " + user + " " + token + " " + uid);
            }

            public void onError(int code) {
                got.add(name + " error " + code);
            }

            public void onFinish() {
                got.add(name + " finish");
            }
        };
    }

    boolean loggedIn() {
        return PreferenceManager.getDefaultSharedPreferences(app).getBoolean("com.vivo.unionsdk.IS_LOGIN", false);
    }

    @Test
    public void loginResultsReachTheLatestCallbackOfEachScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PushFacade.subscribe(activity, callback("old"));
        PushFacade.subscribe(Robolectric.buildActivity(Activity.class).get(), callback("game"));
        AccountInfo account = new AccountInfo();
        account.setPhone("138");
        account.setAccessToken("tok");
        account.setSubOpenId("sub");
        account.setOpenId("open");
        WebManager.getInstance().notifyCallbacks(0, account, 0);
        assertTrue(loggedIn());
        WebManager.getInstance().notifyCallbacks(2, null, 5);
        WebManager.getInstance().notifyCallbacks(0, null, 0);
        assertFalse(loggedIn());
        assertEquals(List.of("game 138 tok sub", "game error 5", "game finish"), got);
    }

    @Test
    public void foregroundFollowsResumeAndOnlyWebUrlsOpen() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(WebManager.getInstance().hasActiveActivity());
        WebManager.getInstance().openWebUrl(screen.get(), "sdkapp://x", 1);
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
        screen.pause();
        assertFalse(WebManager.getInstance().hasActiveActivity());
    }
}
