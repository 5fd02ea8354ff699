package app.webview2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.splash.PrivacyPolicyActivity;
import app.usercenter.MineTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import vch.qqf.common.utils.QfqPreferencesUtil;

/** Withdrawing privacy consent: the button opens the consent's disagree view; refusing exits. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAgreementActivityTest {

    @Test
    public void deleteButtonOpensDisagreeAndRefusalExitsTheApp() {
        // The mine tab's privacy row opens this page.
        Intent privacy = shadowOf(MineTab.tapRow("隐私政策")).getNextStartedActivity();
        assertEquals(DeleteAgreementActivity.class.getName(), privacy.getComponent().getClassName());
        assertTrue(privacy.getStringExtra("ext_webView_from_url").contains("page/help/privacy_protocol"));
        DeleteAgreementActivity screen = Robolectric.buildActivity(DeleteAgreementActivity.class, privacy).setup().get();
        LinearLayout parent = (LinearLayout) screen.getWebViewGroup().getParent();
        View button = parent.getChildAt(parent.getChildCount() - 1);
        assertEquals("删除同意政策", ((TextView) button).getText().toString());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult disagree = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PrivacyPolicyActivity.class.getName(), disagree.intent.getComponent().getClassName());
        assertTrue(disagree.intent.getBooleanExtra("SHOW_DISAGREE", false));
        QfqPreferencesUtil.putBoolean(screen, "HAS_SHOW_PRIVACY", true);
        shadowOf(screen).receiveResult(disagree.intent, Activity.RESULT_CANCELED, null);
        assertFalse(QfqPreferencesUtil.getBoolean(screen, "HAS_SHOW_PRIVACY", true));
        assertTrue(screen.isFinishing());
    }
}
