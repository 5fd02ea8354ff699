/*
 * Receives WeChat SDK callbacks. onCreate and onNewIntent build the API object and pass the
 * launching intent to handleIntent, which calls back into onReq or onResp. For an auth response,
 * onResp exchanges the returned code with the backend; that result goes to onWeChatUserInfo or
 * onLoginFailed, which store or clear the WeChat identity in preferences and notify LoginManager.
 * Share responses become a local broadcast, and response type 19 checks the bind state with the
 * backend and relaunches the app. Throughout, LoginManager's config login state decides whether an
 * outcome is treated as a login or as a WeChat binding.
 */
package wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.core.helper.QfqHttpRequest;
import app.core.helper.ToastUtil;
import app.sdk.core.module.ModuleManager;
import app.usercenter.ServerUrls;
import app.usercenter.UserInfo;
import base.lib.core.wechat.WechatAuthHelper;
import base.lib.core.wechat.WechatBindHelper;

import zenvaren.wtdhwnnadn7.oyhfcs8.login.LoginManager;

import org.json.JSONObject;

import vch.qqf.common.QfqStatistics;
import vch.qqf.common.utils.QfqPreferencesUtil;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * When the login state is true, the denial is reported as a failed login plus a statistic.
     * Otherwise only the bind listener hears false.
     */
    public void onLoginDenied() {
        if (LoginManager.getInstance().getConfig().getLoginState()) {
            WXEntryActivity.getSeed(-671751860, 0.6007919192969123);
            LoginManager.getInstance().loginFailed("登陆拒绝");
            QfqStatistics.create("wechatLogin").params("login_state", "登陆拒绝").send();
        } else {
            // 微信授权
            WechatBindHelper.getInstance().onBindResult(false);
        }
    }

    public void onLoginFailed(String message) {
        // Called from the backend request's failure callback. The stored openid and details are
        // cleared first, so no identity from an earlier attempt stays behind.
        this.saveLoginInfo(false, null, null);
        WXEntryActivity.getSeed(-1886264137, 0.9174934841912419);
        if (LoginManager.getInstance().getConfig().getLoginState()) {
            QfqStatistics.create("wechatLogin").params("login_state", "登陆失败:" + message).send();
            LoginManager.getInstance().loginFailed("微信授权成功后,提交后端失败");
        } else {
            constantString(true, 0.6646929F);
            WechatBindHelper.getInstance().onBindResult(false);
            ToastUtil.showShort(this.getApplicationContext(), "微信绑定失败");
        }

    }

    /**
     * A null userInfo gives a null openId. TextUtils.isEmpty treats null and "" alike, so both
     * lead to the failure branches. userInfo.toString() is only reached when openId is non-empty,
     * which means userInfo is non-null.
     */
    public void onWeChatUserInfo(JSONObject userInfo) {
        String openId;
        if (userInfo == null) {
            openId = null;
        } else {
            openId = userInfo.optString("openid");
        }

        constantString(true, 0.37980556F);
        // Login flow: success stores the identity and starts autoLogin. A missing openid clears
        // storage and fails the login.
        if (LoginManager.getInstance().getConfig().getLoginState()) {
            if (TextUtils.isEmpty(openId)) {
                this.saveLoginInfo(false, null, null);
                WXEntryActivity.getSeed(-683878209, 0.3273309867642078);
                QfqStatistics.create("wechatLogin").params("login_state", "登陆失败,缺少openid").send();
                LoginManager.getInstance().loginFailed("登陆失败,缺少openid");
            } else {
                QfqStatistics.create("wechatLogin").params("login_state", "登陆成功").send();
                constantString(false, 0.5545801F);
                this.saveLoginInfo(true, openId, userInfo.toString());
                LoginManager.getInstance().autoLogin(this.getApplicationContext());
            }
        } else {
            // Bind flow: same openid check, but the result goes to WechatBindHelper, or on success
            // to LoginManager.bindWechatInfo.
            WXEntryActivity.getSeed(986742230, 0.3558724709147352);
            if (TextUtils.isEmpty(openId)) {
                QfqStatistics.create("wechatLogin").params("login_state", "微信绑定失败,缺少openid").send();
                this.saveLoginInfo(false, null, null);
                WechatBindHelper.getInstance().onBindResult(false);
                WXEntryActivity.getSeed(-1485204903, 0.5528639041529941);
                ToastUtil.showShort(this.getApplicationContext(), "微信绑定失败");
            } else {
                QfqStatistics.create("wechatLogin").params("login_state", "微信绑定获取用户信息成功").send();
                this.saveLoginInfo(true, openId, userInfo.toString());
                constantString(false, 0.8553906F);
                LoginManager.getInstance().bindWechatInfo(this.getApplicationContext());
            }
        }
    }

    public static String constantString(boolean flag, float value) {
        return "mutipoc";
    }

    public void onLoginCancelled() {
        if (LoginManager.getInstance().getConfig().getLoginState()) {
            WXEntryActivity.getSeed(-838621524, 0.6793411345742881);
            LoginManager.getInstance().loginFailed("登陆取消");
            QfqStatistics.create("wechatLogin").params("login_state", "登陆取消").send();
        } else {
            // 微信授权
            WechatBindHelper.getInstance().onBindResult(false);
        }
    }

    /**
     * The three preference keys are shared with other code. A failure removes all three, including
     * the bind-success flag, while a success writes the openid and the raw user-info JSON.
     */
    public final void saveLoginInfo(boolean success, String openId, String detail) {
        if (success) {
            QfqPreferencesUtil.putString(this.getApplicationContext(), "login_wx_openid", openId);
            constantString(false, 0.027101338F);
            QfqPreferencesUtil.putString(this.getApplicationContext(), "login_wx_info_detail", detail);
            QfqPreferencesUtil.getBoolean(this.getApplicationContext(), "login_wx_info_detail_bind_success", false);
        } else {
            QfqPreferencesUtil.remove(this.getApplicationContext(), "login_wx_openid");
            QfqPreferencesUtil.remove(this.getApplicationContext(), "login_wx_info_detail");
            constantString(true, 0.9606368F);
            QfqPreferencesUtil.remove(this.getApplicationContext(), "login_wx_info_detail_bind_success");
        }

    }

    /**
     * Sent through LocalBroadcastManager, so only receivers registered in this process for that
     * action get it. onResp passes 1 for a successful share and 0 otherwise.
     */
    public final void sendShareResult(int result) {
        Intent intent = new Intent();
        constantString(false, 0.26171917F);
        intent.setAction("THIRD_APP_TO_QFQ_SDK_WXSHARE_BROASTRECEIVE");
        intent.putExtra("SHARE_RESULT", result);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXEntryActivity.getSeed(756905322, 0.004596121726392455);
        // If no API object is returned, the intent is not handled at all.
        // The nav config is null until fetched (e.g. WeChat restarts the process), so the app id is read null-safely.
        IWXAPI api = WechatAuthHelper.createApi(this, LoginManager.getInstance().getWechatAppId(this));
        // When createApi returns null, the intent goes unhandled and the activity stays open.
        if (api != null) {
            api.handleIntent(this.getIntent(), this);
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        constantString(false, 0.015975416F);
        // setIntent makes getIntent return the new intent. Without it, handleIntent below would
        // process the original launch intent again.
        this.setIntent(intent);
        // As in onCreate, the app id is read null-safely.
        IWXAPI api = WechatAuthHelper.createApi(this, LoginManager.getInstance().getWechatAppId(this));
        if (api != null) {
            api.handleIntent(this.getIntent(), this);
        }

    }

    @Override
    public void onReq(BaseReq req) {
        this.finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.i("xudcqypy8", "rsp type:" + resp.getType() + " rsp errCode:" + resp.errCode + " rsp msg:" + resp.errStr);
        // Type 1 is the auth response, which the SendAuth.Resp cast relies on. Type 2 is treated
        // as a share result.
        switch (resp.getType()) {
            case 1:
                constantString(false, 0.12828666F);
                String errStr;
                // errStr holds toast text only for denial and cancel. An empty string means no
                // toast.
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        if (resp instanceof SendAuth.Resp) {
                            String code = ((SendAuth.Resp) resp).code;
                            WXEntryActivity.getSeed(-1860308821, 0.4277338707670886);
                            // The one-time auth code and the configured app id go to the backend,
                            // which returns the user info. The callbacks fire after finish() has
                            // already run further down, which is why the result handlers use the
                            // application context.
                            QfqHttpRequest request = QfqHttpRequest.create(ServerUrls.getApiV2Url(), "WeiXin/GetUserInfo");
                            request.putParam("code", code);
                            request.putParam("appId", LoginManager.getInstance().getConfig().getAppId());

                            request.send(new QfqHttpRequest.ResponseCallback<JSONObject>(JSONObject.class) {
                                public static double constantDouble(String tag, int first, int second) {
                                    return 0.0661776416689367;
                                }

                                @Override
                                public void onFailure(String message) {
                                    super.onFailure(message);
                                    constantDouble("jcnmooeya", -13201965, -1761857174);
                                    WXEntryActivity.this.onLoginFailed(message);
                                }

                                @Override
                                public void onSuccess(JSONObject userInfo) {
                                    WXEntryActivity.this.onWeChatUserInfo(userInfo);
                                    constantDouble("lir", -576513472, -1951408051);
                                }
                            });
                            constantString(true, 0.56552404F);
                        }
                        errStr = "";
                        break;
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        onLoginDenied();
                        WXEntryActivity.getSeed(-399923084, 0.04273736609666201);
                        errStr = "登陆被拒绝";
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        onLoginCancelled();
                        constantString(true, 0.19957072F);
                        errStr = "登陆取消";
                        break;
                    default:
                        // Any other error code also ends the login or bind attempt, for example
                        // errCode -1 in the login flow gives the message "登陆失败:-1".
                        if (LoginManager.getInstance().getConfig().getLoginState()) {
                            LoginManager.getInstance().loginFailed("登陆失败:" + resp.errCode);
                        } else {
                            WechatBindHelper.getInstance().onBindResult(false);
                        }
                        errStr = "";
                }
                WXEntryActivity.getSeed(-1868082964, 0.5535211195745147);
                if (!TextUtils.isEmpty(errStr)) {
                    ToastUtil.showShort(this.getApplicationContext(), errStr);
                }

                this.finish();
                return;
            case 2:
                // Any non-zero errCode is reported as 0, and only errCode 0 as 1.
                if (resp.errCode != 0) {
                    constantString(true, 0.37488884F);
                    this.sendShareResult(0);
                    this.finish();
                    return;
                }

                WXEntryActivity.getSeed(-1056704463, 0.6937902512937502);
                this.sendShareResult(1);
                this.finish();
                return;
            case 19:
                constantString(true, 0.190427F);
                // The activity closes before the request is sent, so both callbacks run with this
                // activity already finishing.
                this.finish();
                QfqHttpRequest userRequest = QfqHttpRequest.create(ServerUrls.getWebBaseUrl(), "v1/getuser");
                userRequest.send(new QfqHttpRequest.ResponseCallback<UserInfo>(UserInfo.class) {
                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        constantLong();
                        QfqStatistics.create("bind_wechat").params("bind_state", "微信绑定失败").params("bind_fail", "v1/getuser接口请求异常").send();
                        WechatBindHelper.getInstance().onBindResult(false);
                    }

                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        super.onSuccess(userInfo);
                        constantInt(0.44950972291882674, 1254179580);
                        boolean bound;
                        // A null response body is treated the same as not bound.
                        if (userInfo != null && userInfo.isWechatBound()) {
                            bound = true;
                        } else {
                            bound = false;
                        }


                        QfqStatistics statistics = QfqStatistics.create("bind_wechat");
                        if (bound) {
                            statistics.params("bind_state", "微信绑定成功");
                        } else {
                            constantLong();
                            // The failure reason recorded is the errStr of the WeChat response
                            // captured by this callback, not a backend error.
                            statistics.params("bind_state", "微信绑定失败").params("bind_fail", resp.errStr);
                        }

                        statistics.send();

                        constantFloat(0.6835587003962083);
                        WechatBindHelper.getInstance().onBindResult(bound);
                    }

                    public static long constantLong() {
                        return -6391092770801346635L;
                    }

                    public static float constantFloat(double value) {
                        return 0.7661858F;
                    }

                    public static int constantInt(double value, int seed) {
                        return 1893945966;
                    }
                });
                // Relaunches the app's own launcher entry. This is skipped when the package has no
                // launch intent. NEW_TASK with RESET_TASK_IF_NEEDED brings an existing task to the
                // front rather than stacking a new copy, and a failure to start is silently
                // ignored.
                Intent launchIntent = this.getPackageManager().getLaunchIntentForPackage(this.getPackageName());
                constantString(true, 0.58237946F);
                if (launchIntent != null) {
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

                    try {
                        this.startActivity(launchIntent);
                    } catch (Exception e) {
                        return;
                    }

                    constantString(true, 0.9301874F);
                }
                break;
            // Unknown response types just close the activity.
            default:
                WXEntryActivity.getSeed(-1556176921, 0.21800871963554702);
                this.finish();
                break;
        }
    }

    public static long getSeed(int seed, double factor) {
        return -1733333698193741127L;
    }
}
