/*
 * Contract for server-driven switches, reward balances, the navigation template, and JSON GET and
 * POST requests whose results come back through ResponseCallback. The default methods are aliases:
 * isAppOpened and shouldShowSplash return isAppOpen, isEnabled and isVerified return
 * isRewardEnabled, and request calls getRequest.
 */
package app.remote;

import ad.config.model.AdTemplate;

import org.json.JSONObject;

public interface RemoteApi {
    void setCoin2(int coin);

    void setBonusCash2(double cash);

    boolean isRewardEnabled();

    AdTemplate getNavigationConfig();

    /**
     * Whether the server has turned ads on for this app.
     */
    boolean isAppOpen();

    default boolean isAppOpened() {
        return isAppOpen();
    }

    default boolean isEnabled() {
        return isRewardEnabled();
    }

    default boolean isVerified() {
        return isRewardEnabled();
    }

    default boolean shouldShowSplash() {
        return isAppOpen();
    }

    void postRequest(String module, String path, JSONObject body, ResponseCallback callback);

    void getRequest(String module, String action, JSONObject params, ResponseCallback callback);

    default void request(String module, String action, JSONObject params, ResponseCallback callback) {
        getRequest(module, action, params, callback);
    }

    interface ResponseCallback {
        void onResponse(JSONObject response);

        void onErrorResponse(String error);
    }
}
