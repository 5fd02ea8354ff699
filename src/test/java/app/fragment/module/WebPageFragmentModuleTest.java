package app.fragment.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import app.service.AdSdkManager;
import app.webview.page.WebPageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vch.qqf.common.dto.QfqModuleConfig;

/** The unregistered web tab module: the page of its URL with the common params, none without a URL. */
@RunWith(RobolectricTestRunner.class)
public class WebPageFragmentModuleTest {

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
