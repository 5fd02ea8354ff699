package module.pub.antiaddiction.ui.zenvario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.tencent.mmkv.MMKV;

import app.evnorex.ZenvaRioManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import pub.module.antiaddiction.ui.teenager.TeenagerModeEntryActivity;
import vch.qqf.common.utils.QfqFunctionUtil;

/** Job 37: real-name input checks the name and the ID (date and checksum) before storing them. */
@RunWith(RobolectricTestRunner.class)
public class RealNameAuthActivityTest {

    @Before
    public void setUp() {
        Application app = ApplicationProvider.getApplicationContext();
        MMKV.initialize(app);
        ReflectionHelpers.setStaticField(MMKV.class, "defaultInstance", null);
        QfqFunctionUtil.lastRuns.clear();
        ZenvaRioManager.instance = null;
    }

    private RealNameAuthActivity submit(String name, String id) {
        RealNameAuthActivity screen = Robolectric.buildActivity(RealNameAuthActivity.class).setup().get();
        screen.nameInput.setText(name);
        screen.idCardInput.setText(id);
        screen.confirmView.performClick();
        return screen;
    }

    @Test
    public void validIdIsStoredAndTeenModeIsOffered() {
        RealNameAuthActivity screen = submit("张三", "110101201501010038");
        assertEquals("110101201501010038", MMKV.defaultMMKV().decodeString("ID_CARD_NUMBER"));
        assertEquals("20150101", MMKV.defaultMMKV().decodeString("ANTI_BIRTHDAY"));
        assertEquals(TeenagerModeEntryActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void badInputIsRefusedAndNothingStored() {
        String[][] bad = {
                {"张三", "110101201501010039"},   // wrong check digit
                {"张三", "110101201513010038"},   // month 13
                {"Zhang", "110101201501010038"},  // not a Chinese name
                {"张三", "11010120150101003"},    // 17 characters
        };
        for (String[] input : bad) {
            RealNameAuthActivity screen = submit(input[0], input[1]);
            assertFalse(input[1], screen.isFinishing());
            assertNull(MMKV.defaultMMKV().decodeString("ID_CARD_NUMBER"));
        }
    }

    @Test
    public void backCannotSkipTheCheck() {
        RealNameAuthActivity screen = Robolectric.buildActivity(RealNameAuthActivity.class).setup().get();
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
    }
}
