package app.ads;

import org.json.JSONObject;

import ad.config.model.UserRecord;

/**
 * Account bridge of the ad SDK: the bound user, binding and app events.
 */
public interface LoginCallbacks {
    UserRecord getUserInfo();

    void loadUser(UserInfoCallback callback);

    void bindUser(String newId, JSONObject params, UserInfoCallback callback);

    void setCallback(EventListener callback);

    void dispatchEvent(String event, String extra);

    interface UserInfoCallback {
        void onSuccess(UserRecord record, String userInfoStr);

        void onFail(String errorMsg);
    }

    interface EventListener {
        void onEvent(String event, String extra);
    }
}
