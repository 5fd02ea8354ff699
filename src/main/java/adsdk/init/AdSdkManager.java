/*
 * Initializes a set of ad SDKs from configuration fetched from a server, and keeps that
 * configuration in a single shared AdSdkManager instance. init stores the Application and
 * SdkInitConfig, sets up MMKV and logging, and starts the OAID lookup; when that finishes and the
 * tracking identify callback runs, fetchConfig posts the device report and, on a good reply,
 * stores the model, saves switches to prefs and MMKV, initializes the ad platforms, starts a
 * refresh timer and checks for an app notice. Registered InitCallback listeners receive one
 * success or failure each, after which they are dropped. Other classes read the stored config,
 * channel, keys and device identifiers through the getters.
 */
package adsdk.init;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import c.p.e.i.d_2;

import com.anythink.core.api.ATSDK;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.google.gson.Gson;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.qq.e.comm.managers.GDTAdSdk;
import com.tencent.mmkv.MMKV;

import g.a.a.a.ads.GuideDownloadManager;
import app.network2.ApiClient;
import app.ads.sdk.core.callback.KsCallback;
import app.ad.sdk.core.net.http.ApiResponse;
import app.ad.sdk.core.net.http.NetworkError;
import ads.base.core.api.InitCallback;
import ads.base.core.api.SdkInitConfig;
import adsdk.log.AdLogger;
import app.remote.TrackingHelper;
import ad.dispatch.AdCounterStore;
import ad.dispatch.AdDispatcher;
import ad.dispatch.AppUtils;
import ad.dispatch.ConfigPrefs;
import ad.dispatch.DelayedRunner;
import adsdk.util.IdentityHelper;
import adsdk.util.LifecycleHelper;
import ad.dispatch.LogUtil;
import ad.dispatch.StringHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import ad.config.model.AdConfigBean;
import ad.config.model.UserResponse;
import ad.config.model.AdSlotConfig;
import app.device.report.DeviceIdReport;
import ad.rewardvideo.AnnouncementActivity;
import app.session.SessionTracker;
import ad.widget.LoadingViewFactory;

import org.json.JSONObject;

/**
 * 广告sdk初始化类
 */
public class AdSdkManager {

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance to another thread.
     */
    public static volatile AdSdkManager instance;

    /**
     * Set to true inside the tracking identify callback, just before the config request goes out,
     * so it means identification finished, not that the ad platforms are ready.
     */
    public static AtomicBoolean initFlag = new AtomicBoolean(false);
    /**
     * Pending init listeners; addListener and notifyListeners both lock the instance, and each
     * listener is removed once it has been told the outcome.
     */
    public final List<InitCallback> listeners = new ArrayList<>();
    /**
     * Callback waiting for the first qualifying ks trigger in onAdTriggered; cleared after it
     * runs, and replaced by each later registerKsCallback while the MMKV flag is unset.
     */
    public KsCallback pendingKsCallback;
    /**
     * Lazily filled caches: deviceId from AppUtils.getUniqueId, deviceVersion and eventCode from
     * the MMKV keys "dv" and "ev".
     */
    public String deviceId, eventCode, deviceVersion;
    public SdkInitConfig sdkConfig;
    public Application application;
    /**
     * Raw JSON text of the last accepted config reply, kept alongside the parsed adConfig.
     */
    public String configJson;
    public IdentityHelper oaidHelper;
    public AdConfigBean.AdConfigModel adConfig;
    /**
     * Makes fetchNotice send its request at most once for the life of this instance, whichever of
     * the success or error paths calls it first.
     */
    public boolean noticeRequested = false;
    public UserResponse appInfo;
    public DelayedRunner timer;
    /**
     * Lets the first refreshConfig call pass without a request, since fetchConfig has just loaded
     * the config when the timer is started.
     */
    public boolean firstRun = true;
    /**
     * Non-null only when the vivo asset config parsed and its channel matched getChannel.
     */
    public AdSlotConfig vivoConfig;

    public AdSdkManager() {
    }

    /**
     * 获取initSdkInstance 单例
     *
     * @return 单例
     */
    public static AdSdkManager getInstance() {
        // First unlocked check avoids taking the class lock on every call once the instance
        // exists; the second check inside the lock stops two racing threads from each creating
        // one.
        if (instance == null) {
            synchronized (AdSdkManager.class) {
                if (instance == null) {
                    instance = new AdSdkManager();
                }
            }
        }
        return instance;
    }

