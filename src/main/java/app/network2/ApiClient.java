/*
 * Sends the SDK's signed GET and POST requests through one shared request queue and wraps the
 * individual report endpoints around them. Each endpoint method builds a JSONObject and passes it
 * to post or sendGet. Both of those sign the parameters with RequestSigner, fall back to the base
 * URL when none is given, and add a JsonRequest to the queue. Results come back only through the
 * listener arguments. For POSTs, isTrustedUrl decides whether the body is sent as raw JSON text or
 * in ParamFormatter's form.
 */
package app.network2;

import android.text.TextUtils;

import ad.config.model.DeviceStatus;
import app.device.report.AdActionReport;
import app.device.report.DeviceIdReport;
import app.device.report.EventReport;

import ad.dispatch.AppUtils;
import ad.dispatch.ParamFormatter;
import ad.dispatch.RequestSigner;
import ad.dispatch.StringHelper;
import adsdk.init.AdSdkManager;

import app.ad.sdk.core.net.http.ApiResponse;
import app.ad.sdk.core.net.http.NetworkError;
import app.ad.sdk.core.net.http.RequestQueue;
import app.ad.sdk.core.net.http.request.JsonRequest;
import app.ad.sdk.core.net.http.request.RequestQueues;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import net.security.device.api.SecurityToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * APP相关接口
 */

public class ApiClient {
    /**
     * Created eagerly when the class loads, so the constructor runs at that moment. AdSdkManager
     * must already hold a context then, because the constructor reads it.
     */
    public static ApiClient instance = new ApiClient();
    /**
     * The single queue shared by every request this client sends. Requests are only added to it
     * here, so dispatch and listener delivery are left to the queue.
     */
    public RequestQueue requester;

    public ApiClient() {
        requester = RequestQueues.createQueue(AdSdkManager.getInstance().getContext().getApplicationContext());
    }

    public static ApiClient getInstance() {
        return instance;
    }

    /**
     * 上传安全网络数据
     */
    public void reportDefenceToken(SecurityToken token, ApiResponse.ResponseListener<JSONObject> callback, ApiResponse.ErrorListener errorCallback) {
        JSONObject json = new JSONObject();
        try {
            // A null token leaves the body empty before signing. Any exception from put is
            // swallowed and the request is still sent.
            if (token != null) json.put("deviceToken", token.token);
        } catch (Exception e) {
        }
        // Passing a null url makes post fall back to getBaseUrl.
        post(null, "DefenceBrushIsRisk", json, callback, errorCallback);
    }

    /**
     * 调用OFF接口
     */
    public void sendAppOffNotice(ApiResponse.ResponseListener<JSONObject> callback) {
        // Uses the host root rather than the versioned base. The empty error listener drops
        // failures, so only successes reach callback.
        getInstance().sendGet(getBaseHost(), "Home/AppOffNoticeWeb", null, callback, new ApiResponse.ErrorListener() {
            @Override
            public void onError(NetworkError error) {

            }
        });
    }

    public void sendGet(String host, String path, JSONObject params, ApiResponse.ResponseListener<JSONObject> callback, ApiResponse.ErrorListener error) {
        if (AppUtils.isBlankString(host)) {
            host = getBaseUrl();
        }
        StringBuilder paramsStr = new StringBuilder();
        if (params == null) {
            params = new JSONObject();
        }

        // Runs before the keys are read, so whatever it places in params also ends up in the query
        // string.
        RequestSigner.buildSignedParams(params);

        try {
            //value遍历轮询
            Iterator<String> iterator = params.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = params.getString(key);
                // Blank keys or values are left out: for {a:"1", b:""} only "&a=1" is appended,
                // and each value is URL-encoded as UTF-8.
                if (AppUtils.isBlankString(key) || AppUtils.isBlankString(value)) {
                    continue;
                }
                paramsStr.append("&").append(key).append("=")
                        .append(URLEncoder.encode(value, "utf-8"));
            }
        } catch (JSONException e) {
            // A JSON failure stops the loop, keeping the pairs appended so far.
            e.getStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Drops the leading '&', turning "&a=1&c=2" into "a=1&c=2". With no pairs at all, the URL
        // still ends in '?'.
        if (paramsStr.length() > 0) {
            paramsStr.deleteCharAt(0);
        }
        JsonRequest request = new JsonRequest(host + path + "?" + paramsStr.toString(), null, callback, error);
        requester.add(request);
    }


