package game.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.vivo.unionsdk.ui.UnionJumpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The time-limit prompt (j_type 1004) without a server text. */
@RunWith(RobolectricTestRunner.class)
public class ZenvaRioDialogTest {

    @Test
    public void withoutAPromptItShowsTheMinorProtectionTextAndConfirmCloses() {
        Intent jump = new Intent(Intent.ACTION_VIEW, Uri.parse("unionapp://portal.example/openjump?j_type=1004"));
        Robolectric.buildActivity(UnionJumpActivity.class, jump).setup();
        ZenvaRioDialog.TimeLimitPromptDialog prompt = (ZenvaRioDialog.TimeLimitPromptDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.messageView.getText().toString().contains("未成年人保护模式"));
        prompt.onBackPressed();
        assertTrue(prompt.isShowing());
        prompt.confirmButton.performClick();
        assertFalse(prompt.isShowing());
    }
}
