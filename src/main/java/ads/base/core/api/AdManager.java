package ads.base.core.api;

import android.app.Application;

import org.json.JSONObject;

import ad.config.model.UserRecord;
import g.a.a.a.ads.AppConfig;
import g.a.a.a.ads.TbsInitializer;

/**
 * Entry of the ad SDK for the app: start-up and member login.
 */
public class AdManager {

    public static void init(Application application, SdkInitConfig config, InitCallback callback) {
        TbsInitializer.init(application, config, callback);
    }

    /**
     * Login goes to the SDK's user store (AppConfig.getStorage): login is its bindUser and the
     * mini-program launcher is its event listener.
     */
    public static LoginCallbacks getLoginCallbacks() {
        return new LoginCallbacks() {
            @Override
            public void setMiniProgramLauncher(MiniProgramLauncher launcher) {
                AppConfig.getStorage().setCallback(launcher::launch);
            }

            @Override
            public void login(String id, JSONObject params, UserInfoCallback callback) {
                AppConfig.getStorage().bindUser(id, params, new app.ads.LoginCallbacks.UserInfoCallback() {
                    @Override
                    public void onSuccess(UserRecord record, String userInfoStr) {
                        callback.onSuccess(record, userInfoStr);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        callback.onFailure(errorMsg);
                    }
                });
            }
        };
    }
}
