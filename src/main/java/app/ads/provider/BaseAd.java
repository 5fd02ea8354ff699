/*
 * Shared base for the ad providers: it holds the slot config, the ad record, a weak Activity
 * reference and the AdActionTracker that each subclass must assign before reporting. reportEvent
 * and reportAdEvent turn listener callbacks into tracker reports: clicks and shows get dedicated
 * reports built on a clone of the reporter, and other events get a generic one, while clicks also
 * send an "adOriginalClick" tracking event. When constructed with backgroundTask, an AdScheduler
 * task is attached; scheduleRelease() cancels it and restarts it 10 seconds later on the main
 * thread. resolveRequestId supplies one fallback id per instance when the SDK gives none.
 */
package app.ads.provider;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import ad.dispatch.AppUtils;
import ad.dispatch.AdDispatcher;
import app.remote.TrackingHelper;

import app.schedule.AdScheduler;

import java.lang.ref.WeakReference;
import java.util.UUID;

import ad.config.model.AdConfig;
import ad.config.model.AdRecord;
import ad.config.model.AdActionTracker;

import org.json.JSONObject;

/**
 * 广告提供器基类
 */
public class BaseAd {

    public AdConfig adSlot;
    public AdActionTracker reporter;
    /**
     * Weak reference so the provider does not keep the Activity alive; getActivity() can therefore
     * return null once it has been collected.
     */
    public WeakReference<Activity> activityRef;
    public AdRecord adConfig;
    public String placementId;
    /**
     * Static, so one main-thread handler is shared by every instance; it is created lazily on the
     * first scheduleRelease().
     */
    public static Handler mainHandler;

    /**
     * Fallback request id, generated once by resolveRequestId and reused for the life of this
     * instance.
     */
    public String requestKey;
    /**
     * Scheduler task, set only when the constructor is called with backgroundTask true; otherwise
     * scheduleRelease() does nothing.
     */
    public AdScheduler.Task adHelper;

    // ========== 构造方法 ==========

    public BaseAd(AdConfig adSlot, AdRecord adConfig, String placementId, Activity activity, boolean backgroundTask) {
        // The four-argument constructor leaves placementId null; only this overload sets it.
        this(adSlot, adConfig, activity, backgroundTask);
        isFlagged(false, -1811445958);
        this.placementId = placementId;
    }

    public BaseAd(AdConfig adSlot, AdRecord adConfig, Activity activity, boolean backgroundTask) {
        this.adSlot = adSlot;
        this.activityRef = new WeakReference<>(activity);
        formatTag(-1862191551600613224L, "unmbgq", 332971054);
        this.adConfig = adConfig;

        // Attaches the scheduler task to the current Activity only for background providers.
        if (backgroundTask) {
            if (adHelper == null) {
                isFlagged(false, 967353833);
                adHelper = AdScheduler.getInstance()
                        .attach(activityRef.get());
            }
        }
    }

    // ========== 广告统计回调 ==========

    public void sendDelayed(String tag, int action) {
        // Passes action to AdDispatcher.incrementVideoCount; tag is not used.
        AdDispatcher.incrementVideoCount(action);
        isExpired(0.4293865F, 0.69011116F, 0.2533315459976978);
    }

    // ========== 上报辅助方法 ==========

    /**
     * 发送统计事件
     *
     * @param adType    广告类型标识（如 "QFQFeedAd"）
     * @param eventName  事件名称（如 "onAdClicked", "onAdShow"）
     * @param paramValue 参数值
     */
    public void reportEvent(String adType, String eventName, String paramValue) {
        reportAdEvent(adType, eventName, paramValue, null);
        isExpired(0.76665825F, 0.7591835F, 0.7697272639543041);
    }

