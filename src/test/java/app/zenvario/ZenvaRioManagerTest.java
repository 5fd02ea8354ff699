package app.zenvario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.push.PushConfig;
import app.sdk.account.WebManager;

import backend.LocalBackend;

import com.vivo.unionsdk.ui.UnionJumpActivity;

import game.dialog.ZenvaRioDialog;
import game.playtime.PlaytimeInfoParser;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The union playtime limit: game-login / game-echo polls, countdown, then the limit prompt. */
@RunWith(RobolectricTestRunner.class)
public class ZenvaRioManagerTest {
    Application app;
    ZenvaRioManager manager;
    ActivityController<Activity> game;

    @Before
    public void setUp() throws Exception {
        LocalBackend.start(0);
        app = ApplicationProvider.getApplicationContext();
        WebManager.instance = null;
        WebManager.getInstance().init(app, "123", false, new PushConfig());
        game = Robolectric.buildActivity(Activity.class).setup();
        manager = new ZenvaRioManager();
        manager.context = app;
        manager.openId = "o1";
    }

    @After
    public void stop() {
        LocalBackend.stop();
    }

    void answer(String data) throws Exception {
        new OnlineRequestCallback(manager).onSuccess(new PlaytimeInfoParser().parse(new JSONObject("{\"data\":" + data + "}")));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void timeUsedUpOpensTheLimitPromptWithTheServerText() throws Exception {
        answer("{\"accountType\":1,\"timeAvailable\":0,\"timeUpPrompt\":\"今日时长已用完\"}");
        Intent jump = shadowOf(app).getNextStartedActivity();
        assertEquals("1004", jump.getData().getQueryParameter("j_type"));
        UnionJumpActivity host = Robolectric.buildActivity(UnionJumpActivity.class, jump).setup().get();
        ZenvaRioDialog.TimeLimitPromptDialog prompt = (ZenvaRioDialog.TimeLimitPromptDialog) ShadowDialog.getLatestDialog();
        assertEquals("今日时长已用完", prompt.messageView.getText().toString());
        host.onBackPressed();
        assertFalse(host.isFinishing());
    }

    @Test
    public void loggedInPlayerIsSentToTheSubAccountLogin() throws Exception {
        manager.isVisitor = false;
        answer("{\"accountType\":1,\"timeAvailable\":0}");
        Uri jump = shadowOf(app).getNextStartedActivity().getData();
        assertEquals("1001", jump.getQueryParameter("j_type"));
        assertEquals("true", jump.getQueryParameter("forceKillGame"));
    }

    @Test
    public void countdownWarnsAtTenMinutesAndEndsInThePrompt() throws Exception {
        answer("{\"accountType\":1,\"timeAvailable\":11,\"interval\":30,\"uuid\":\"u1\"}");
        assertEquals(30, manager.poolIntervalMinutes);
        assertEquals("u1", manager.account.getToken());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals("距离游戏下线还有10分钟", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals("1004", shadowOf(app).getNextStartedActivity().getData().getQueryParameter("j_type"));
    }

    @Test
    public void inTheBackgroundThePromptWaitsForTheGameToComeBack() throws Exception {
        game.pause();
        answer("{\"accountType\":1,\"timeAvailable\":0}");
        assertNull(shadowOf(app).getNextStartedActivity());
        game.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("1004", shadowOf(app).getNextStartedActivity().getData().getQueryParameter("j_type"));
    }

    @Test
    public void otherAccountTypesFromTheServerChangeNothing() throws Exception {
        manager.init(app, "o1", true);
        for (int i = 0; i < 100 && manager.account.getStatus() == 0 && manager.realNameTimer == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(manager.realNameTimer);
        assertNull(manager.account.getToken());
    }
}
