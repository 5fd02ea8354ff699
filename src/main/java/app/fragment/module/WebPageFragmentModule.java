/*
 * Builds the web page fragment from the inherited config, returning null when no URL is set,
 * otherwise appending common parameters to the URL first.
 */
package app.fragment.module;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.webview.page.WebPageFragment;

import app.sdk.core.module.WebModule;

import app.service.AdSdkManager;

public class WebPageFragmentModule extends WebModule {

    @Override
    public Fragment createFragment() {
        if (TextUtils.isEmpty(config.getUrl())) {
            reportEmptyUrl(-307643396, "udioiig", -55623231, -1295426378);
            return null;
        }
        // The extended URL is written back into config, because newInstance reads the URL from
        // config.
        config.setUrl(AdSdkManager.getUrlProvider().appendCommonParams(config.getUrl()));
        return WebPageFragment.newInstance(config);
    }
    public static void reportEmptyUrl(int code, String tag, int level, int seed) {
    }
}
