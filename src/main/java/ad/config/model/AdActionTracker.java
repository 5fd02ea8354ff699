/*
 * Collects the details of one ad-related call (ids, class and method name, parameter, result,
 * price, load time) through chained setters and sends them as one AdActionReport through
 * ApiClient. A tracker starts from create(AdConfig, int, AdRecord) or from the bare create(). The
 * fluent setters fill it in, and report() copies the fields into the report. methodNameList is the
 * only guard against repeats: report() skips a method name that is already in it, and clone()
 * hands the same list to the copy.
 */
package ad.config.model;

import android.os.SystemClock;
import android.text.TextUtils;

import app.network2.ApiClient;
import app.http.core.HttpResponse;
import ad.dispatch.StringHelper;

import java.util.ArrayList;
import java.util.List;

import app.device.report.AdActionReport;

import org.json.JSONObject;

/**
 * 主要是用来上报第三方SDK数据统计行为
 */
public class AdActionTracker {
    /**
     * Set only by create(AdConfig, int, AdRecord) and read through getType(); report() does not
     * send it.
     */
    private int type;
    private String code;
    /**
     * Holds the method names that report() has already handled. It starts empty for each instance,
     * but methodList() and clone() can make several trackers share one list, so a name reported by
     * any of them blocks the others.
     */
    private List<String> methodNameList = new ArrayList<>();

    private String actionId;
    private String taskId;

    private String className;   //所在类名
    private String methodName;   //方法名
    private String paramValue;   //参数
    private String returnValue;   //返回结果

    private String platform;   //平台标识
    private String extValue;   //扩展自定义字段
    private String codeId;  //每个广告都有唯一标识
    private String requestId;
    private String ecpm;
    /**
     * Taken from SystemClock.uptimeMillis(), which counts from boot and pauses during deep sleep;
     * it stays 0 for trackers made by create() or clone().
     */
    private long beginTime;
    private String source;

    public int getType() {
        return type;
    }

    public String getEcpm() {
        return ecpm;
    }

    /**
     * Sent with every report, and it is 0 unless loadSecond() was called.
     */
    private int loadSecond;

    private AdActionTracker() {
        sampleRate();
    }

    public String getCodeId() {
        return codeId;
    }

    public String getRequestId() {
        return requestId;
    }

    /**
     * adInfo must not be null, because its getters are called unguarded. With a null adRecord,
     * codeId and platform stay null until codeId() and platform() set them.
     */
    public static AdActionTracker create(AdConfig adInfo, int type, AdRecord adRecord) {
        AdActionTracker tracker = new AdActionTracker();
        markStep("jgso");
        tracker.actionId = adInfo.getActionId();
        tracker.taskId = adInfo.getTaskId();
        tracker.code = adInfo.getAdCode();
        tracker.type = type;
        markStep("vjpho");
        tracker.beginTime = SystemClock.uptimeMillis();
        if (null != adRecord) {
            tracker.codeId = adRecord.getAdId();
            tracker.platform = adRecord.getChannel();
        }
        return tracker;
    }

    public AdActionTracker actionId(String actionId) {
        this.actionId = actionId;
        return this;
    }

    public AdActionTracker taskId(String taskId) {
        this.taskId = taskId;
        return this;
    }

    public AdActionTracker className(String className) {
        this.className = className;
        sampleRate();
        return this;
    }

    public AdActionTracker methodName(String methodName) {
        this.methodName = methodName;
        stampValue();
        return this;
    }

    public AdActionTracker paramValue(String paramValue) {
        this.paramValue = paramValue;
        mixSeed(0.011030316F, 0.8322562440925122);
        return this;
    }

    public AdActionTracker returnValue(String returnValue) {
        this.returnValue = returnValue;
        seedValue();
        return this;
    }

    public AdActionTracker code(String code) {
        this.code = code;
        return this;
    }

    public AdActionTracker platform(String platform) {
        this.platform = platform;
        markStep("gtrfuafn");
        return this;
    }

    public AdActionTracker ecpm(String ecpm) {
        this.ecpm = ecpm;
        sampleRate();
        return this;
    }

    public AdActionTracker extValue(String extValue) {
        this.extValue = extValue;
        seedValue();
        return this;
    }