    public static AtomicBoolean isInitialized() {
        return initFlag;
    }

    /**
     * appKey
     *
     * @return 结果
     */
    public String getAppKey() {
        // Blank app keys are reported as null, so callers need only a null check.
        if (sdkConfig == null || AppUtils.isBlankString(sdkConfig.getAppKey())) {
            return null;
        }
        return sdkConfig.getAppKey();
    }

    /**
     * getFallbackChannel
     *
     * @return fallbackChannel
     */
    public String getFallbackChannel() {
        if (sdkConfig == null || AppUtils.isBlankString(sdkConfig.getChannel())) {
            return null;
        }
        return sdkConfig.getChannel();
    }

    /**
     * TT TOKEN
     *
     * @return 结果
     */
    public String getAdToken() {
        // Reads the token from the user info set through setAppInfo; returns null until that has
        // been set or when any link in the chain is missing or blank.
        if (appInfo != null && appInfo.getExt() != null && !AppUtils.isBlankString(appInfo.getExt().getToken())) {
            return appInfo.getExt().getToken();
        }
        return null;
    }

    public TTAdManager getCsjAdManager() {
        return TTAdSdk.getAdManager();
    }

    /**
     * 获取设备id
     *
     * @return 设备id
     */
    public String getDeviceId() {
        try {
            // Computed only while the cached value is blank and an Application is known, so calls
            // before init return null; any exception is swallowed and the current cached value is
            // returned.
            if (AppUtils.isBlankString(deviceId)) {
                if (application != null) {
                    synchronized (this) {
                        deviceId = AppUtils.getUniqueId(application);
                    }
                }
            }
        } catch (Exception ignore) {
        }
        return deviceId;
    }

    /**
     * 获取手机型号 ID
     *
     * @return 手机型号ID
     */
    public String getModelId() {
        // Same null-safe chain as getAdToken, but on the model part of appInfo.
        if (appInfo != null && appInfo.getModel() != null && !AppUtils.isBlankString(appInfo.getModel().getId())) {
            return appInfo.getModel().getId();
        }
        return null;
    }

    public UserResponse getAppInfo() {
        return appInfo;
    }

    public AdSlotConfig getVivoConfig() {
        return vivoConfig;
    }

    /**
     * init sdk
     *
     * @param ctx      context
     * @param config   config
     * @param listener listener
     */
    public void init(Application ctx, SdkInitConfig config, InitCallback listener) {
        // 存储context application
        this.application = ctx;
        this.sdkConfig = config;

        // 初始化 oaid
        oaidHelper = new IdentityHelper();

        //MMKV init
        MMKV.initialize(this.application);

        //初始化日志插件
        AdLogger.getInstance().init(this.application);

        // 启动 Application 生命周期监听
        LifecycleHelper.registerLifecycleCallback();

        // 注册listener
        addListener(listener);

        // Called last so MMKV, the logger and the listener are all in place before the
        // asynchronous OAID, identify and config chain can store values or notify listeners.
        initOaid();

    }

