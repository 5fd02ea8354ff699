package pub.module.antiaddiction.ui.teenager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import app.evnorex.ZenvaRioManager;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import vch.qqf.common.utils.QfqFunctionUtil;

/** Job 39: teen-mode entry goes to the password screen, or lets the player on under the limit. */
@RunWith(RobolectricTestRunner.class)
public class TeenagerModeEntryActivityTest {
    final List<Boolean> states = new ArrayList<>();

    @Before
    public void setUp() {
        Application app = ApplicationProvider.getApplicationContext();
        MMKV.initialize(app);
        ReflectionHelpers.setStaticField(MMKV.class, "defaultInstance", null);
        QfqFunctionUtil.lastRuns.clear();
        ZenvaRioManager.instance = null;
        ZenvaRioManager.getInstance().init(app, states::add);
    }

    @Test
    public void enterOpensTheFirstPasswordStep() {
        TeenagerModeEntryActivity entry = Robolectric.buildActivity(TeenagerModeEntryActivity.class).setup().get();
        entry.enterText.performClick();
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertEquals(TeenagerPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void knowStartsTheLimitForAMinor() {
        MMKV.defaultMMKV().encode("ANTI_BIRTHDAY", "20150101");
        TeenagerModeEntryActivity entry = Robolectric.buildActivity(TeenagerModeEntryActivity.class).setup().get();
        entry.knowButton.performClick();
        assertTrue(entry.isFinishing());
        assertEquals(ZenvaRioManager.getInstance().adultLimit, ZenvaRioManager.getInstance().limitTime);
        assertEquals(1, states.size());
        assertEquals(false, states.get(0));
    }
}
