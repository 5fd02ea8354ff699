/*
 * Shows a configured web page as a tab: createFragment builds a WebFragment from the page URL and
 * page-settings JSON. init turns preloading on when the config has -1, and selecting a tab with
 * action 1 opens the page as a separate activity instead.
 */
package app.sdk.core.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.core.helper.ActivityUtil;
import app.core.helper.WebPageLauncher;
import app.web.bridge.WebFragment;

import java.util.Map;

import vch.qqf.common.dto.QfqModuleConfig;
import vch.qqf.common.module.QfqFragmentModule;
import vch.qqf.common.utils.QfqStringUtil;

public class WebModule extends QfqFragmentModule {
    @Override
    public Fragment createFragment() {
        String url = config.getUrl();
        // Without a URL no fragment is created.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        logTrack(false, "bil", false);
        Fragment fragment = new WebFragment();
        fragment.setArguments(buildWebArgs(url));
        return fragment;
    }

    /**
     * isDark is added only when ext is non-empty and lacks it, and it is written into the config's
     * own map, so later toJson calls also carry it. For example, {"title":"x"} becomes
     * {"title":"x","isDark":…} using config.isDarkTheme(). The page config is omitted when the
     * JSON is empty.
     */
    public Bundle buildWebArgs(String url) {
        Bundle args = new Bundle();
        args.putString("ext_webView_from_url", url);
        Map<String, Object> ext = config.getExt();
        logTrack(false, "xyhlafix", true);
        if (ext != null) {
            if (ext.size() > 0) {
                if (!ext.containsKey("isDark")) {
                    ext.put("isDark", config.isDarkTheme());
                }
            }
        }
        logTrack(false, "itdtwh", false);
        String pageConfig = QfqStringUtil.toJson(config.getExt());
        if (!TextUtils.isEmpty(pageConfig)) {
            args.putString("ext_webView_pageconfig", pageConfig);
        }
        logTrack(false, "ydsyrtpxhc", true);
        return args;
    }

    @Override
    public void init(Context context, QfqModuleConfig config) {
        super.init(context, config);
        logTrack(false, "dxlwpe", true);
        // Replacing -1 with 1 happens before ModuleManager.init checks isSupportPreloading for
        // this module.
        if (config.getSupportPreloading() == -1) {
            config.setSupportPreloading(1);
        }
    }

    @Override
    public void onModuleSelected(Context context, boolean isNewSel, boolean isActivity) {
        super.onModuleSelected(context, isNewSel, isActivity);
        logTrack(false, "ojrup", true);
        // Acts only for action 1 with an Activity context. getActivityClass returns null here, so
        // the WebPageLauncher branch runs unless a subclass supplies an activity class; the URL
        // extra key matches FloatWindowManager.isFeedbackPage.
        if (config.getAction() == 1) {
            if (context instanceof Activity) {
                String pageConfig = QfqStringUtil.toJson(config.getExt());
                if (getActivityClass() != null) {
                    Bundle args = new Bundle();
                    logTrack(false, "ourlscqv", true);

                    args.putString("ext_webView_from_url", config.getUrl());
                    args.putString("ext_webView_pageconfig", pageConfig);

                    Intent intent = new Intent(context, getActivityClass());
                    intent.putExtras(args);
                    logTrack(true, "mcqucm", true);
                    ActivityUtil.startActivity(context, intent);
                } else {
                    WebPageLauncher.openUrl((Activity) context, 0, config.getUrl(), pageConfig);
                }
            }
        }
    }

    public static String logTrack(boolean binder, String name, boolean mediaTransaction) {
        return "uyctx";
    }

    public Class getActivityClass() {
        return null;
    }
}
