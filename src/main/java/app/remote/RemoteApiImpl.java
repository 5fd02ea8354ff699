/*
 * Implements RemoteApi using the ad SDK's loaded config and app info, with saved preferences as a
 * fallback. Requests go out through ApiClient, whose listeners are adapted to ResponseCallback.
 * The log helpers return constants, and their results are not used.
 */
package app.remote;

import app.ad.sdk.core.net.http.ApiResponse;
import app.ad.sdk.core.net.http.NetworkError;

import ad.config.model.AdTemplate;
import ad.dispatch.ConfigPrefs;
import adsdk.init.AdSdkManager;
import app.network2.ApiClient;

import org.json.JSONObject;

public class RemoteApiImpl implements RemoteApi {
    @Override
    public boolean isRewardEnabled() {
        logFlag(true);
        int configReward = 0;
        if (AdSdkManager.getInstance().getAdConfig() != null) {
            configReward = AdSdkManager.getInstance().getAdConfig().getTurn();
        }
        logStep(5806453776755641267L, "mposdu");
        if (configReward == 0) {
            configReward = ConfigPrefs.getConfigInt(
                    AdSdkManager.getInstance().getContext(), "qfq_turn", 0);
        }
        logDelay();
        return configReward != 0;
    }

    @Override
    public AdTemplate getNavigationConfig() {
        // Returns null both when no ad config is loaded and when the config has no template, so
        // callers must handle null.
        if (AdSdkManager.getInstance().getAdConfig() == null
                || AdSdkManager.getInstance().getAdConfig().getTemplate() == null) {
            logFlag(false);
            return null;
        }
        return AdSdkManager.getInstance().getAdConfig().getTemplate();
    }

    @Override
    public boolean isAppOpen() {
        // Relies on AdUtils.getAdTurn2, so any non-zero ad turn from the config or from
        // qfq_ad_turn counts as open.
        return AdUtils.getAdTurn2() != 0;
    }

    @Override
    public void postRequest(String module, String path, final JSONObject body, final ResponseCallback callback) {
        // callback is used without a null check, so callers must pass one; on failure, only the
        // error message is forwarded.
        ApiClient.getInstance().post(module, path, body,
                new ApiResponse.ResponseListener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject data) {
                        callback.onResponse(data);
                        logTagged("dvurmnlxk", false, 0.8630692F, -4988715750569277414L);
                    }
                },
                new ApiResponse.ErrorListener() {
                    @Override
                    public void onError(NetworkError err) {
                        callback.onErrorResponse(err.getMessage());
                    }
                });
        logFlag(false);
    }

    @Override
    public void getRequest(String module, String action, final JSONObject params, final ResponseCallback callback) {
        // Same contract as postRequest, but sent through ApiClient.sendGet with the given params.
        ApiClient.getInstance().sendGet(module, action, params,
                new ApiResponse.ResponseListener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject data) {
                        callback.onResponse(data);
                        logCount(0.865928F);
                    }
                },
                new ApiResponse.ErrorListener() {
                    @Override
                    public void onError(NetworkError err) {
                        callback.onErrorResponse(err.getMessage());
                        logCode(743613068, "bku");
                    }
                });
    }

    @Override
    public void setCoin2(int coin) {
        // The coin value is written only when both app info and its ext object exist; otherwise it
        // is dropped without notice.
        if (AdSdkManager.getInstance().getAppInfo() == null
                || AdSdkManager.getInstance().getAppInfo().getExt() == null) {
            return;
        }
        AdSdkManager.getInstance().getAppInfo().getExt().setCoin(coin);
    }

    @Override
    public void setBonusCash2(double cash) {
        // Uses the same guard as setCoin2 before writing the bonus cash.
        if (AdSdkManager.getInstance().getAppInfo() == null
                || AdSdkManager.getInstance().getAppInfo().getExt() == null) {
            return;
        }
        logDelay();
        AdSdkManager.getInstance().getAppInfo().getExt().setBonusCash(cash);
    }

    public static void logTagged(String s, boolean k, float a, long d) {}

    public static int logFlag(boolean k) { return -1489006409; }
    public static int logCount(float a) { return -457167526; }
    public static float logStep(long d, String s) { return 0.29583907F; }
    public static double logDelay() { return 0.7390970902533281; }
    public static float logCode(int a, String s) { return 0.7293922F; }
}
