package app.sdk.core.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import ad.config.model.AdTemplate;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The bottom tabs: known tab names become modules, and the default index follows the kept tabs. */
@RunWith(RobolectricTestRunner.class)
public class ModuleManagerTest {

    private static AdTemplate.BottomNavigationList nav(String json) {
        AdTemplate template = new Gson().fromJson("{\"bottomNavigationList\":" + json + "}", AdTemplate.class);
        return template.getBottomNavigationList();
    }

    @Test
    public void unknownTabsAreDroppedAndTheDefaultTabStaysSelected() {
        Activity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        ModuleManager manager = new ModuleManager();
        manager.bottomNavigationList = nav("{\"defaultIndex\":2,\"list\":["
                + "{\"name\":\"QFQ_WEB\",\"title\":\"首页\",\"url\":\"http://127.0.0.1:1/web\"},"
                + "{\"name\":\"NO_SUCH_TAB\",\"title\":\"x\"},"
                + "{\"name\":\"QFQ_MINE\",\"title\":\"我的\"}]}");
        manager.init(host);
        assertEquals(2, manager.getModules().size());
        assertTrue(manager.getModules().get(0) instanceof WebModule);
        assertTrue(manager.getModules().get(1) instanceof MineModule);
        assertEquals(1, manager.getSelectedIndex());
    }

    @Test
    public void defaultIndexV2WinsAndOutOfRangeFallsBackToTheFirstTab() {
        ModuleManager manager = new ModuleManager();
        String list = "\"list\":[{},{},{}]";
        assertEquals(2, manager.resolveDefaultIndex(nav("{\"defaultIndex\":2," + list + "}")));
        assertEquals(1, manager.resolveDefaultIndex(nav("{\"defaultIndex\":2,\"defaultIndexV2\":1," + list + "}")));
        assertEquals(0, manager.resolveDefaultIndex(nav("{\"defaultIndexV2\":3," + list + "}")));
        assertEquals(0, manager.resolveDefaultIndex(nav("{\"defaultIndex\":-1," + list + "}")));
    }
}
