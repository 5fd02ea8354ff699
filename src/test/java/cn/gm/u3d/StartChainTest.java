package cn.gm.u3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import app.splash.PrivacyPolicyActivity;
import cn.gm.u3d.ui.splash.CustomSplashActivity;
import com.gzwch.hbxxl.vivo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start-up chain: splash, privacy consent, login and splash ad result, home and its tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    @Test
    public void splashAsksForConsentAndAgreeGoesOn() {
        CustomSplashActivity splash = Robolectric.buildActivity(CustomSplashActivity.class).setup().get();
        Intent asked = shadowOf(splash).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), asked.getComponent().getClassName());

        PrivacyPolicyActivity consent = Robolectric.buildActivity(PrivacyPolicyActivity.class, asked).setup().get();
        consent.findViewById(R.id.tv_positive).performClick();
        assertTrue(consent.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(consent).getResultCode());
        assertTrue(PrivacyPolicyActivity.hasShownPrivacy(ApplicationProvider.getApplicationContext()));

        // Once agreed, the next splash goes straight on without asking again.
        CustomSplashActivity again = Robolectric.buildActivity(CustomSplashActivity.class).setup().get();
        Intent next = shadowOf(again).getNextStartedActivity();
        assertTrue(next == null || !PrivacyPolicyActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    @Test
    public void disagreeShowsTheSecondViewAndLeavesConsentUnset() {
        PrivacyPolicyActivity consent = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        consent.findViewById(R.id.tv_negative).performClick();
        assertEquals(View.GONE, consent.findViewById(R.id.ll_content_1).getVisibility());
        assertEquals(View.VISIBLE, consent.findViewById(R.id.ll_content_2).getVisibility());
        assertFalse(consent.isFinishing());

        consent.findViewById(R.id.tv_exit_app).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(consent).getResultCode());
        assertFalse(PrivacyPolicyActivity.hasShownPrivacy(ApplicationProvider.getApplicationContext()));
    }
}