    public final String getBaseUrl() {
        // The test server is used only when a config exists and says so; a null sdkConfig selects
        // production. Unlike getBaseHost, this adds the versioned path segment.
        return AdSdkManager.getInstance().sdkConfig != null && AdSdkManager.getInstance().sdkConfig.isTestServer() ? "http://test.api-host.example/v1/" : "https://api-host.example/v1/";
    }

    public final String getBaseHost() {
        return AdSdkManager.getInstance().sdkConfig != null && AdSdkManager.getInstance().sdkConfig.isTestServer() ? "http://test.api-host.example/" : "https://api-host.example/";
    }

    /**
     * Returns false for an empty url or a host containing any listed fragment. A url that fails to
     * parse counts as trusted.
     */
    public boolean isTrustedUrl(String url) {
        if (TextUtils.isEmpty(url)) return false;

        // 主机名包含以下任一片段时视为不受信任
        List<String> unTrustedUrl = Arrays.asList("nb3", "games.partner.example", "nb2");

        try {
            URL parsedUrl = new URL(url);
            String host = parsedUrl.getHost();
            for (int i = 0; i < unTrustedUrl.size(); i++) {
                // This is a substring test, so a fragment found anywhere in the host name rejects
                // the url.
                if (host.contains(unTrustedUrl.get(i)))
                    return false;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return true;
        }
        return true;
    }

    /**
     * 上传激活安全网络环境数据
     */
    public void reportDefenceConfig(DeviceStatus config, ApiResponse.ResponseListener<JSONObject> callback, ApiResponse.ErrorListener errorCallback) {

        JSONObject params = new JSONObject();
        try {
            // The whole status object is serialized to a JSON string under one key. If
            // serialization fails, the exception is swallowed and params are sent without "ext".
            params.put("ext", StringHelper.toJson(config));
        } catch (Exception e) {
        }
        post(null, "DefenceBrushConfig", params, callback, errorCallback);
    }

    /**
     * A null jsonObject is replaced by an empty one, so signing always has a target. The final
     * address is url + api, with a blank url resolved to getBaseUrl.
     */
    public void post(String url, String api, JSONObject jsonObject, ApiResponse.ResponseListener<JSONObject> callback, ApiResponse.ErrorListener error) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }

        // Signing happens before serialization, so any fields it adds appear in either form of the
        // body.
        RequestSigner.buildSignedParams(jsonObject);
        if (AppUtils.isBlankString(url)) {
            url = getBaseUrl();
        }

        String params = jsonObject.toString();
        if (isTrustedUrl(url)) {
            params = ParamFormatter.format(jsonObject.toString());
        }

        JsonRequest request = new JsonRequest(JsonRequest.POST, url + api, params, callback, error);

        requester.add(request);
    }

    /**
     * 手机状态上传
     */
    public void postStatistics(DeviceIdReport phoneStat, ApiResponse.ResponseListener<JSONObject> callback, ApiResponse.ErrorListener errorCallback) {
        post(getBaseUrl(), "Jbhuowa", phoneStat.toJsonObj(), callback, errorCallback);
    }

    /**
     * 上传事件日志管理系统SensorsData
     */
    public void sendSensorsData(EventReport param, ApiResponse.ResponseListener<JSONObject> callback, ApiResponse.ErrorListener errorCallback) {
        // The full endpoint is passed as url with an empty api, so the final address is the host
        // root plus "SensorsData/Track".
        post(getBaseHost() + "SensorsData/Track", "", param.toJsonObj(), callback, errorCallback);
    }

    /**
     * 调用事件上传
     */
    public void sendEvent(String event, JSONObject jsonObject, ApiResponse.ResponseListener<JSONObject> callback, ApiResponse.ErrorListener error) {
        // In debug mode nothing is sent and neither listener is ever invoked.
        if (AdSdkManager.getInstance().isDebug()) return;
        // The address is built from the event name and the app id string, each followed by '/'.
        post("https://event.api-host.example/sdk/" + event + "/", AdSdkManager.getInstance().getAppIdString() + "/", jsonObject, callback, error);
    }

    /**
     * 上传事件统计
     *
     * @param report        数据
     * @param callback      成功
     * @param errorCallback 失败
     */
    public void sendEventReport(AdActionReport report, ApiResponse.ResponseListener<JSONObject> callback, ApiResponse.ErrorListener errorCallback) {
        post(getBaseUrl(), "eventreport", report.toJsonObj(), callback, errorCallback);
    }
}
