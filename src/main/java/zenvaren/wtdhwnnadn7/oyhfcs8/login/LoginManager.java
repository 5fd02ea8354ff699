/*
 * Drives the app's SDK startup and user login as one shared instance. init stores the config and
 * builds an init callback, and initSdk, once the privacy screen has been shown, starts the ad SDK
 * with that callback. On SDK success the callback runs a registered listener, checkAndLogin or a
 * plain login. A successful login stores the user, refreshes it from the server, may bind cached
 * WeChat profile data and publishes SDK info before notifySdkInitResult tells the queued
 * StatusCallbacks the outcome. loggedIn, loginState, retryCount and the callback list are shared
 * by these steps, and init must run before initSdk, login or getWechatAppId because they read
 * sdkConfig.
 */
package zenvaren.wtdhwnnadn7.oyhfcs8.login;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.gson.reflect.TypeToken;

import com.bytedance.hume.readapk.HumeSDK;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;

import app.usercenter.ServerUrls;
import app.usercenter.UserInfo;
import app.usercenter.UserManager;
import app.config.ConfigModel;
import app.config.StatusCallback;
import app.config.Task;
import base.lib.core.wechat.WechatBindHelper;
import app.core.helper.AppInfoUtil;
import app.core.helper.QfqHttpRequest;
import app.core.helper.ToastUtil;
import app.sdk.core.module.ModuleManager;

import ads.base.core.api.AdManager;
import ads.base.core.api.InitCallback;
import ads.base.core.api.LoginCallbacks;
import ads.base.core.api.SdkInitConfig;
import app.remote.AdUtils;
import app.remote.Services;
import app.remote.TrackingHelper;

import client.app.main.R;
import app.loader.AdLoader;
import app.loader.ConfigLoader;
import app.loader.DataLoader;
import app.loader.EventReporter;
import app.loader.NetworkLoader;
import app.loader.StatisticsLoader;
import app.model.ApiResponse;
import app.splash.ConfigManager;
import app.splash.PrivacyPolicyActivity;

import ad.config.model.AdTemplate;
import ad.config.model.UserRecord;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import vch.qqf.common.QfqBaseInitializer;
import vch.qqf.common.QfqStatistics;
import vch.qqf.common.bean.QfqSdkInfo;
import vch.qqf.common.report.QfqReportEvent;
import vch.qqf.common.service.QfqService;
import vch.qqf.common.utils.QfqPreferencesUtil;
import vch.qqf.common.utils.QfqStringUtil;

public class LoginManager {
    public static final String TAG = "lgnewwg5";

    /**
     * Eagerly created shared instance that initWeChat and the init callback go through; all the
     * state below lives on it.
     */
    public static final LoginManager INSTANCE = new LoginManager();

    /**
     * Result of the last privacy check; initSdk refreshes it and stops while it is false.
     */
    public boolean permissionGranted = false;

    /**
     * Listeners waiting for the login outcome; notifySdkInitResult clears them after a success,
     * and reset clears them too.
     */
    public final List<StatusCallback> callbacks = new ArrayList<>();

    /**
     * Tri-state outcome: null means no result yet (set by reset, logout and each initSdk start),
     * while true or false is the last result passed to notifySdkInitResult.
     */
    public Boolean loggedIn = null;

    public ConfigModel sdkConfig;

    public InitCallback initCallback;

    /**
     * When set, the SDK init success path runs this instead of choosing a login route itself.
     */
    public Task loginListener;

    /**
     * Login progress code: 0 idle or reset, 1 no stored openId, 3 failure reported through
     * loginFailed, 4 login request sent; isLoginStateValid accepts 1, 2 and 3, and 2 arrives here
     * only through setLoginState.
     */
    public byte loginState = 0;
    /**
     * Counts WeChat bind retries; bindWechatInfo retries once while it is 0, and only reset and
     * logout set it back to 0.
     */
    public int retryCount = 0;
    /**
     * Holds true after the app process comes to the foreground and false after it goes to the
     * background, fed by registerForegroundObserver.
     */
    public static final MutableLiveData<Boolean> foregroundLiveData = new MutableLiveData<>();
    /**
     * Values compared with AdUtils.getAppVersion() in checkAndLogin; a match sends login without a
     * stored openId.
     */
    public Set<String> pendingMemberIds = new HashSet<>();

