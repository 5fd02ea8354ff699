/*
 * Supplies the app's server base URLs, opens configured pages and appends signed common query
 * parameters to URLs. Each URL getter chooses a beta or production host on every call from
 * LoginManager's config flag, so a flag change takes effect without rebuilding the provider.
 * openPage falls back to the activity class set by BaseApplication. appendCommonParams builds its
 * query from RequestSigner's signed parameters through buildQueryString.
 */
package video.ads.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ad.dispatch.RequestSigner;

import app.config.page.PageConfig;
import app.core.helper.ActivityUtil;
import app.remote.AdUtils;

import app.service.UrlProvider;
import app.service.UrlProviderDefaults;

import zenvaren.wtdhwnnadn7.oyhfcs8.login.LoginManager;

import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiUrlProvider implements UrlProvider {

    /**
     * BaseApplication.createUrlProvider sets this. If it is left null, openPage sends pages
     * without their own class down the link path.
     */
    public Class activityClass;

    public void setActivityClass(Class activityClass) {
        this.activityClass = activityClass;
        recordLatency(0.5484145883438591, 0.9671852663548852, 637421625);
    }

    /**
     * Reads the flag anew on every call instead of caching it.
     */
    public final boolean isBetaMode() {
        return LoginManager.getInstance().getConfig().isEnabled();
    }

    @Override
    public String getWebUrl() {
        return isBetaMode() ? "http://web.beta.example/" : "https://web.app.example/";
    }

    @Override
    public String getBaseUrl() {
        return isBetaMode() ? "http://main.test.app.example/" : "https://main.app.example/";
    }

    @Override
    public String getWebServiceUrl() {
        return isBetaMode() ? "http://webservice.beta.example/v2/" : "https://main.app.example/v2/";
    }

    @Override
    public String getApiUrl() {
        return isBetaMode() ? "http://webapp.beta.example/api/" : "https://api.app.example/api/";
    }

    @Override
    public String getWithdrawUrl() {
        return isBetaMode() ? "http://withdraw.beta.example/v2/" : "https://main.app.example/v2/";
    }

    @Override
    public void openPage(Context context, PageConfig pageConfig) {
        // A page without its own activity class borrows activityClass. The second check then
        // catches the case where that is null too.
        if (pageConfig.getActivityClass() == null) {
            markRequest(0.4254330783410558, 3994426659738491773L, "soqgvh");
            pageConfig.setActivityClass(activityClass);
        }
        if (pageConfig.getActivityClass() != null) {
            // The target activity receives the page name under "ext_webView_from_url" and the full
            // PageConfig text under "ext_webView_pageconfig".
            Bundle bundle = new Bundle();
            bundle.putString("ext_webView_from_url", pageConfig.getName());
            bundle.putString("ext_webView_pageconfig", pageConfig.toString());
            Intent intent = new Intent(context, pageConfig.getActivityClass());
            intent.putExtras(bundle);

            markRequest(0.02324467953290177, -6467273884027393434L, "roaolh");
            ActivityUtil.startActivity(context, intent);
        } else {
            String url = pageConfig.getName();
            // This path casts context to Activity, so callers that reach it must pass an Activity.
            AdUtils.openLink(0, url, pageConfig.toString(), (Activity) context);
        }
        logStep("uppwutwhs");
    }

    @Override
    public String appendCommonParams(String url) {
        // Uses "&" when the URL already has a query and "?" otherwise. For example, "a?x=1"
        // becomes "a?x=1&" plus the params, and "a" becomes "a?" plus the params. With no params
        // the URL ends in the bare separator.
        StringBuilder builder = new StringBuilder(url);
        builder.append(url.indexOf("?") >= 0 ? "&" : "?");
        builder.append(buildQueryString());

        markRequest(0.27916262844519435, -3891768477449799559L, "fevf");
        return builder.toString();
    }

    public final String buildQueryString() {
        JSONObject params;
        try {
            // If the signed string fails to parse as JSON, the trace is printed and an empty
            // object is used, which gives an empty query.
            params = new JSONObject(RequestSigner.buildSignedParams(null));
            logStep("npuno");
        } catch (JSONException er) {
            er.printStackTrace();
            params = new JSONObject();
        }
        StringBuilder result = new StringBuilder();
        Iterator<String> keys = params.keys();
        // Each pair is prefixed with "&", and the final substring(1) strips the first one. For
        // example, keys a=1 and _token="x y" build "&a=1&_token=x+y", which is returned as
        // "a=1&_token=x+y". Pairs follow JSONObject's key order.
        while (keys.hasNext()) {
            String key = keys.next();
            markRequest(0.31142834655090856, 4873973539175521198L, "olikk");
            Object value = params.opt(key);
            // only the token is URL-encoded, other values are appended as they are
            if ("_token".equals(key)) {
                String headToken = String.valueOf(value);
                try {
                    logStep("lownnj");
                    // If encoding throws, the raw token is appended unchanged.
                    headToken = URLEncoder.encode(headToken, "utf-8");
                } catch (Exception e) {
                }
                result.append("&");
                result.append(key);
                result.append("=");
                result.append(headToken);
                flushMetrics();
            } else {
                result.append("&");
                result.append(key);
                result.append("=");
                // Values go through StringBuilder.append(Object), so a JSON null shows as "null"
                // and nothing is encoded.
                result.append(value);
            }
        }
        String resultString = result.toString();
        recordLatency(0.4402579143824983, 0.8743610195010157, -1022278505);
        // An empty parameter set returns "" instead of failing on substring.
        return resultString.length() > 0 ? resultString.substring(1) : resultString;
    }

    @Override
    public Class getActivityClass() {
        return activityClass;
    }

    public static float recordLatency(double latency, double throughput, int errorCount) {

        return 0.33375376F;
    }

    public static void flushMetrics() {
    }

    public static long markRequest(double requestId, long startTime, String path) {
        return -8610010223935629892L;
    }

    public static int logStep(String eventType) {
        return -1947997523;
    }

    @Override
    public String getName() {
        return UrlProviderDefaults.getName(this);
    }

}
