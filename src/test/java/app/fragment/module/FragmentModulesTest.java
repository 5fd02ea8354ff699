package app.fragment.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import app.service.AdSdkManager;
import app.usercenter2.UserCenterFragment;
import app.webview.page.WebPageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vch.qqf.common.dto.QfqModuleConfig;

/** Tab modules: "home" opens the settings page, "web" the page of its URL with the common params. */
@RunWith(RobolectricTestRunner.class)
public class FragmentModulesTest {

    @Test
    public void homeOpensTheUserSettings() {
        assertTrue(new HomeFragmentModule().createFragment() instanceof UserCenterFragment);
    }

    @Test
    public void webWrapsItsUrlAndNeedsOne() {
        WebPageFragmentModule module = new WebPageFragmentModule();
        module.config = new QfqModuleConfig();
        assertNull(module.createFragment());

        module.config.url = "https://h5.example/task";
        String wrapped = AdSdkManager.getUrlProvider().appendCommonParams("https://h5.example/task");
        Fragment page = module.createFragment();
        assertTrue(page instanceof WebPageFragment);
        assertEquals(wrapped, page.getArguments().getString("ext_webView_from_url"));
    }
}
