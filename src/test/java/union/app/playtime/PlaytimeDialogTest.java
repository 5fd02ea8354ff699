package union.app.playtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.net.Uri;

import com.vivo.unionsdk.ui.UnionJumpActivity;

import game.dialog.ZenvaRioDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The play-time screen (j_type 26) shows the jump's prompt and cannot be backed out of. */
@RunWith(RobolectricTestRunner.class)
public class PlaytimeDialogTest {

    @Test
    public void showsThePromptAndBlocksBack() {
        Intent jump = new Intent(Intent.ACTION_VIEW, Uri.parse("sdkunion://union.sdk.example/openjump?j_type=26&prompt=" + Uri.encode("休息一下")));
        UnionJumpActivity host = Robolectric.buildActivity(UnionJumpActivity.class, jump).setup().get();
        ZenvaRioDialog.TimeLimitPromptDialog prompt = (ZenvaRioDialog.TimeLimitPromptDialog) ShadowDialog.getLatestDialog();
        assertEquals("休息一下", prompt.messageView.getText().toString());
        host.onBackPressed();
        assertFalse(host.isFinishing());
    }
}
