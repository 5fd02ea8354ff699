package app.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.playtime.PreferenceStore;
import app.push.ExitCallback;
import app.push.PushConfig;
import app.push.PushFacade;
import app.sdk.account.SwitchPolicyManager;
import app.sdk.account.WebManager;

import backend.LocalBackend;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The H5 strategy: login opens the sub-account page, exit asks first. */
@RunWith(RobolectricTestRunner.class)
public class GameCallbackImplTest {
    Activity activity;

    @Before
    public void setUp() throws Exception {
        LocalBackend.start(0);
        Application app = ApplicationProvider.getApplicationContext();
        SwitchPolicyManager.instance = null;
        WebManager.instance = null;
        PreferenceStore.instance = null;
        PushFacade.setup(app, "123", false, new PushConfig());
        assertTrue(SwitchPolicyManager.getInstance().getStrategy() instanceof GameCallbackImpl);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stop() {
        LocalBackend.stop();
    }

    @Test
    public void loginOpensTheSubAccountPage() throws Exception {
        PushFacade.start(activity);
        Intent jump = null;
        for (int i = 0; i < 100 && jump == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            jump = shadowOf(activity).getNextStartedActivity();
        }
        Uri uri = jump.getData();
        assertEquals("1001", uri.getQueryParameter("j_type"));
        assertEquals("0", uri.getQueryParameter("pageType"));
        assertTrue(uri.getQueryParameter("webUrl").endsWith("/game-subaccount-login"));
    }

    @Test
    public void exitAsksAndTellsTheGameTheChoice() {
        List<String> got = new ArrayList<>();
        ExitCallback callback = new ExitCallback() {
            public void onCancel() {
                got.add("cancel");
            }

            public void onConfirm() {
                got.add("confirm");
            }
        };
        PushFacade.register(activity, callback);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        PushFacade.register(activity, callback);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("cancel", "confirm"), got);
    }
}
