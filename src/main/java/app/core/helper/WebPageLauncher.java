/*
 * Opens the app's web pages. Relative page paths get ServerUrls.getWebUrl() in front, and some
 * pages also get a query of version, channel and app id. A page config is built as nested maps for
 * toolbar, status bar and buttons, serialized with QfqStringUtil.toJson, and passed along as extra
 * data. Most entry points go through openUrl and AdUtils.openLink. openPrivacyPolicy, and openPage
 * when a page class is set, start an activity directly with the "ext_webView_from_url" and
 * "ext_webView_pageconfig" extras.
 */
package app.core.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;

import zenvaren.wtdhwnnadn7.oyhfcs8.login.LoginManager;
import app.remote.AdUtils;
import app.usercenter.ServerUrls;
import app.web.page.PageConfig;
import app.webview2.DeleteAgreementActivity;

import adsdk.init.AdSdkManager;

import java.util.HashMap;
import java.util.Map;

import vch.qqf.common.utils.QfqStringUtil;

public class WebPageLauncher {


    /**
     * Returns a query starting with "?", so it must follow a path that has no query of its own; r
     * is the current time in milliseconds, which makes each built URL differ.
     */
    public static String buildQuery(Context context) {
        long r = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        sb.append("?");
        sb.append("r=").append(r);
        sb.append("&_av=").append(AppInfoUtil.getVersionName(context));
        sb.append("&_ch=").append(LoginManager.getInstance().getConfig().getChannel());
        sb.append("&_appid=").append(LoginManager.getInstance().getConfig().getAppId());
        return sb.toString();
    }

    /**
     * Builds the same query as buildQuery without the r timestamp, so repeated calls give equal
     * strings for the same version, channel and app id.
     */
    public static String buildVersionQuery(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append("?");
        sb.append("_av=").append(AppInfoUtil.getVersionName(context));
        sb.append("&_ch=").append(LoginManager.getInstance().getConfig().getChannel());
        sb.append("&_appid=").append(LoginManager.getInstance().getConfig().getAppId());
        return sb.toString();
    }


    /**
     * The five flags are stored under "buttonInfo" as one nested map. Every caller here turns
     * refresh, back and close on, and back interception and pull-to-refresh off.
     */
    public static void putButtonInfo(Map<String, Object> map, boolean hasRefresh, boolean hasBack, boolean hasClose,
                                      boolean hasInterceptBackBtn, boolean hasPullToRefresh) {

        Map<String, Boolean> buttonInfo = new HashMap<>();
        buttonInfo.put("hasRefresh", hasRefresh);
        buttonInfo.put("hasBack", hasBack);
        buttonInfo.put("hasClose", hasClose);
        buttonInfo.put("hasInterceptBackBtn", hasInterceptBackBtn);
        buttonInfo.put("hasPullToRefresh", hasPullToRefresh);
        map.put("buttonInfo", buttonInfo);
    }

    /**
     * Each put method replaces any earlier entry under its key in the shared map.
     */
    public static void putStatusBarInfo(Map<String, Object> map, boolean isPenetrable) {
        Map<String, Object> statusbar = new HashMap<>();
        statusbar.put("isPenetrable", isPenetrable);
        map.put("statusbar", statusbar);
    }

    public static void putToolbarInfo(Map<String, Object> map, String toolbarBgColor, String title) {
        Map<String, String> toolbar = new HashMap<>();
        toolbar.put("toolbarBgColor", toolbarBgColor);
        toolbar.put("title", title);
        map.put("toolbar", toolbar);
    }

    /**
     * Unlike openPrivacyProtocol, this starts DeleteAgreementActivity (WebViewActivity plus the
     * consent withdrawal button) directly with a page config rather than going through
     * AdUtils.openLink.
     */
    public static void openPrivacyPolicy(Activity activity) {
        String url = "page/help/privacy_protocol" + buildQuery(activity);
        if (activity == null) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A relative path gets the web root in front, and the page config travels as a JSON string
        // in the intent extra.
        if (!url.startsWith("http")) {
            url = ServerUrls.getWebUrl() + url;
        }

        final Map<String, Object> map = new HashMap<>();
        putToolbarInfo(map, "#ee4235", "隐私政策");
        putStatusBarInfo(map, false);
        putButtonInfo(map, true, true, true, false, false);
        Intent intent = new Intent();
        intent.putExtra("ext_webView_from_url", url);
        intent.putExtra("ext_webView_pageconfig", QfqStringUtil.toJson(map));
        intent.setClass(activity, DeleteAgreementActivity.class);
        activity.startActivity(intent);
    }

    public static void openFeedback(Activity activity) {

        Map<String, Object> map = new HashMap<>();
        putToolbarInfo(map, "#24262C", "联系客服");
        putStatusBarInfo(map, false);
        putButtonInfo(map, true, true, true, false, false);
        String url = "page/help/feedbacklist";
        String extData = QfqStringUtil.toJson(map);
        openUrl(activity, 0, url, extData);
    }

