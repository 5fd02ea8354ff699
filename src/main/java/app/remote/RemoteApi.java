package app.remote;

import ad.mediation.plugin.sdk.model.AdTemplate;

import org.json.JSONObject;

public interface RemoteApi {
    void setCoin2(int coin);

    void setBonusCash2(double cash);

    boolean isRewardEnabled();

    AdTemplate getTemplate2();

    /**
     * Both requests answer through ResponseCallback, either with the JSON body or with an error
     * message.
     */
    void postRequest(String module, String path, JSONObject body, ResponseCallback callback);

    void getRequest(String module, String action, JSONObject params, ResponseCallback callback);

    interface ResponseCallback {
        void onResponse(JSONObject response);

        void onErrorResponse(String error);
    }
}
