package ads.base.core.api;

import org.json.JSONObject;

import ad.config.model.UserRecord;

/**
 * Member login of the ad SDK, as LoginManager sees it.
 */
public interface LoginCallbacks {

    void setMiniProgramLauncher(MiniProgramLauncher launcher);

    void login(String id, JSONObject params, UserInfoCallback callback);

    interface MiniProgramLauncher {
        void launch(String userName, String path);
    }

    interface UserInfoCallback {
        void onSuccess(UserRecord record, String userInfoStr);

        void onFailure(String errorMsg);
    }
}