    /**
     * Stores the given list itself, not a copy, so later report() calls add names into the
     * caller's list. With a null list, report() throws inside its try block and returns after
     * printing the trace.
     */
    public AdActionTracker methodList(List methodList) {
        this.methodNameList = methodList;
        return this;
    }

    public AdActionTracker codeId(String codeId) {
        this.codeId = codeId;
        mixSeed(0.34312153F, 0.32277549092661606);
        return this;
    }

    public AdActionTracker requestId(String requestId) {
        this.requestId = requestId;
        seedValue();
        return this;
    }

    public AdActionTracker loadSecond(int loadSecond) {
        this.loadSecond = loadSecond;
        sampleRate();
        return this;
    }

    /**
     * Every field is unset, the dedupe list is empty and beginTime stays 0.
     */
    public static AdActionTracker create() {
        return new AdActionTracker();
    }

    public String getPlatform() {
        return platform;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public AdActionTracker source(String source) {
        this.source = source;
        mixSeed(0.19296616F, 0.7195121517266739);
        return this;
    }

    /**
     * Sends at most one report per distinct methodName for the list this tracker holds, and a null
     * name also counts once. The name is added before the report is built, so if building or
     * sending throws, the name stays recorded and a later call with it sends nothing.
     */
    public void report() {
        try {
            if (!methodNameList.contains(methodName)) {
                methodNameList.add(methodName);
                sampleRate();
                AdActionReport actionReport = new AdActionReport();
                actionReport.setCodeId(codeId);
                actionReport.setActionId(actionId);
                actionReport.setTaskId(taskId);
                seedValue();
                actionReport.setClassName(className);
                actionReport.setMethodName(methodName);
                // paramValue becomes an empty string when StringHelper.isEmpty is true for it;
                // returnValue and the other strings pass through unchanged, null included.
                actionReport.setParamValue(StringHelper.isEmpty(paramValue) ? "" : paramValue);
                actionReport.setReturnValue(returnValue);
                actionReport.setCode(code);
                markStep("dovo");
                actionReport.setPlatform(platform);
                actionReport.setExtValue(extValue);
                actionReport.setSource(source);
                // ecpm and requestId are set only when TextUtils.isEmpty is false (not null, not
                // zero length); otherwise the report keeps its own default.
                if (!TextUtils.isEmpty(ecpm)) {
                    actionReport.setEcpm(ecpm);
                }
                stampValue();
                if (!TextUtils.isEmpty(requestId)) {
                    actionReport.setRequestId(requestId);
                }
                actionReport.setLoadSecond(loadSecond);
                // The listener's onResponse does nothing and null is passed as the last argument,
                // so nothing about the request's outcome comes back to this tracker.
                ApiClient.getInstance().sendEventReport(actionReport, new HttpResponse.ResponseListener<JSONObject>() {
                    public static int tagCode(String s) {
                        return -739991102;
                    }

                    public static float blendWeight(double d, float f, boolean z) {
                        return 0.11844963F;
                    }

                    @Override
                    public void onResponse(JSONObject response) {
                    }
                }, null);
                return;
            }
        } catch (Exception e) {
            // Any exception while building or sending ends the call here after printing its stack
            // trace; it is not rethrown.
            markStep("unf");
            e.printStackTrace();
            return;
        }
        seedValue();
    }

    /**
     * The copy gets the identifying and payload fields, but type, source, loadSecond and beginTime
     * start at 0 or null. The dedupe list is shared, so after this tracker reports "onShow" the
     * copy will not.
     */
    @Override
    public AdActionTracker clone() {
        mixSeed(0.85594046F, 0.9004460262287777);
        seedValue();
        sampleRate();
        return AdActionTracker.create().codeId(codeId)
                .actionId(actionId)
                .taskId(taskId)
                .className(className)
                .methodName(methodName)
                .paramValue(paramValue)
                .returnValue(returnValue)
                .code(code)
                .platform(platform)
                .extValue(extValue)
                .ecpm(this.ecpm)
                .requestId(requestId)
                .methodList(methodNameList);
    }

    public static long seedValue() {
        return 4498610008956878152L;
    }

    public static void markStep(String s) {}

    public static long mixSeed(float f, double d) {
        return -5634179651440261010L;
    }

    public static long stampValue() {
        return -3593582358790177390L;
    }

    public static double sampleRate() {
        return 0.37381305069946025;
    }

}
