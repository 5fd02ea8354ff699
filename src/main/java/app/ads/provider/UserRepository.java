/*
 * Supplies the current user's account data and binds users against the backend. getUserInfo
 * converts the UserResponse cached in AdSdkManager; loadUser and bindUser both go through
 * postBindUser, which adds device ids, posts to "binduser", caches a successful response and
 * notifies the caller. dispatchEvent relays events to the one listener set through setCallback.
 */
package app.ads.provider;

import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import ad.config.model.UserRecord;
import ad.config.model.UserResponse;
import app.ads.sdk.core.AdManager;
import app.ads.LoginCallbacks;
import app.ad.sdk.core.net.http.ApiResponse;
import app.ad.sdk.core.net.http.NetworkError;
import app.network2.ApiClient;
import adsdk.init.AdSdkManager;
import ad.dispatch.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserRepository implements LoginCallbacks {
    public LoginCallbacks.EventListener callback;

    @Override
    public UserRecord getUserInfo() {
        // Without cached app info or its model there is no user, so null is returned.
        if (AdSdkManager.getInstance().getAppInfo() == null || AdSdkManager.getInstance().getAppInfo().getModel() == null) {
            return null;
        }
        //套壳缓存信息
        return buildUserInfo(AdSdkManager.getInstance().getAppInfo());
    }


    /**
     * 重新拉取成员信息
     */
    @Override
    public void loadUser(UserInfoCallback callback) {
        // Null params make postBindUser send only the device fields.
        postBindUser(null, callback);
    }

    /**
     * 绑定成员
     *
     * @param newId    新的用户id
     * @param params   新的用户参数
     */
    @Override
    public void bindUser(String newId, JSONObject params, UserInfoCallback callback) {

        // Unlike loadUser, binding requires a params object; a null one fails at once.
        if (params == null) {
            callback.onFail("params为空");
            return;
        }

        try {
            // A blank newId leaves params as given; otherwise "id" is set, replacing any existing
            // value.
            if (!AppUtils.isBlankString(newId)) {
                params.put("id", newId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFail("参数出错");
            return;
        }

        postBindUser(params, callback);
    }

    @Override
    public void setCallback(EventListener callback) {
        // Holds one listener; a new call replaces the old one, and null stops dispatch.
        this.callback = callback;
    }

    @Override
    public void dispatchEvent(String event, String extra) {
        if (callback != null) {
            callback.onEvent(event, extra);
        }
    }


    /**
     * 转换成账户信息
     */
    public final UserRecord buildUserInfo(UserResponse model) {


        // Returns null while the SDK is not initialized, even if a model is available.
        if (!AdSdkManager.getInstance().isInitialized().get()) {
            return null;
        }
        UserRecord info = new UserRecord();
        info.setCoin(model.getExt().getCoin());
        info.setId(model.getModel().getId());
        info.setNewMember(model.getModel().isNewMember());
        // The registration time must match "yyyy-MM-dd HH:mm:ss"; a string that does not parse
        // leaves registTime unset while the rest is still returned.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = sdf.parse(model.getModel().getTime());
            info.setRegistTime(date);
        } catch (ParseException e) {
        }
        return info;
    }

    /**
     * 同步后台信息
     */
    public final void postBindUser(JSONObject params, final UserInfoCallback callback) {

        // Fails before any request when the SDK is not initialized.
        if (!AdSdkManager.getInstance().isInitialized().get()) {
            callback.onFail("SDK初始化失败");
            return;
        }
        if (params == null) {
            params = new JSONObject();
        }
        try {
            //adid 获取
            String androidId = AppUtils.getAndroidId(AdSdkManager.getInstance().getContext());
            //mac 获取
            String mac = AppUtils.getEmptyText(AdSdkManager.getInstance().getContext());
            // Blank device values are left out rather than sent empty.
            if (!AppUtils.isBlankString(androidId)) {
                params.put("androidId", androidId);
            }
            if (!AppUtils.isBlankString(mac)) {
                params.put("mac", mac);
            }
        } catch (JSONException e) {
            // A JSON failure here is only logged; the request is still sent with whatever fields
            // were added.
            e.printStackTrace();
        }
        ApiClient.getInstance().post(null, "binduser", params, new ApiResponse.ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject json) {
                if (json != null) {
                    final UserResponse adZone = new Gson().fromJson(json.toString(), UserResponse.class);
                    // Success needs a model and status 0; the response is cached before onSuccess
                    // so getUserInfo in that callback already sees it.
                    if (adZone != null && adZone.getModel() != null && adZone.getStatus() == 0) {
                        AdSdkManager.getInstance().setAppInfo(adZone);
                        callback.onSuccess(buildUserInfo(adZone), json.toString());
                        //刷新 广告资源服务
                        if (AdManager.getBridgeHandler().isLoaded()) {
                        } else if (AdManager.getBridgeHandler().checkState(true)) {

                        } else {
                            // 刷新一下
                            AdManager.getBridgeHandler().release();
                        }
                        return;
                    }
                }
                // Reached for a null body, an unparsable body, a missing model or a nonzero
                // status.
                callback.onFail("数据返回出错");
            }
        }, new ApiResponse.ErrorListener() {
            @Override
            public void onError(NetworkError error) {
                // Transport failures all give the same message, without the error details.
                callback.onFail("请求错误");
            }
        });
    }


}
