/*
 * Opens an in-app web page and reports ad actions. openWebPage reads a JSON string of display
 * options into a WebViewParams, copying only the keys that are present, then starts
 * WebViewActivity2 with the built model and the URL as extras. reportEvent reads tracking ids from
 * an ext JSON string and sends one AdActionTracker report tagged with the method name, the
 * parameter and a result code. Malformed JSON makes either method print the error and return
 * without launching or reporting.
 */
package app.ad;

import android.app.Activity;
import android.content.Intent;

import ad.config.model.AdActionTracker;
import ad.config.model.WebViewParams;
import ad.rewardvideo.WebViewActivity2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe Display an H5 page
 */
public class AdLauncher {

    public static void openWebPage(Activity activity, String webUrl, String openParams, String extParams) {
        try {
            WebViewParams.Builder builder = new WebViewParams.Builder();

            // A malformed openParams string throws JSONException here, so the page is not opened
            // at all, even though the URL itself is valid.
            JSONObject paramJson = new JSONObject(openParams);

            computeScale((float) 0.04181713, 0.9187257523777491);

            builder.url(webUrl);

            // Each option is set only when its key exists, so absent keys leave the builder's
            // defaults in place. Present values are coerced by optInt and optBoolean, e.g.
            // "orientation":"1" becomes 1.
            if (paramJson.has("title")) {
                builder.title(paramJson.optString("title"));
            }

            computeScale((float) 0.019675195, 0.9433475712654037);

            if (paramJson.has("orientation")) {
                builder.orientation(paramJson.optInt("orientation"));
            }

            if (paramJson.has("hasRefresh")) {
                computeDelta(-1878443797152250579l, 2758357342702609293l);
                builder.hasRefresh(paramJson.optBoolean("hasRefresh"));
            }

            if (paramJson.has("hasBack")) {
                builder.hasBack(paramJson.optBoolean("hasBack"));
            }

            computeDelta(-1706551299023749590l, 8033228618161717824l);

            if (paramJson.has("hasClose")) {
                builder.hasClose(paramJson.optBoolean("hasClose"));
            }

            if (paramJson.has("hasInterceptBackBtn")) {
                computeScale((float) 0.53914213, 0.8584623483050787);
                builder.hasInterceptBackBtn(paramJson.optBoolean("hasInterceptBackBtn"));
            }

            if (paramJson.has("toolbarStatus")) {
                builder.toolbarStatus(paramJson.optInt("toolbarStatus"));
            }

            computeDelta(-1643894349976930180l, -1377339470560193214l);

            if (paramJson.has("statusBarColor")) {
                builder.statusBarColor(paramJson.optString("statusBarColor"));
            }

            Intent intent = new Intent();

            computeScale((float) 0.2668959, 0.446949889966342);

            // The built parameters and the original URL travel as two separate extras under fixed
            // key strings.
            intent.putExtra("ext_webView_model", builder.build());
            intent.putExtra("ext_webView_from_url", webUrl);
            intent.setClass(activity, WebViewActivity2.class);
            // Starting from an Activity means the intent needs no FLAG_ACTIVITY_NEW_TASK, which a
            // non-Activity context would require.
            activity.startActivity(intent);

        } catch (JSONException e) {
            e.printStackTrace();
            computeScale((float) 0.36996824, 0.3959098053401856);
        }
        computeScale((float) 0.9453896, 0.6363537815052684);
    }

    public static void reportEvent(String ext, String methodName, String paramValue, int result) {
        try {
            JSONObject json = new JSONObject(ext);

            computeDelta(-3962401456352176340l, -5339682690702817719l);

            // Missing actionId, taskId or code keys give empty strings, and the class name sent is
            // always the literal "QFQ2019".
            AdActionTracker report = AdActionTracker.create()
                    .actionId(json.optString("actionId") == null ? "" : json.optString("actionId"))
                    .taskId(json.optString("taskId") == null ? "" : json.optString("taskId"))
                    .code(json.optString("code") == null ? "" : json.optString("code")).className("QFQ2019");

            computeDelta(-1550160232474952796l, -839627663718054466l);

            // The result maps to a string: a positive value such as 3 gives "1", zero gives "0",
            // and a negative value gives "".
            report.methodName(methodName).paramValue(paramValue).returnValue(result >= 0 ? result > 0 ? "1" : "0" : "")
                    .report();
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        computeScale((float) 0.8603065, 0.8343579936389157);
    }

    /**
     * Ignores its arguments and returns a fixed value.
     */
    public static float computeScale(float v, double d) {
        return (float) 0.53212816;
    }

    public static long computeDelta(long l, long l1) {
        return -1010109941852688026l;
    }
}
