/*
 * Sets up Sensors Data analytics and routes events and profile data. initSensors runs on the main
 * thread through runOnMain: it picks a debug or production endpoint, starts the SDK, then
 * identifies the user by a channel and device-id key, notifying an IdentifyCallback on the main
 * thread either at once or when the SDK reports identify. reportProfile and
 * registerSuperProperties2 push device and version data to the SDK. trackEventSafe chooses between
 * sending through ApiClient and queueing in EventQueue, based on the context, the distinct id and
 * EventQueue's retry flag.
 */
package app.remote;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;

import ad.dispatch.AppUtils;
import ad.dispatch.DisplayUtil;
import ad.dispatch.PermissionUtils;
import ad.dispatch.StringHelper;
import app.base.lib.core.dispatch.YZUtils;
import app.sdk.core.net.HttpClient;

import g.a.a.a.ads.EventQueue;

import adsdk.init.AdSdkManager;

import app.device.report.EventReport;
import app.network2.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackingHelper {

    /**
     * Invoked on the main thread through postIdentify once identity is settled or skipped.
     */
    public interface IdentifyCallback {
        void identify();
    }

    public static void notifyIdentify(IdentifyCallback callback) {
        postIdentify(callback);
    }

    public static void registerAppProperties() {
        registerSuperProperties2();
    }

    /**
     * 运营商
     */
    public static String getCarrierName(Context context) {
        // Without phone-state permission, or when reading the operator throws, the result is an
        // empty string.
        String provider = "";
        if (PermissionUtils.hasPhoneStatePermission(context)) {
            try {
                provider = AppUtils.getOperatorName(context);
            } catch (Exception ignored) {
                return "";
            }
        }
        return provider;
    }

    /**
     * Created at class load on the main looper; runOnMain posts through it when called off the
     * main thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * All setup runs on the main thread. When the device id is empty, identity setup is skipped
     * and the callback is still told.
     */
    public static void initSensors(Application application, boolean isDebug, String cName, IdentifyCallback callback) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                //初始化参数
                String url = isDebug ? "https://tracking.example/sa?project=default" : "https://tracking.example/sa?project=production";
                //参数配置
                SAConfigOptions saConfigOptions = new SAConfigOptions(HttpClient.resolve(url))
                        //开启全埋点
                        .setAutoTrackEventType(15)

                        //打开debug模式,
                        .enableLog(isDebug)

                        //打开H5打点
                        .enableJavaScriptBridge(true)

                        .enableTrackAppCrash();

                //SDK初始化
                SensorsDataAPI.startWithConfigOptions(application, saConfigOptions);

                // Read after startWithConfigOptions, so it refers to the SDK just started.
                final SensorsDataAPI sdk = SensorsDataAPI.sharedInstance();

                String androidId = AdSdkManager.getInstance().getDeviceId();
                if (TextUtils.isEmpty(androidId)) {
                    notifyIdentify(callback);
                    return;
                }
                // 以 渠道名_设备标识 作为唯一标识
                final String key = cName + "_" + androidId;
                // When the SDK already holds this distinct id, the callback fires at once and
                // neither super properties nor a screen view are registered on this path.
                if (TextUtils.equals(key, sdk.getDistinctId())) {
                    notifyIdentify(callback);
                } else {
                    // Only the identify event is forwarded to the callback, and the listener is
                    // added before sdk.identify(key) so it is in place for that call; each run
                    // that reaches here adds another listener.
                    sdk.addEventListener(new SAEventListener() {
                        @Override
                        public void trackEvent(JSONObject eventInfo) {
                        }

                        @Override
                        public void login() {
                        }


                        @Override
                        public void resetAnonymousId() {
                        }

                        @Override
                        public void identify() {
                            TrackingHelper.notifyIdentify(callback);
                        }

                        @Override
                        public void logout() {
                        }
                    });
                    sdk.identify(key);
                    registerAppProperties();
                    trackScreenView();
                }
            }
        });
    }

    /**
     * A null callback is ignored; runOnMain makes the callback run on the main thread, inline if
     * already there.
     */
    public static void postIdentify(final IdentifyCallback callback) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.identify();
                }
            }
        });
    }

    public static void reportProfile(boolean isWxInstalled) {
        try {
            Context context = AdSdkManager.getInstance().getContext();
            String phoneNetConnect = AppUtils.getNetworkName(context);
            boolean isWifi;
            // Only an exact "wifi" counts as Wi-Fi; a blank network name or any other name gives
            // false.
            if (AppUtils.isBlankString(phoneNetConnect) || !phoneNetConnect.equals("wifi")) {
                isWifi = false;
            } else {
                isWifi = true;
            }
            JSONObject deviceInfo = new JSONObject();
            // All values are strings except the wifi and weixin booleans; SDK level and screen
            // sizes are turned into strings by concatenation.
            deviceInfo.put("brand", Build.MANUFACTURER);
            deviceInfo.put("model", Build.MODEL);//手机型号
            deviceInfo.put("os", "android");
            deviceInfo.put("osversion", "" + Build.VERSION.SDK_INT);
            deviceInfo.put("screen_height", DisplayUtil.getScreenHeight(AdSdkManager.getInstance().getContext()) + "");
            deviceInfo.put("screen_width", DisplayUtil.getScreenWidth(AdSdkManager.getInstance().getContext()) + "");
            deviceInfo.put("wifi", isWifi);
            deviceInfo.put("carrier", getCarrierName(AdSdkManager.getInstance().getContext())); // 运营商
            deviceInfo.put("network_type", phoneNetConnect); // 网络连接类型
            deviceInfo.put("weixin", isWxInstalled); // 是否安装微信

            // profileSetOnce leaves profile properties that are already set unchanged.
            SensorsDataAPI.sharedInstance().profileSetOnce(deviceInfo);
        } catch (JSONException ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * 注册公共属性
     */
    public static void registerSuperProperties2() {
        try {
            JSONObject superProperties = new JSONObject();
            superProperties.put("qfq_sv", AdUtils.getSdkVersion());
            // An empty channel key is stored as "" so the property is always present.
            String channel = AdSdkManager.getInstance().sdkConfig.getChannelKey();
            superProperties.put("qfq_cv", StringHelper.isEmpty(channel) ? "" : channel);
            // Registered super properties are attached to every later event the SDK tracks.
            SensorsDataAPI.sharedInstance().registerSuperProperties(superProperties);
        } catch (JSONException ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * A null runnable is ignored; on the main thread it runs synchronously, otherwise it is posted
     * and runs later.
     */
    public static void runOnMain(Runnable run) {
        if (run == null) {
            return;
        }
        if (Looper.getMainLooper() == Looper.myLooper()) {
            run.run();
        } else {
            mainHandler.post(run);
        }
    }

    //页面浏览事件统计
    public static void trackScreenView() {
        //使用Fragment需要这样采集浏览事件
        SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
    }

    //记录 App 安装
    public static void trackAppInstall2() {
        // 旧版本 vivo 系统在满足条件时不记录
        if ("vivo".equalsIgnoreCase(Build.MANUFACTURER) && Build.VERSION.SDK_INT <= 25 && YZUtils.isRestricted()) {
            return;
        }
        try {
            JSONObject properties = new JSONObject();
            //下载渠道
            properties.put("DownloadChannel", AdUtils.getAppVersion());

            SensorsDataAPI.sharedInstance().trackAppInstall(properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends through ApiClient rather than the Sensors SDK, passing null for both trailing
     * arguments.
     */
    public static void sendEvent(String eventName, JSONObject jsonInfo) {
        EventReport eventReport = new EventReport();
        eventReport.setEventName(eventName);
        eventReport.setSensorData(jsonInfo);
        ApiClient.getInstance().sendSensorsData(eventReport, null, null);
    }

    public static void trackEvent2(String eventName, JSONObject jsonInfo) {
        // Non-forced: with a context present the event goes straight to sendEvent.
        trackEventSafe(eventName, jsonInfo, false);
    }

    public static void trackEventSafe(String eventName, JSONObject jsonInfo, boolean force) {
        // Order of checks: not forced with a context sends directly; otherwise a blank distinct id
        // or null context queues the event; then a true retry flag sends it, while false queues it
        // and triggers a device profile upload. For example, force=true, context set, distinct id
        // "x" and flag false gives enqueue plus uploadDeviceProfile.
        if (!force && AdSdkManager.getInstance().getContext() != null) {
            sendEvent(eventName, jsonInfo);
            return;
        }
        //获取登录后绑定的唯一标识
        String userKey = SensorsDataAPI.sharedInstance().getDistinctId();
        if (AppUtils.isBlankString(userKey) || AdSdkManager.getInstance().getContext() == null) {
            EventQueue.enqueue(eventName, jsonInfo);
            return;
        }
        if (EventQueue.peekRetryPending().get()) {
            sendEvent(eventName, jsonInfo);
        } else {
            EventQueue.enqueue(eventName, jsonInfo);
            EventQueue.uploadDeviceProfile();
        }
    }

}