    public LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the UMENG_CHANNEL application meta-data; any exception, such as a missing metaData
     * bundle, yields null, and a missing key yields the text "null" because String.valueOf is
     * given a null object.
     */
    public static String getUmengChannel(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object infoObj = appInfo.metaData.get("UMENG_CHANNEL");
            return String.valueOf(infoObj);
        } catch (Exception e) {
            Log.w(TAG, "获取友盟渠道失败:" + e.getMessage());
            return null;
        }
    }

    public static String getChannel(Context context) {
        String channel = getUmengChannel(context);
        // Only the "0" channel is replaced, and only by a non-empty HumeSDK channel; e.g.
        // meta-data "0" with HumeSDK "xyz" gives "xyz", while meta-data "abc" is returned
        // untouched.
        if ("0".equals(channel)) {
            String value = HumeSDK.getChannel(context);
            if (!TextUtils.isEmpty(value))
                channel = value;
        }
        return channel;
    }

    // 判断权限是否开启
    public static boolean checkPermissions(Context context) {
        // Consent is taken as granted once the privacy policy screen reports it was shown.
        return PrivacyPolicyActivity.hasShownPrivacy(context);
    }

    public static void initWeChat(Context context) {
        LoginCallbacks loginCallbacks = AdManager.getLoginCallbacks();
        String appId = LoginManager.getInstance().getWechatAppId(context);
        Log.d(TAG, "initWeChat:" + appId);
        // A mini-program launcher is installed on the ad SDK's login callbacks only when a WeChat
        // app id resolves; otherwise nothing is installed.
        if (!TextUtils.isEmpty(appId))
            loginCallbacks.setMiniProgramLauncher((userName, path) -> {
                // A new API handle is created on every launch from the captured context and app
                // id.
                IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = userName;
                req.path = path;
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
            });
    }

    public final void checkAndLogin(Context context) {
        boolean contains = false;
        // Login without an openId is chosen when any pending id equals the current app version; an
        // empty set or no match goes to the stored-openId auto login.
        if (pendingMemberIds.size() != 0) {
            for (String pendingMemberId : pendingMemberIds) {
                if (pendingMemberId.equals(AdUtils.getAppVersion())) {
                    contains = true;
                    break;
                }
            }
        }
        if (contains)
            login(context, null);
        else
            autoLogin(context);
    }

    /**
     * 是否完成哦了登录
     */
    public boolean isLoggedIn() {
        // The null check keeps the no-result-yet state from unboxing and counts it as not logged
        // in.
        return loggedIn != null && loggedIn;
    }

    public boolean isLoginStateValid() {
        return loginState == 1 || loginState == 2 || loginState == 3;
    }

    public void login(final Context context, String wechatOpenId) {
        // Marks the request as in progress before the asynchronous SDK call returns.
        loginState = 4;
        JSONObject configs = new JSONObject();

        // A null openId asks the SDK to log in without a WeChat identity; the configs object is
        // sent empty.
        AdManager.getLoginCallbacks().login(wechatOpenId, configs, new LoginCallbacks.UserInfoCallback() {
            @Override
            public void onSuccess(UserRecord record, String userInfoStr) {
                TrackingHelper.reportProfile(false);

                // The raw user JSON is parsed into an ApiResponse wrapper; a null result or
                // missing model skips storing the user.
                ApiResponse<UserInfo> response = QfqStringUtil.fromJson(userInfoStr, new TypeToken<ApiResponse<UserInfo>>() {
                }.getType());
                // A server-side bound flag is passed to the bind helper; otherwise a bind from
                // cached WeChat data is tried, but only when the config is ready.
                if (response != null && response.model != null && response.model.isWechatBound()) {
                    WechatBindHelper.getInstance().setBound(true);
                } else {
                    if (sdkConfig.isReady())
                        bindWechatInfo(context);
                }
                Log.d(TAG, "loggingIn:[userInfoStr=" + userInfoStr + "]");
                if (response != null && response.model != null)
                    UserManager.getInstance().setUserInfo(response.model);
                // Refreshes the user asynchronously; the outcome below is reported without waiting
                // for it.
                fetchUserInfo(context);

                // SDK info is published before listeners hear of the success.
                setSdkInfo();
                notifySdkInitResult(true, null);

            }

            @Override
            public void onFailure(String errorMsg) {
                Log.e(TAG, "loginFailed:[errorMsg=" + errorMsg + "]");
                // Failure keeps the queued callbacks, so a later attempt can still notify them.
                notifySdkInitResult(false, "用户登陆失败：" + errorMsg);
            }
        });
    }

    /**
     * Empties the stored openId so the next autoLogin reports failure, optionally records account
     * closure, clears login progress and restarts at the splash screen; unlike reset it keeps
     * callbacks, the listener and the permission flag.
     */
    public void logout(Context context, boolean is_close_account) {
        QfqPreferencesUtil.putString(context, "login_wx_openid", ""); //清空openid
        if (is_close_account)
            QfqPreferencesUtil.putBoolean(context, "logout_close_account", true);
        loggedIn = null;
        loginState = 0;
        retryCount = 0;
        ConfigManager.startSplash(context);
    }

    public String getWechatAppId(Context context) {
        // The id cached in the config summary wins; when it is empty the bottom navigation
        // template's WeChat id is used and cached there. With neither source the empty value is
        // returned.
        String appId = sdkConfig.getSummary();
        if (TextUtils.isEmpty(appId)) {
            AdTemplate bottomNavigation = ModuleManager.getInstance().getBottomNavigation();
            if (bottomNavigation != null) {
                appId = bottomNavigation.getWeChatAppID();
                sdkConfig.setSummary(appId);
            }
        }
        return appId;
    }

    /**
     * Any existing SDK info is updated in place, then a full new one is built, handed to the base
     * initializer and stored as JSON in MMKV under "QfqSdkInfo".
     */
    public final void setSdkInfo() {
        QfqSdkInfo sdkInfo = QfqService.getInstance().getSdkInfo();
        if (sdkInfo != null) {
            sdkInfo.setAppChannel(sdkConfig.resolveSource());
            sdkInfo.setTurn(AdUtils.getTurnCount());
            sdkInfo.setAdTurn(AdUtils.getAdTurn2());
            sdkInfo.setAppOpen(Services.getProvider().isAppOpen());
            sdkInfo.setMemberId(AdUtils.getAdConfig());
            sdkInfo.setCsjId(AdUtils.getCsjPlatform());
            sdkInfo.setAdPopConfirm(AdUtils.isDebugMode());
        }

        QfqSdkInfo info = new QfqSdkInfo();
        info.setDebug(sdkConfig.isEnabled());
        info.setAppId(sdkConfig.resolveFallbackSource());
        info.setAppName(sdkConfig.getSource());
        info.setAppChannel(sdkConfig.resolveSource());
        info.setTurn(AdUtils.getTurnCount());
        info.setAdTurn(AdUtils.getAdTurn2());
        info.setAppOpen(Services.getProvider().isAppOpen());
        info.setMemberId(AdUtils.getAdConfig());
        info.setCsjId(AdUtils.getCsjPlatform());
        info.setLogEnabled(sdkConfig.isHidden());
        // These extras are put into the config before getExtras is attached, so the new info
        // carries them.
        sdkConfig.putExtra("teenagerMode", sdkConfig.isLocked());
        sdkConfig.putExtra("deviceId", AdUtils.getUserSession());
        info.setCustomConfig(sdkConfig.getExtras());
        info.setQfqAdLoader(new AdLoader());
        info.setQfqDataLoader(new DataLoader());
        info.setQfqNetworkLoader(new NetworkLoader());
        info.setQfqConfigInterfaceLoader(new ConfigLoader());
        info.setAdPopConfirm(AdUtils.isDebugMode());
        QfqBaseInitializer.notifySdkInitSuccess(info);
        MMKV.defaultMMKV().encode("QfqSdkInfo", QfqStringUtil.toJson(info));

    }

    /**
     * Each listener gets the message first, then the status; because failures do not clear the
     * list, those listeners are called again on the next result.
     */
    public void notifySdkInitResult(boolean success, String message) {
        loggedIn = success;
        Log.i(TAG, "notifySdkInitResult:[success=" + success + "]-" + Thread.currentThread().getName());
        for (StatusCallback it : callbacks) {
            it.onMessage(message);
            it.onStatus(success);
        }
        if (success) {
            Log.i(TAG, "clear Callback:" + Thread.currentThread().getName());
            callbacks.clear();
        }
    }

    public void fetchUserInfo(Context context) {
        // Fire-and-forget request for the current user; only a non-null result replaces the stored
        // user, and failures are left to the base callback.
        QfqHttpRequest.create(ServerUrls.getWebBaseUrl(), "v1/getuser").enqueue(new QfqHttpRequest.ResponseCallback<UserInfo>(UserInfo.class) {
            @Override
            public void onSuccess(UserInfo response) {
                super.onSuccess(response);
                if (response != null) {
                    UserManager.getInstance().setUserInfo(response);
                }
            }
        });
    }

    /**
     * Returns to the pre-init state; init calls it before storing a new config.
     */
    public final void reset() {
        callbacks.clear();
        loggedIn = null;
        loginState = 0;
        retryCount = 0;
        permissionGranted = false;
        loginListener = null;
    }

    /**
     * Removes the stored openId, WeChat profile JSON and bind-success flag, so a following
     * bindWechatInfo finds no data and marks unbound.
     */
    public void clearWechatInfo(Context context) {
        QfqPreferencesUtil.remove(context, "login_wx_openid");
        QfqPreferencesUtil.remove(context, "login_wx_info_detail");
        QfqPreferencesUtil.remove(context, "login_wx_info_detail_bind_success");
    }

    public void setLoginState(byte state) {
        loginState = state;
    }

    public void setLoginListener(Task loginListener) {
        this.loginListener = loginListener;
    }

    /**
     * Ids accumulate; nothing in this class removes them.
     */
    public void addPendingMemberIds(Set<String> pendingMemberIds) {
        this.pendingMemberIds.addAll(pendingMemberIds);
    }

    /**
     * wechatCode is set to 1 alongside avatar and nickname; nothing happens when no user is
     * stored.
     */
    public final void updateWechatInfo(String avatarUrl, String nickName) {
        if (UserManager.getInstance().getUserInfo() != null) {
            UserManager.getInstance().getUserInfo().wechatCode = 1;
            UserManager.getInstance().getUserInfo().avatarUrl = avatarUrl;
            UserManager.getInstance().getUserInfo().nickname = nickName;
        }
    }

    public void autoLogin(Context context) {
        String wechatOpenId = QfqPreferencesUtil.getString(context, "login_wx_openid", "");
        // A missing openId ends the attempt with state 1 and a failure result instead of calling
        // login.
        if (TextUtils.isEmpty(wechatOpenId)) {
            loginState = 1;
            notifySdkInitResult(false, "微信自动登陆失败,本地没有openId");
            return;
        }
        login(context, wechatOpenId);
    }

    public void loginFailed(String message) {
        // Records state 3 and reports failure with the caller's message.
        loginState = 3;
        notifySdkInitResult(false, message);
    }

    public void addCallback(StatusCallback callback) {
        // Late subscribers get the known result at once; after a success they are not queued,
        // after a failure they are queued too and hear the next result. A callback already in the
        // list is not added twice.
        if (loggedIn != null) {
            //已完成了登录流程,使用当前登录状态直接回调.
            callback.onStatus(isLoggedIn());
            if (isLoggedIn()) //登录成功不需要再添加到监听中
                return;
        }
        if (!callbacks.contains(callback)) {
            Log.i(TAG, "addCallback:" + Thread.currentThread().getName());
            callbacks.add(callback);
        }
    }

    public final void registerForegroundObserver() {
        // Observes the whole-process lifecycle, so values change only when the app as a whole
        // starts or stops, not on each activity switch; these events arrive on the main thread
        // that setValue needs.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onBackground() {
                Log.i("TEST_SDK", "onBackground");
                foregroundLiveData.setValue(false);
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onForeground() {
                Log.i("TEST_SDK", "onForeground");
                foregroundLiveData.setValue(true);
            }
        });
    }

    public static MutableLiveData getForegroundLiveData() {
        return foregroundLiveData;
    }

    public void bindShareCode(Context context) {
        UserInfo user = UserManager.getInstance().getUserInfo();
        // Only with premium config and a new member who has no share code: a non-empty valid
        // clipboard text is sent as the share code and stored on the current user on success.
        if (sdkConfig.getPremium() && user != null && user.isNewMember && TextUtils.isEmpty(user.shareCode)) {
            String shareCode = AppInfoUtil.getValidClipboardText(context);
            if (!TextUtils.isEmpty(shareCode)) {
                QfqHttpRequest request = QfqHttpRequest.createPlain(ServerUrls.getWebBaseUrl(), "v1/bindsharecode");
                request.putParam("shareCode", shareCode);
                request.enqueue(new QfqHttpRequest.ResponseCallback<JSONObject>(JSONObject.class) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        super.onSuccess(response);
                        UserManager.getInstance().getUserInfo().shareCode = shareCode;
                    }
                });
            }
        }
    }

    /**
     * Decides WeChat binding from the cached profile JSON: confirmed by both the stored flag and
     * the user record marks bound without a request, missing or unparsable JSON marks unbound,
     * otherwise the profile fields are posted to the bind endpoint.
     */
    public void bindWechatInfo(Context context) {
        String resp = QfqPreferencesUtil.getString(context, "login_wx_info_detail");
        boolean mBindSuccess = QfqPreferencesUtil.getBoolean(context, "login_wx_info_detail_bind_success", false);
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (mBindSuccess && !TextUtils.isEmpty(resp) && userInfo != null && userInfo.isWechatBound()) {
            WechatBindHelper.getInstance().setBound(true);
            return;
        }
        if (TextUtils.isEmpty(resp)) {
            WechatBindHelper.getInstance().setBound(false);
            return;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(resp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A parse error only prints its stack trace, leaving jsonObject null, which lands here.
        if (jsonObject == null) {
            WechatBindHelper.getInstance().setBound(false);
            return;
        }
        String headImgUrl = jsonObject.optString("headimgurl");
        String nickname = jsonObject.optString("nickname");
        QfqHttpRequest request = QfqHttpRequest.createPlain(ServerUrls.getWebBaseUrl(), "share/bindwechat");
        // wechatId carries the resolved app id, while the user's openid goes in openId.
        request.putParam("wechatId", getWechatAppId(context));
        request.putParam("openId", jsonObject.optString("openid"));
        request.putParam("unionId", jsonObject.optString("unionid"));
        request.putParam("nickname", jsonObject.optString("nickname"));
        // optInt gives 0 and optString an empty string for absent fields, so the request is still
        // sent with blanks.
        request.putParam("sex", jsonObject.optInt("sex"));
        request.putParam("province", jsonObject.optString("province"));
        request.putParam("city", jsonObject.optString("city"));
        request.putParam("headImgUrl", jsonObject.optString("headimgurl"));
        request.putParam("country", jsonObject.optString("country"));
        request.putParam("language", jsonObject.optString("language"));
        request.enqueue(new QfqHttpRequest.ResponseCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                // Success persists the flag so the early-return check passes next time, updates
                // the local user and then refreshes it from the server.
                QfqPreferencesUtil.putBoolean(context, "login_wx_info_detail_bind_success", true);
                LoginManager.this.updateWechatInfo(headImgUrl, nickname);
                LoginManager.this.fetchUserInfo(context);
                WechatBindHelper.getInstance().setBound(true);
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                // The server's already-bound message is handled like success. Any other error
                // retries the whole bind once: retryCount 0 becomes 1 and bindWechatInfo runs
                // again; a second failure shows the error as a toast and marks unbound.
                if (!"该微信号已绑定，无需重复绑定".equals(error)) {
                    if (LoginManager.this.retryCount == 0) {
                        LoginManager.this.retryCount++;
                        LoginManager.this.bindWechatInfo(context);
                    } else {
                        ToastUtil.showShort(context, error);
                        WechatBindHelper.getInstance().setBound(false);
                    }
                } else {
                    LoginManager.this.updateWechatInfo(headImgUrl, nickname);
                    WechatBindHelper.getInstance().setBound(true);
                    QfqPreferencesUtil.putBoolean(context, "login_wx_info_detail_bind_success", true);
                }

                Log.d(TAG, "bindWechatInfoError memberId:" + AdUtils.getAdConfig() + " error:" + error);

                // Every failure, including the already-bound case and the retried one, is logged
                // and sent as a wechatLogin statistic.
                QfqStatistics.create("wechatLogin")
                        .params("login_state", "memberId:" + AdUtils.getAdConfig() + " error:" + error).send();
            }

        });
    }

    public ConfigModel getConfig() {
        return sdkConfig;
    }

    public byte getLoginState() {
        return loginState;
    }

    // 初始化SDK
    public void init(final Application application, ConfigModel config) {
        // Statistics and event reporting are set up in every process, before the main-process
        // check.
        QfqStatistics.init(new StatisticsLoader());
        QfqReportEvent.init(new EventReporter());
        //当前进程不是主进程，不初始化
        if (!AppInfoUtil.isMainProcess(application))
            return;
        // A null config is rejected only in the main process.
        if (config == null)
            throw new IllegalArgumentException();
        reset();
        registerForegroundObserver();
        sdkConfig = config;
        // The app name resource fills in a missing source, and the resolved channel is stored as
        // the config's default value.
        if (TextUtils.isEmpty(config.getSource()))
            sdkConfig.setSource(application.getString(R.string.app_name));
        sdkConfig.setDefaultValue(getChannel(application));

        // Manifest meta-data, when present, overrides the config's fallback source and title.
        String appId = AppInfoUtil.getMetaDataValue(application, "QFQ_APP_ID");
        if (!TextUtils.isEmpty(appId)) {
            sdkConfig.setFallbackSource(appId);
        }

        String appMd5 = AppInfoUtil.getMetaDataValue(application, "QFQ_APP_MD5");
        if (!TextUtils.isEmpty(appMd5)) {
            sdkConfig.setTitle(appMd5);
        }

        // Built now but used only when initSdk passes it to AdManager.init.
        initCallback = new InitCallback() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "onQfqInitSucceed");

                // 有登录监听时交给监听处理，否则按配置决定先检查再登录还是直接登录
                if (loginListener != null) {
                    loginListener.execute();
                } else {
                    // Goes through checkAndLogin when the config is ready and either the provider
                    // reports the app open or the config is not sticky; otherwise logs in without
                    // an openId. Example: ready, app not open and sticky true give
                    // login(application, null).
                    if (getConfig().isReady() && (Services.getProvider().isAppOpen() || !getConfig().getSticky())) {
                        checkAndLogin(application);
                    } else {
                        login(application, null);
                    }
                }
                // WeChat setup runs after the login route has started, whichever route was taken.
                initWeChat(application);
            }

            @Override
            public void onFailure(String errorMsg) {
                // Resets progress to 0 and reports the failure to the queued callbacks.
                loginState = 0;
                Log.e(TAG, "onQfqInitFailed:[errorMsg=" + errorMsg + "]");
                notifySdkInitResult(false, "SDK初始化失败：" + errorMsg);
            }
        };
        // Only records the flag here; starting the SDK is left to initSdk.
        permissionGranted = checkPermissions(application);
        Log.i(TAG, "init:[permissionFlag=" + permissionGranted + "]");
    }

    public void preload(Context context) {
        fetchUserInfo(context);
    }

    /**
     * 初始化sdk
     */
    public void initSdk(Application application) {
        // Skips other processes and an already successful login; a prior failure does not block a
        // new start.
        if (!AppInfoUtil.isMainProcess(application) || isLoggedIn()) {
            Log.d(TAG, "initSdk: return");
            return;
        }

        permissionGranted = checkPermissions(application);
        Log.d(TAG, "initSdk permissionFlag:" + permissionGranted);
        // Without privacy consent this returns quietly and can be called again later.
        if (!permissionGranted)
            return;

        // init must have run in the main process first.
        if (sdkConfig == null || initCallback == null)
            throw new IllegalArgumentException();
        SdkInitConfig.Builder builder = new SdkInitConfig.Builder();
        builder.setAppId(sdkConfig.resolveFallbackSource());
        builder.setAppName(sdkConfig.getSource());
        builder.setChannel(sdkConfig.resolveSource());
        builder.setVersionName("5.3.2");
        builder.setPackageName(application.getPackageName());
        builder.setAppMd5(sdkConfig.getTitle());
        builder.setDebug(sdkConfig.isEnabled());
        builder.setVisible(sdkConfig.isVisible());
        // Supported event codes are passed to the SDK as given.
        HashSet<String> supportEvents = new HashSet<String>() {{
            add("20002");
        }};
        builder.setSupportEvents(supportEvents);
        SdkInitConfig sdkInitConfig = builder.build();
        // Clears the previous result so addCallback queues listeners until this init reports back.
        loggedIn = null;
        AdManager.init(application, sdkInitConfig, initCallback);
    }
}