    /**
     * getConfig
     */
    public void fetchConfig(String oaid) {
        // The OAID is copied into the report only when it is not blank, so a device without one
        // still gets a config request.
        DeviceIdReport report = new DeviceIdReport();
        //从内存中取出OAID、没有就不传
        if (!AppUtils.isBlankString(oaid)) {
            report.setOaid(oaid);
        }

        // 初始化
        SessionTracker.getInstance().init(application);

        // The JSON reply is parsed with Gson into AdConfigBean; everything below depends on its
        // status being 0 and its model being present.
        ApiClient.getInstance().postStatistics(report, new ApiResponse.ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                Gson gson = new Gson();
                AdConfigBean res = gson.fromJson(response.toString(), AdConfigBean.class);
                // A null bean, a missing model or any non-zero status counts as a failed init: an
                // SDK_INIT_ERROR event with the raw reply is sent, listeners get the failure, and
                // the notice check still runs.
                if (res == null || res.getModel() == null || res.getStatus() != 0) {
                    try {
                        JSONObject params = new JSONObject();
                        params.put("message", "服务器返回出错");
                        params.put("response", response);
                        ApiClient.getInstance().sendEvent("SDK_INIT_ERROR", params, null, null);
                    } catch (Exception ignored) {
                    }
                    notifyListeners(false, "QfqAdConfig对象实例有错，服务器返回出错");
                    fetchNotice();
                    return;
                }

                // 设置 adConfig
                configJson = response.toString();
                // Set before initByVersion, because initAdPlatforms, initVivoSdk and getChannel
                // all read adConfig.
                adConfig = res.getModel();

                //存下全局开关
                ConfigPrefs.putConfigInt(application, "qfq_turn", res.getModel().getTurn());
                //存下全局广告开关
                ConfigPrefs.putConfigInt(application, "qfq_ad_turn", res.getModel().getAdTurn());
                //存下是否开启弹窗
                saveDdFlag(res.getModel().getAdPopConfirm());

                // 存下配置
                MMKV mmkv = MMKV.defaultMMKV();
                // The whole reply is also kept in MMKV under this key, separate from the two int
                // switches saved through ConfigPrefs.
                mmkv.encode("QFQ_AD_INFO_367", response.toString());

                // Counters are reset from the new model here and again on every successful
                // refresh.
                AdCounterStore.resetAdCounters(res.getModel());

                //初始化广告
                initByVersion();

                //初始化加载视图
                c.c.a.a.a_2.d(new LoadingViewFactory());

                //发送app安装激活事件
                TrackingHelper.trackAppInstall2();

                // 启动定时器
                startCheckTimer();

                GuideDownloadManager.getInstance().startDelayedDownload(application);

                // Runs on success and on both failure paths, so the notice check does not depend
                // on the config outcome.
                fetchNotice();
            }
        }, new ApiResponse.ErrorListener() {
            @Override
            public void onError(NetworkError error) {
                try {
                    JSONObject params = new JSONObject();
                    String errorMsg = error.getMessage();
                    // The HTTP status is added only when a network response exists; a failure with
                    // no response, such as a timeout, sends the message alone.
                    if (error.networkResponse != null) {
                        params.put("statusCode", error.networkResponse.statusCode);
                    }
                    params.put("message", "接口调用失败：" + errorMsg);
                    ApiClient.getInstance().sendEvent("SDK_INIT_ERROR", params, null, null);
                } catch (Exception ignored) {
                }
                notifyListeners(false, error.getMessage());
                fetchNotice();
            }
        });

    }


    /**
     * 根据配置信息 init 对应广告平台
     */
    public final void initAdPlatforms() {
        // Reached only after fetchConfig has stored a model, but the null check still reports
        // failure to listeners if it is called earlier.
        AdConfigBean.AdConfigModel config = getAdConfig();

        if (config == null) {
            notifyListeners(false, "无法获取配置");
            return;
        }
        List<AdConfigBean.PlatformBean> platforms = config.getPlatform();
        // An empty or missing platform list counts as success with no ad SDK started (the else
        // branch).
        if (platforms != null && !platforms.isEmpty()) {
            //初始化兜底平台
            for (AdConfigBean.PlatformBean platform : platforms) {
                // Only the first platform whose channel is "backup" starts ATSDK; any later ones
                // are ignored because of the break.
                if ("backup".equals(platform.getChannel())) {
                    String appId = platform.getId();
                    initAnyThink(config, appId, platform.getAppKey());
                    break;
                }
            }
            // csj_un 聚合初始化
            String appId = AdDispatcher.getPlatformId("csj_un");
            // When a csj_un id is configured, the mediation path replaces the direct csj, gdt and
            // ks initializations; the return below skips them.
            if (!TextUtils.isEmpty(appId)) {
                // The callback reports success when the mediation config loads and then
                // unregisters itself, so it fires once per registration.
                final GMSettingConfigCallback callback = new GMSettingConfigCallback() {
                    @Override
                    public void configLoad() {
                        notifyListeners(true, null);
                        GMMediationAdSdk.unregisterConfigCallback(this);
                    }
                };
                // Registered before initAndMark so a config load that finishes during that call is
                // not missed.
                GMMediationAdSdk.registerConfigCallback(callback);
                AdSdkInitializer.initAndMark(application.getApplicationContext(), sdkConfig.getAppName(), appId, true);
                return;
            }
            // In the direct path only the csj result reaches the listeners; gdt and ks are started
            // without reporting success or failure.
            initCsjSafely();
            initGdtSdk();
            initKsSdk();
        } else {
            notifyListeners(true, null);
        }
    }

    public final void initCsjSafely() {
        // initCsjSdk is made to run on the main thread: it runs at once when already there,
        // otherwise it is posted to the main Looper and runs later.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            initCsjSdk();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    initCsjSdk();
                }
            });
        }
    }

    public final void initCsjSdk() {
        //穿山甲
        String csjAppId = AdDispatcher.getPlatformId("csj");

        if (!AppUtils.isBlankString(csjAppId)) {
            // The app name and debug flag come from the SdkInitConfig passed to init, so sdkConfig
            // must be set before this runs.
            TTAdConfig config = new TTAdConfig.Builder()
                    .appId(csjAppId)
                    .useTextureView(true) // 使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                    .appName(sdkConfig.getAppName())
                    .titleBarTheme(1)
                    .allowShowNotify(true) // 是否允许sdk展示通知栏提示
                    .debug(sdkConfig.isDebug()) // 测试阶段打开，可以通过日志排查问题，上线时去除该调用
                    .directDownloadNetworkType(4, 3) // 允许直接下载的网络状态集合
                    .supportMultiProcess(true)// 是否支持多进程，true支持
                    .build();


            /**
             * 设置TTCustomController，通过setCustomController配置是否可以
             * 使用用户的隐私信息。如位置，设备号，androidID等个人信息
             */
            config.setCustomController(new TTCustomController() {
                // All four permission checks return false, so the SDK is told not to use phone
                // state, Wi-Fi state, Android ID or location.
                @Override
                public boolean isCanUsePhoneState() {
                    return false;
                }

                @Override
                public boolean isCanUseWifiState() {
                    return false;
                }

                @Override
                public boolean isCanUseAndroidId() {
                    return false;
                }

                @Override
                public boolean isCanUseLocation() {
                    return false;
                }
            });

            // The SDK result is passed through to listeners; on failure its message becomes the
            // onFailure text.
            TTAdSdk.init(application, config, new TTAdSdk.InitCallback() {
                @Override
                public void success() {
                    notifyListeners(true, null);
                }

                @Override
                public void fail(int i, final String s) {
                    notifyListeners(false, s);
                }
            });
        } else {
            // No csj id still resolves the pending listeners, with success.
            notifyListeners(true, null);
        }

    }

    /**
     * init GdtSdk sdk
     */
    public final void initGdtSdk() {
        //广点通
        String gdtAppId = AdDispatcher.getPlatformId("gdt");
        // Without a gdt id nothing is started and nothing is reported.
        if (!StringHelper.isBlank(gdtAppId)) {
            GDTAdSdk.init(application.getApplicationContext(), gdtAppId);
        }
    }

    /**
     * initKsSdk
     */
    public final void initKsSdk() {
        //快手
        String ksAppId = AdDispatcher.getPlatformId("ks");
        // Same rule as gdt: a blank ks id skips init silently.
        if (!StringHelper.isBlank(ksAppId)) {
            KsAdSDK.init(application.getApplicationContext(), new SdkConfig.Builder()
                    .appId(ksAppId)
                    .showNotification(true).build());
        }
    }

    /**
     * 初始化 oaid
     */
    public final void initOaid() {
        // Everything after init runs through this callback chain: OAID ready, then tracking init,
        // then identify, then the flag and the config fetch.
        oaidHelper.loadId(application, new IdentityHelper.IdCallback() {
            @Override
            public void onIdReady(String oaid) {

                // The OAID passed to onIdReady is not used here; fetchConfig reads it again
                // through getOaid from the helper.
                TrackingHelper.initSensors(application, sdkConfig.isDebug(), sdkConfig.getAppKey(), new TrackingHelper.IdentifyCallback() {
                    @Override
                    public void identify() {
                        // setInitialed
                        isInitialized().set(true);
                        // 获取配置信息
                        fetchConfig(getOaid());
                    }
                });
            }
        });
    }

    /**
     * 根据厂商选择init方式
     */
    public final void initByVersion() {
        //安卓7.1.1
        if (AppUtils.getSdkVersion() <= 25) {
            // Example: a vivo OS device on API 25 or lower with a server turn of 0 reports success
            // and starts no platform or vivo SDK; on API 26 or higher this check is skipped and
            // init always goes on.
            if (AppUtils.isVivoOs() && AdSdkManager.getInstance().getAdConfig() != null && AdSdkManager.getInstance().getAdConfig().getTurn() == 0) {
                notifyListeners(true, null);
                return;
            }
        }
        // Platforms are initialized before the vivo SDK, and initVivoSdk runs even when
        // initAdPlatforms has returned early.
        initAdPlatforms();
        initVivoSdk();
    }

    public final void initAnyThink(AdConfigBean.AdConfigModel config, String bdAppId, String bdAppKey) {
        try {
            // Only dimension entries with non-empty values are passed on; for example {a:"1",
            // b:""} becomes {a:"1"}, and when nothing is left, initCustomMap is not called.
            Map<String, String> dimension = config.getDimension();
            if (dimension != null && !dimension.isEmpty()) {
                Map<String, String> resultMap = new HashMap<>();
                for (Map.Entry<String, String> entry : dimension.entrySet()) {
                    if (!TextUtils.isEmpty(entry.getValue())) {
                        resultMap.put(entry.getKey(), entry.getValue());
                    }
                }
                if (resultMap.size() > 0) {
                    ATSDK.initCustomMap(resultMap);
                }
            }
        } catch (Exception e) {
            // An exception while building the custom map only skips that map; integration checking
            // and init still run with the same id and key.
            ATSDK.integrationChecking(application);
            ATSDK.init(application, bdAppId, bdAppKey);
            return;
        }
        // Normal path: the custom map (if any) is set first, then checking and init.
        ATSDK.integrationChecking(application);
        ATSDK.init(application, bdAppId, bdAppKey);
    }

    /**
     * 初始化VIVO平台
     */
    public final void initVivoSdk() {
        // Build.MANUFACTURER is compared case-insensitively, so any device whose maker is not vivo
        // leaves vivoConfig untouched and returns.
        if (!"vivo".equalsIgnoreCase(Build.MANUFACTURER)) {
            return;
        }
        // The config comes from the app's assets; a missing or blank file ends the method with no
        // vivo init.
        String vivoJson = AppUtils.readAssetText(application, "vivoconfig.json");
        if (AppUtils.isBlankString(vivoJson)) {
            return;
        }
        vivoConfig = new Gson().fromJson(vivoJson, AdSlotConfig.class);
        if (vivoConfig == null) {
            return;
        }
        // The asset's channel must equal getChannel, which prefers the server channel over the one
        // from SdkInitConfig; on a mismatch the parsed config is discarded so getVivoConfig
        // returns null.
        if (!TextUtils.equals(getChannel(), vivoConfig.getChannel())) {
            vivoConfig = null;
            return;
        }
        c.p.e.k.e_2.a_2 builder = new c.p.e.k.e_2.a_2();
        builder.c(vivoConfig.getMediaId());//应用在联盟平台上的媒体 Id
        builder.b(true);

        c.p.e.k.e_2 vivoParams = builder.a();
        // 初始化配置
        d_2.a().b(application, vivoParams, new c.p.e.i.c_2() {

            // Both result callbacks only log, so the outcome of this init never reaches the
            // InitCallback listeners.
            @Override
            public void a() {
                LogUtil.logInfo("ViVoSDKInit", "suceess");

            }

            @Override
            public void b(@NonNull c.p.e.n.c.b_2 error) {
                /**
                 * 初始化失败的回调；
                 */
                LogUtil.logInfo("ViVoSDKInit", "failed: " + error.toString());
            }
        });
    }

    public boolean isDebug() {
        if (sdkConfig != null) {
            return sdkConfig.isDebug();
        } else {
            // With no SdkInitConfig yet, debug mode is assumed.
            return true;
        }
    }

    /**
     * 检查是否有APP下架通知
     */
    public final void fetchNotice() {
        // Checked and set before the request, so repeated calls from the success and error paths
        // send one request.
        if (noticeRequested) {
            return;
        }
        noticeRequested = true;

        ApiClient.getInstance().sendAppOffNotice(new ApiResponse.ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Only a response listener is passed, so a failed request produces no notice and
                // leaves noticeRequested set.
                if (response == null) {
                    return;
                }

                try {
                    JSONObject model = response.getJSONObject("model");
                    // Any non-zero forceClose means true; a missing model, forceClose or noticeUrl
                    // throws and is swallowed, so no activity is started.
                    boolean forceClose = model.getInt("forceClose") != 0;
                    String noticeUrl = model.getString("noticeUrl");

                    Intent intent = new Intent(application, AnnouncementActivity.class);
                    // NEW_TASK is needed because the activity is started from the Application
                    // context, not from an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.putExtra("url", noticeUrl);
                    intent.putExtra("forceClose", forceClose);
                    application.startActivity(intent);
                } catch (Throwable ignored) {
                }
            }


        });
    }

    /**
     * 定时更新配置
     * 1. 定时更新设备 oaid
     */
    public final void refreshConfig() {
        // The first call only clears the flag; every later call sends the report and refreshes the
        // config.
        if (firstRun) {
            firstRun = false;
            return;
        }

        DeviceIdReport report = new DeviceIdReport();
        if (!AppUtils.isBlankString(getOaid())) {
            report.setOaid(getOaid());
        }

        ApiClient.getInstance().postStatistics(report, new ApiResponse.ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Gson gson = new Gson();
                AdConfigBean res = gson.fromJson(response.toString(), AdConfigBean.class);
                // A bad reply is ignored and the previous adConfig stays in use; unlike
                // fetchConfig, no error event or listener call is made.
                if (res == null || res.getModel() == null || res.getStatus() != 0) {
                    return;
                }

                // 设置 adConfig
                configJson = response.toString();
                adConfig = res.getModel();

                //存下全局开关
                ConfigPrefs.putConfigInt(application, "qfq_turn", res.getModel().getTurn());
                //存下全局广告开关
                ConfigPrefs.putConfigInt(application, "qfq_ad_turn", res.getModel().getAdTurn());

                // 存下配置
                MMKV mmkv = MMKV.defaultMMKV();
                mmkv.encode("QFQ_AD_INFO_367", response.toString());

                // A refresh updates the config, switches, MMKV copy and counters, but does not
                // re-run platform init, the dd flag or the notice check.
                AdCounterStore.resetAdCounters(res.getModel());
            }
        }, new ApiResponse.ErrorListener() {
            // Network errors on refresh are ignored; the next timer run tries again.
            @Override
            public void onError(NetworkError error) {
            }
        });

    }


    public void registerKsCallback(KsCallback listener) {
        MMKV mmkv = MMKV.defaultMMKV();
        // Once the persisted flag is set, a new listener is called at once instead of being
        // stored; a null listener is then ignored.
        if (mmkv.decodeBool("has_ks_ad_clicked")) {
            if (listener != null) {
                listener.callback();
            }
        } else {
            // Stores the listener for onAdTriggered, replacing any earlier pending one.
            this.pendingKsCallback = listener;
        }
    }

    public void setAppInfo(UserResponse appInfo) {
        this.appInfo = appInfo;
    }

    /**
     * 开启计时器
     */
    public final void startCheckTimer() {
        // 检测定时器
        if (this.timer == null) {
            // Created once; later calls see a non-null timer and do not schedule a second one.
            this.timer = new DelayedRunner(new Handler(Looper.getMainLooper()));

            // 每 30 min 执行检测一次
            Runnable r = this::refreshConfig;
            // 30 * 60 * 1000 = 1,800,000 ms between refreshConfig runs on the main Looper.
            this.timer.schedule(r, 30 * 60 * 1000, true);
        }
    }

    /**
     * 获取 Application
     *
     * @return instance
     */
    public Context getContext() {
        // Null until init has stored the Application.
        return this.application;
    }

    /**
     * 添加监听事件
     */
    public final synchronized void addListener(InitCallback listener) {
        // Null listeners are ignored, and a listener already in the list (by equals) is not added
        // again.
        if (listener == null) {
            return;
        }

        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 根据弹窗开关写入 dd 标记
     */
    public final void saveDdFlag(int state) {
        // Maps the popup switch to the stored value: state 2 stores 0, while state 0 or any
        // negative value stores 1.
        int value = state > 0 ? 0 : 1;
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.encode("dd", value);
    }

    /**
     * 通知监听事件
     */
    public final synchronized void notifyListeners(boolean success, String message) {
        // Each listener gets the outcome once and is then removed, so a later call with a
        // different outcome reaches only listeners added since.
        if (listeners.size() > 0) {
            Iterator<InitCallback> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                InitCallback runner = iterator.next();
                if (success) {
                    runner.onSuccess();
                } else {
                    runner.onFailure(message);
                }
                // Removing through the iterator empties the list during the loop without a
                // ConcurrentModificationException.
                iterator.remove();
            }
        }
    }

    /**
     * ks_ad callback
     */
    public void onAdTriggered(String value, int type) {
        // The trigger counts only when the config is loaded, a callback is waiting and the
        // platform value is exactly "ks".
        if (adConfig == null || pendingKsCallback == null || !"ks".equals(value)) {
            return;
        }

        MMKV mmkv = MMKV.defaultMMKV();
        // The flag is persisted in MMKV, so once it is set, triggers in later app runs are ignored
        // too.
        if (mmkv.decodeBool("has_ks_ad_clicked")) {
            return;
        }

        // Further server conditions: platform_str must be "ocean" and dimension must hold
        // adPlatformPosition with the value "0".
        if (!"ocean".equals(adConfig.getPlatform_str())) {
            return;
        }

        Map<String, String> dimension = adConfig.getDimension();
        if (dimension == null || !dimension.containsKey("adPlatformPosition") || !"0".equals(dimension.get("adPlatformPosition"))) {
            return;
        }

        // 发送事件
        JSONObject params = new JSONObject();
        try {
            params.put("trigger_platform", value);
            params.put("trigger_type", type);
        } catch (Exception ignored) {
        }
        TrackingHelper.trackEvent2("triggerCS", params);

        // Written before the callback runs, so a new registerKsCallback made from inside the
        // callback is invoked at once rather than stored.
        mmkv.encode("has_ks_ad_clicked", true);

        // 执行回调
        pendingKsCallback.callback();
        // Cleared so the same callback cannot run twice.
        this.pendingKsCallback = null;
    }


    /**
     * 获取adConfig
     *
     * @return 结果
     */
    public AdConfigBean.AdConfigModel getAdConfig() {
        // Null until the first successful config reply; refreshConfig replaces it later.
        return adConfig;
    }

    /**
     * 获取广告配置信息
     *
     * @return json
     */
    public String getConfigJson() {
        return configJson;
    }

    /**
     * getChannel
     *
     * @return 获取渠道号
     */
    public String getChannel() {
        // The server channel wins when it is not blank; otherwise the channel from SdkInitConfig,
        // which may also be null.
        if (adConfig != null && !AppUtils.isBlankString(adConfig.getChannel())) {
            return adConfig.getChannel();
        }
        return getFallbackChannel();
    }

    /**
     * 获取安全 appId
     *
     * @return appId or ak
     */
    public String getAppIdString() {
        // Example: an appId of 0 or less from the server falls back to the app key from
        // SdkInitConfig; 42 returns "42".
        if (adConfig != null && adConfig.getAppId() > 0) {
            return "" + adConfig.getAppId();
        }
        return getAppKey();
    }

    /**
     * appName
     *
     * @return 结果
     */
    public String getAppName() {
        // Same blank-to-null rule as getAppKey.
        if (sdkConfig == null || AppUtils.isBlankString(sdkConfig.getAppName())) {
            return null;
        }
        return sdkConfig.getAppName();
    }

    /**
     * appSecret
     *
     * @return 结果
     */
    public String getAppSecret() {
        // Blank secrets are returned as null, not as empty strings.
        if (sdkConfig == null || AppUtils.isBlankString(sdkConfig.getAppSecret())) {
            return null;
        }
        return sdkConfig.getAppSecret();
    }

    /**
     * 获取DeviceVer
     *
     * @return 设备版本
     */
    public String getDeviceVersion() {
        // Re-read from MMKV on each call while the cached value is blank, so MMKV must be
        // initialized before the first call.
        if (AppUtils.isBlankString(deviceVersion)) {
            MMKV mmkv = MMKV.defaultMMKV();
            deviceVersion = mmkv.decodeString("dv");
        }
        return deviceVersion;
    }

    /**
     * 获取EventCode
     *
     * @return EventCode
     */
    public String getEventCode() {
        // Same lazy MMKV read as getDeviceVersion, under the key "ev".
        if (AppUtils.isBlankString(eventCode)) {
            MMKV mmkv = MMKV.defaultMMKV();
            eventCode = mmkv.decodeString("ev");
        }
        return eventCode;
    }

    /**
     * 获取 OAID
     *
     * @return oaid
     */
    public String getOaid() {
        // Null before init creates the helper; after that, whatever the helper holds, which may be
        // empty until the OAID lookup finishes.
        if (oaidHelper != null) {
            return oaidHelper.getId();
        }
        return null;
    }

    /**
     * 获取 当前SDK版本信息
     *
     * @return sdkVersion
     */
    public String getSdkVersion() {
        // A fixed literal, not taken from SdkInitConfig or from the server config.
        return "3.8.6.3-vivo-SNAPSHOT";
    }


}