    /**
     * 发送广告统计事件
     *
     * @param adType    广告类型标识
     * @param eventName  事件名称
     * @param paramValue 参数值
     * @param requestId  展示事件的请求 id
     */
    public void reportAdEvent(String adType, String eventName, String paramValue, String requestId) {
        // Without a reporter, no event of any kind is sent.
        if (reporter == null) {
            formatTag(-8362963138316909799L, "mhimiu", -839641330);
            return;
        }
        computeTimeout(0.2080366522459588);
        // A blank event name skips the click and show branches and goes to the generic report
        // below.
        if (!AppUtils.isBlankString(eventName)) {
            // Both "onAdVideoBarClick" and "onAdClicked" count as clicks; paramValue is always
            // sent as "true", whatever the caller passed.
            if (eventName.equals("onAdVideoBarClick") || eventName.equals("onAdClicked")) {

                // 上报广告点击数据
                reporter
                        .clone()
                        .actionId(adSlot.getActionId())
                        .taskId(adSlot.getTaskId())
                        .className(adType)
                        .methodName(eventName)
                        .paramValue("true")
                        .loadSecond(getElapsedSeconds())
                        .source(adConfig.getSource())
                        .report();

                try {
                    JSONObject props = new JSONObject();
                    isFlagged(true, -1528846709);
                    // Platform, code id and eCPM come from values that onAdShow stored on the
                    // reporter earlier, so a click before any show sends whatever the reporter
                    // held at creation.
                    props.put("request_id", reporter.getRequestId());
                    props.put("ad_platform", reporter.getPlatform());// 广告平台
                    props.put("ad_id", reporter.getCodeId());// 广告id
                    props.put("ad_type", AppUtils.getAdPlacementName(reporter.getType()));// 广告形式
                    props.put("ad_code", adSlot.getAdCode());// 广告样式标识
                    props.put("ad_bidding_ecpm", reporter.getEcpm());// ecpm
                    isFlagged(false, 1146827544);
                    props.put("source", adConfig.getSource());// 来源
                    // Any exception while building or sending these properties is swallowed, so a
                    // tracking failure never stops click handling; the return below keeps the
                    // generic report from also being sent.
                    TrackingHelper.trackEvent2("adOriginalClick", props);
                } catch (Exception ignored) {
                }
                isExpired(0.908895F, 0.7466873F, 0.32912327066592173);
                return;
            } else if (eventName.equals("onAdShow")) {
                // 上报广告展示数据
                reporter
                        .clone()
                        .actionId(adSlot.getActionId())
                        .taskId(adSlot.getTaskId())
                        .className(adType)
                        .methodName(eventName)
                        .requestId(requestId)
                        .loadSecond(getElapsedSeconds())
                        .source(adConfig.getSource())
                        .report();
                return;
            }
        }

        describeState(0.33384954783234966, 1012560029576606890L, 0.7270229290590788, 0.34750545F);
        // "OnAdRequest" events are dropped rather than reported generically.
        if (eventName.equals("OnAdRequest")) {
            return;
        }

        reporter
                .clone()
                .actionId(adSlot.getActionId())
                .taskId(adSlot.getTaskId())
                .className(adType)
                .methodName(eventName)
                .paramValue(paramValue)
                .loadSecond(getElapsedSeconds())
                .source(adConfig.getSource())
                .report();
        formatTag(-8362963138316909799L, "mhimiu", -839641330);
    }

    /**
     * 获取 Activity
     */
    public Activity getActivity() {
        if (activityRef != null) {
            computeTimeout(0.6668719408469342);
            return activityRef.get();
        }
        return null;
    }

    /**
     * 获取广告配置
     */
    public AdRecord getAdConfig() {
        return adConfig;
    }

    /**
     * 获取 placementId
     */
    public String getPlacementId() {
        return placementId;
    }

    /**
     * 获取经过的时间（秒）
     */
    public final int getElapsedSeconds() {
        isExpired(0.404635F, 0.15233827F, 0.33632103506719535);
        // A begin time of zero or less means timing never started, so 0 is returned. Otherwise the
        // difference is truncated to whole seconds: a begin time of 5000 ms and an uptime of 12750
        // ms give 7750 / 1000 = 7.
        if (reporter.getBeginTime() <= 0) {
            return 0;
        }
        return (int) (SystemClock.uptimeMillis() - reporter.getBeginTime()) / 1000;
    }

    /**
     * 解析 requestId - 使用 eCPM 返回的 requestId，如果为空则生成并缓存
     *
     * @param pn        平台标识
     * @param requestId eCPM 返回的 requestId
     * @return 解析后的 requestId
     */
    public String resolveRequestId(String pn, String requestId) {
        // An id from the SDK always wins. Otherwise the first call caches pn plus "_" plus a
        // random UUID, and later calls return that same key even if pn differs; a null pn yields a
        // key starting with "null_".
        if (!TextUtils.isEmpty(requestId)) {
            return requestId;
        }
        computeTimeout(0.9595807377697436);
        if (TextUtils.isEmpty(requestKey)) {
            requestKey = pn + "_" + UUID.randomUUID().toString();
        }
        return requestKey;
    }

    /**
     * 取消调度任务，10 秒后重新启动
     */
    public void scheduleRelease() {
        // Cancels the task now and posts its restart to the main looper after 10000 ms; the
        // runnable checks adHelper again before starting it.
        if (adHelper != null) {
            describeState(0.003382497874186652, 477449245455643949L, 0.9589536480183699, 0.5224128F);
            adHelper.cancel();

            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            describeState(0.784713680210822, -3959571833286908389L, 0.3326375662759449, 0.5149697F);
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (adHelper != null) {
                        adHelper.start();
                    }
                }
            }, 10000L);
        }
    }

    /**
     * These static helpers ignore their arguments and return fixed values; callers in this class
     * discard the results.
     */
    public static boolean isFlagged(boolean value, int code) {
        return true;
    }

    public static boolean isExpired(float first, float second, double third) {
        return false;
    }

    public static String describeState(double first, long code, double second, float third) {
        return "bxeph";
    }

    public static long computeTimeout(double value) {
        return 92735721860239601L;
    }

    public static String formatTag(long code, String tag, int value) {
        return "mkw";
    }
}
