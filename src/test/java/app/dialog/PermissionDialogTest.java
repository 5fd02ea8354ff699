package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.vivo.unionsdk.ui.UnionJumpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jump screens by j_type and the storage-permission prompt (1003). */
@RunWith(RobolectricTestRunner.class)
public class PermissionDialogTest {

    UnionJumpActivity open(String query) {
        Intent jump = new Intent(Intent.ACTION_VIEW, Uri.parse("sdkunion://union.sdk.example/openjump?" + query));
        return Robolectric.buildActivity(UnionJumpActivity.class, jump).setup().get();
    }

    @Test
    public void unknownJumpTypeOpensNothing() {
        UnionJumpActivity host = open("j_type=77");
        assertNull(host.screen);
        assertTrue(host.isFinishing());
    }

    @Test
    public void settingsButtonOpensAppDetailsSavesTheTimeAndGoesOn() {
        UnionJumpActivity host = open("j_type=1003&NEED_UPDATE_SP_NON_VIVO=true");
        AlertDialog dialog = ((PermissionDialog) host.screen).dialog;
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(host).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals(host.getPackageName(), settings.getData().getSchemeSpecificPart());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(host).getLong("permission.settings.PERMISSION_NON_VIVO_DIALOG_TIME", 0) > 0);
        assertTrue(host.isFinishing());
    }

    @Test
    public void askingInPlaceWaitsForTheAnswer() {
        UnionJumpActivity host = open("j_type=1003&STATE_DIALOG=true");
        ((PermissionDialog) host.screen).dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(9527, shadowOf(host).getLastRequestedPermission().requestCode);
        assertTrue(!host.isFinishing());
        host.onRequestPermissionsResult(9527, new String[0], new int[0]);
        assertTrue(host.isFinishing());
    }

    @Test
    public void cancelStillGoesOn() {
        UnionJumpActivity host = open("j_type=1003&STATE_DIALOG=true");
        ((PermissionDialog) host.screen).dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.isFinishing());
    }

    @Test
    public void settingsPromptOpensAppDetailsOrJustClosesTheHost() {
        UnionJumpActivity host = open("j_type=1000");
        ((AlertDialog) PermissionDialog2.getDialog((PermissionDialog2) host.screen)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(host).getNextStartedActivity().getAction());
        assertTrue(host.isFinishing());
        UnionJumpActivity other = open("j_type=1000");
        ((AlertDialog) PermissionDialog2.getDialog((PermissionDialog2) other.screen)).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(other).getNextStartedActivity());
        assertTrue(other.isFinishing());
    }
}
