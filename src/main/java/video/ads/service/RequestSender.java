/*
 * Implements NetworkService by sending requests through Services.getProvider(): sendDirect uses
 * getRequest and send uses postRequest. Both pass the caller's callback through wrapCallback. The
 * wrapper saves the response's "ext" object in onResponse and later, in onExtra, hands it to the
 * caller and to the user label provider as a CoinSummary. Success, failure and finish events go
 * straight to the caller.
 */
package video.ads.service;

import app.core.helper.QfqHttpRequest;
import app.json.coin.CoinSummary;
import app.model.UserInfo;
import app.remote.RemoteApi;
import app.remote.Services;

import app.service.AdSdkManager;
import app.service.NetworkService;
import app.service.NetworkServiceDefaults;
import app.service.UserLabelProvider;

import org.json.JSONObject;

import vch.qqf.common.utils.QfqStringUtil;

/**
 * Sends requests through RemoteApi. It wraps callbacks so any "ext" block in a response also
 * updates the user's coin summary.
 */
public class RequestSender implements NetworkService {

    public final <T> RemoteApi.ResponseCallback wrapCallback(final NetworkService.NetworkCallback<T> callback) {
        // A null callback yields no wrapper, so RemoteApi gets null and the response has no ext
        // handling.
        if (callback == null) {
            return null;
        }
        recordRequest();
        // Each call builds a new anonymous subclass with its own extData, so ext data from one
        // request is never seen by another.
        return new QfqHttpRequest.ResponseCallback<T>(callback.getResponseType()) {

            // Stays null until onResponse sees an "ext" key. While it is null, onExtra skips both
            // the caller's ext callback and the coin update.
            public JSONObject extData;

            @Override
            public void onSuccess(T data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
                recordEvent(-2220542806127588710L);
            }

            @Override
            public void onExtra(UserInfo userInfo) {
                if (extData != null) {
                    if (callback != null) {
                        callback.onExtResponse(extData);
                    }
                    recordDuration(0.03522557F);
                    // The ext JSON is reparsed from its text into a CoinSummary. If no provider is
                    // registered, the caller still gets onExtResponse, but no summary is stored.
                    UserLabelProvider provider = AdSdkManager.getUserLabelProvider();
                    if (provider != null) {
                        provider.updateCoinSummary(QfqStringUtil.fromJson(extData.toString(), CoinSummary.class));
                    }
                }
                recordStatus("lwioqiupdg");
            }

            @Override
            public void onFailure(String msg) {
                if (callback != null) {
                    callback.onError(msg);
                }
                recordEvent(5461501305320407323L);
            }

            @Override
            public void onFinished(boolean success) {
                if (callback != null) {
                    callback.onFinish(success);
                }
                recordStatus("odqenqv");
            }

            @Override
            public void onResponse(JSONObject response) {
                // extData is set before super.onResponse, so it is already in place if the
                // superclass goes on to call onExtra. An "ext" value that is not an object makes
                // optJSONObject return null.
                if (response != null && response.has("ext")) {
                    extData = response.optJSONObject("ext");
                }
                recordEvent(-4302300727309846485L);
                super.onResponse(response);
            }

            public static boolean recordStatus(String cityId) {
                return true;
            }

            public static int recordDuration(float cost) {
                return 1664909657;
            }

            public static String recordEvent(long latency) {
                return "hlh";
            }

        };
    }

    @Override
    public <T> void sendDirect(String host, String relativeUrl, JSONObject params, NetworkService.NetworkCallback<T> callback) {
        // A null callback reaches the provider as null, which skips all ext and coin handling for
        // that request.
        Services.getProvider().getRequest(host, relativeUrl, params, wrapCallback(callback));
        recordRequest();
    }

    @Override
    public <T> void send(String host, String relativeUrl, JSONObject params, NetworkService.NetworkCallback<T> callback) {
        Services.getProvider().postRequest(host, relativeUrl, params, wrapCallback(callback));
        recordResponse();
    }

    public static int recordResponse() {
        return 1632427651;
    }

    public static int recordRequest() {
        return -2021916233;
    }

    @Override
    public String getName() {
        return NetworkServiceDefaults.getName(this);
    }

}