    public static void openProfile(Activity activity) {
        Map<String, Object> map = new HashMap<>();
        putToolbarInfo(map, "#ee4235", "个人资料");
        putStatusBarInfo(map, false);
        putButtonInfo(map, true, true, true, false, false);
        String url = "page/member/bind";
        String extData = QfqStringUtil.toJson(map);
        openUrl(activity, 0, url, extData);
    }

    public static void openPrivacyProtocol(Activity activity) {
        String url = "page/help/privacy_protocol" + buildQuery(activity);
        openUrl(activity, 1, url, null);
    }

    public static void openUserProtocol(Activity activity) {
        String url = "page/help/protocol" + buildQuery(activity);
        openUrl(activity, 1, url, null);
    }

    /**
     * Adds diagnostic values to the query: a fixed component string, _has_daemon set to 1 or 0 by
     * whether the class androidx.tool.kit.cp can be loaded, the GMMediationAdSdk version, and the
     * OAID from AdSdkManager.
     */
    public static void openDebugPage(Activity activity) {
        if (activity == null) {
            return;
        }
        StringBuilder urlAppend = new StringBuilder(buildQuery(activity));
        String component = "5.3.2";
        urlAppend.append("&_component=").append(component);
        try {
            Class.forName("androidx.tool.kit.cp");  //保活component
            String s = "&_has_daemon=1";
            urlAppend.append(s);
        } catch (Exception e) {
            String s = "&_has_daemon=0";
            urlAppend.append(s);
        }
        urlAppend.append("&_gmMediationAdSdk=").append(GMMediationAdSdk.getSdkVersion());
        urlAppend.append("&_oaid=").append(AdSdkManager.getInstance().getOaid());
        // The URL is already absolute here, so openUrl leaves it unchanged.
        openUrl(activity, 0, ServerUrls.getWebUrl() + "page/help/debug" + urlAppend.toString(), null);
    }

    /**
     * A null activity or an empty URL returns without opening anything. Any URL not starting with
     * "http" is taken as relative to ServerUrls.getWebUrl(), so "page/help/feedbacklist" becomes
     * the web root followed by that path. opentype and params are forwarded to AdUtils.openLink
     * unchanged; callers here pass 0 for pages with a config and 1 for the protocol pages.
     */
    public static void openUrl(Activity activity, int opentype, String url, String params) {
        if (activity == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!url.startsWith("http")) {
            url = ServerUrls.getWebUrl() + url;
        }
        AdUtils.openLink(opentype, url, params, activity);
    }

    public static void openPage(Context context, PageConfig pageConfig) {
        // With a page class, the activity starts through ActivityUtil with getBackIconUrl as the
        // URL extra and getUrl, when non-empty, as bottomTabName. Without one, the link goes to
        // AdUtils.openLink with type 0, and the cast requires context to be an Activity.
        if (pageConfig.getPageClass() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("ext_webView_from_url", pageConfig.getBackIconUrl());
            bundle.putString("ext_webView_pageconfig", pageConfig.toString());
            if (!TextUtils.isEmpty(pageConfig.getUrl())) {
                bundle.putString("bottomTabName", pageConfig.getUrl());
            }
            Intent intent = new Intent(context, pageConfig.getPageClass());
            intent.putExtras(bundle);
            ActivityUtil.startActivity(context, intent);
        } else {
            AdUtils.openLink(0, pageConfig.getBackIconUrl(), pageConfig.toString(), (Activity) context);
        }

    }

    public static void openTitledPage(Activity activity, String url, String title) {
        Map<String, Object> map = new HashMap<>();
        // A null or empty title becomes an empty toolbar title.
        putToolbarInfo(map, "#ee4235", QfqStringUtil.isStringEmpty(title) ? "" : title);
        putStatusBarInfo(map, false);
        putButtonInfo(map, true, true, true, false, false);
        openUrl(activity, 0, url, QfqStringUtil.toJson(map));
    }

    public static void openCashout(Activity activity) {
        Map<String, Object> map = new HashMap<>();
        putToolbarInfo(map, "#ee4235", "提现");
        putStatusBarInfo(map, false);
        putButtonInfo(map, true, true, true, false, false);
        // Only the cashout page adds buildVersionQuery, so its URL carries version, channel and
        // app id but no timestamp.
        String url = "page/account/cashout" + buildVersionQuery(activity);
        String extData = QfqStringUtil.toJson(map);
        openUrl(activity, 0, url, extData);
    }

    public static void openCashoutList(Activity activity) {
        Map<String, Object> map = new HashMap<>();
        putToolbarInfo(map, "#ee4235", "提现明细");
        putStatusBarInfo(map, false);
        putButtonInfo(map, true, true, true, false, false);
        String url = "page/account/cashoutlist";
        String extData = QfqStringUtil.toJson(map);
        openUrl(activity, 0, url, extData);
    }
}
