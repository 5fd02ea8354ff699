package pub.module.antiaddiction.ui.teenager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import vch.qqf.common.utils.QfqFunctionUtil;

/** Job 42: the teen time-up notice leads to closing teen mode, and closes once that succeeds. */
@RunWith(RobolectricTestRunner.class)
public class TeenagerModeTipsActivityTest {

    @Before
    public void setUp() {
        Application app = ApplicationProvider.getApplicationContext();
        MMKV.initialize(app);
        ReflectionHelpers.setStaticField(MMKV.class, "defaultInstance", null);
        QfqFunctionUtil.lastRuns.clear();
    }

    @Test
    public void closeLinkAsksForThePasswordAndAClosedModeEndsTheNotice() {
        MMKV.defaultMMKV().encode("TEENAGER_PASSWORD", "1234");
        TeenagerModeTipsActivity tips = Robolectric.buildActivity(TeenagerModeTipsActivity.class).setup().get();
        tips.closeButton.performClick();
        ShadowActivity.IntentForResult asked = shadowOf(tips).getNextStartedActivityForResult();
        assertEquals(TeenagerModeSettingsActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(1, asked.intent.getIntExtra("status", 0));

        shadowOf(tips).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        assertFalse(tips.isFinishing());
        shadowOf(tips).receiveResult(asked.intent, Activity.RESULT_OK, null);
        assertTrue(tips.isFinishing());
    }

    @Test
    public void withoutAPasswordTheLinkDoesNothing() {
        TeenagerModeTipsActivity tips = Robolectric.buildActivity(TeenagerModeTipsActivity.class).setup().get();
        tips.closeButton.performClick();
        assertNull(shadowOf(tips).getNextStartedActivity());
        tips.onBackPressed();
        assertFalse(tips.isFinishing());
    }
}
