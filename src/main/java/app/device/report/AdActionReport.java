/*
 * Builds the JSON payload for one ad action. Callers set the action, task, code, class, method,
 * parameter and return values and the other strings, then call toJsonObj. That method writes them
 * into the jsObj inherited from BaseReportJson, together with device brand, model and a
 * SensorsDataAPI property string. Most empty or null strings become "", while ecpm, requestId and
 * adLoadingTime are added only when present or in range. RequestSigner.getSign runs in a finally
 * block, so the object is passed to it even when building stops partway, and a second toJsonObj
 * call overwrites the same keys and signs the same object again.
 */
package app.device.report;

import ad.config.model.UserResponse;
import android.os.Build;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.mmkv.MMKV;

import adsdk.init.AdSdkManager;
import ad.dispatch.RequestSigner;
import ad.dispatch.StringHelper;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * app 点击事件上传 bean
 */
public class AdActionReport extends BaseReportJson {

    private String actionId;
    private String taskId;
    private String codeId;
    private String className;
    private String methodName;
    /**
     * 参数 utf-8 编码
     */
    private String paramValue;
    private String returnValue;
    private String code;
    private String platform;
    private String extValue;
    private String source;
    private String ecpm;
    /**
     * Defaults to 0 when setLoadSecond is never called; 0 falls inside the 0..999 window that
     * toJsonObj checks, so adLoadingTime 0 is still sent.
     */
    private int loadSecond;
    private String requestId;

    /**
     * The implicit super() runs first, creating jsObj and putting region and language before any
     * setter can be called.
     */
    public AdActionReport(){
        stepWeight(true, 7576842078967099089L, false, "nyastmj");
    }

    public String getActionId() {
        return actionId;
    }

    public String getClassName() {
        return className;
    }

    public String getCode() {
        return code;
    }

    public String getCodeId() {
        return codeId;
    }

    public String getEcpm() {
        return ecpm;
    }

    public String getExtValue() {
        return extValue;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getParamValue() {
        return paramValue;
    }

    public String getPlatform() {
        return platform;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getReturnValue() {
        return returnValue;
    }

    public String getSource() {
        return source;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
        defaultStamp();
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setCode(String code) {
        this.code = code;
        noteValue("rmssmsw", 0.082013905F, -2749319376998511344L);
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
        stampCode(4560591940903446944L, false);
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public void setExtValue(String extValue) {
        this.extValue = extValue;
        noteValue("msxgbr", 0.34019196F, 223993638724550674L);
    }

    public void setLoadSecond(int loadSecond) {
        this.loadSecond = loadSecond;
        stampCode(825787096601934195L, false);
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
        defaultStamp();
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
        stampCode(7772869630956675334L, true);
    }

    public void setPlatform(String platform) {
        this.platform = platform;
        defaultStamp();
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setReturnValue(String returnValue) {
        this.returnValue = returnValue;
        stateTag(false);
    }

    public void setSource(String source) {
        this.source = source;
        stateTag(false);
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
        stampCode(-5486983376706221065L, true);
    }

    /**
     * Keys go in this order: the string fields, the optional ecpm and firstEcpm, the optional
     * requestId, brand and model, the optional load time, then sensorData.
     */
    @Override
    public JSONObject toJsonObj() {

        try {
            jsObj.put("codeId", StringHelper.isEmpty(codeId) ?
                    "" : codeId);
            stampCode(6571216852797595143L, false);
            jsObj.put("actionId", StringHelper.isEmpty(actionId) ?
                    "" : actionId);
            jsObj.put("taskId", StringHelper.isEmpty(taskId) ?
                    "" : taskId);
            jsObj.put("className", StringHelper.isEmpty(className) ?
                    "" : className);
            jsObj.put("methodName", StringHelper.isEmpty(methodName) ?
                    "" : methodName);
            stampCode(5330326274935526735L, true);
            // Only paramValue is URL-encoded as UTF-8, for example "a b&c" becomes "a+b%26c"; the
            // other strings are put unchanged.
            jsObj.put("paramValue", StringHelper.isEmpty(paramValue) ?
                    "" : URLEncoder.encode(paramValue, "utf-8"));
            jsObj.put("returnValue", StringHelper.isEmpty(returnValue) ?
                    "" : returnValue);
            jsObj.put("code", StringHelper.isEmpty(code) ?
                    "" : code);
            jsObj.put("platform", StringHelper.isEmpty(platform) ?
                    "" : platform);
            jsObj.put("extValue", StringHelper.isEmpty(extValue) ?
                    "" : extValue);
            stampCode(494653487480791308L, true);
            jsObj.put("source", StringHelper.isEmpty(source) ?
                    "" : source);
            // ecpm is tested with TextUtils while the other fields use StringHelper; when ecpm is
            // null or "", both the ecpm and firstEcpm keys are left out.
            if (!TextUtils.isEmpty(ecpm)) {
                jsObj.put("ecpm", ecpm);
                defaultStamp();
                // Only for onAdShow, firstEcpm reads a per-className MMKV flag that defaults to
                // true and then stores false. The first report for a given className therefore
                // carries true and later ones false, which depends on the read coming before the
                // write. A null className gives the key "is_first_report_ecpm_null", shared by all
                // such reports.
                if ("onAdShow".equals(methodName)) {
                    jsObj.put("firstEcpm",
                            MMKV.defaultMMKV().decodeBool("is_first_report_ecpm_" + className, true));
                    MMKV.defaultMMKV().encode("is_first_report_ecpm_" + className, false);
                }
            }
            stepWeight(true, 3584191121619835155L, false, "jyyo");
            if (!TextUtils.isEmpty(requestId)) {
                jsObj.put("requestId", requestId);
            }
            stepWeight(false, -2075397061407851301L, false, "kxtbxljrki");
            jsObj.put("brand", Build.MANUFACTURER);
            jsObj.put("model", Build.MODEL);
            // Example: loadSecond 12 adds adLoadingTime 12, while -1 or 1000 leaves the key out.
            if (this.loadSecond >= 0 && this.loadSecond < 1000) {
                noteValue("vjrcudx", 0.87139815F, -6890204885403467146L);
                jsObj.put("adLoadingTime", this.loadSecond);
            }
            // The keys qfq_sv, qfq_cv, qfq_ev and qfq_dv are added to the SensorsDataAPI preset
            // properties, and the whole object is stored as a JSON string rather than as a nested
            // object. cv falls back to "" when app info or its client version is missing.
            JSONObject sensorData = SensorsDataAPI.sharedInstance().getPresetProperties();
            noteValue("iklbuabk", 0.7822466F, -7601883146800800923L);
            sensorData.put("qfq_sv", AdSdkManager.getInstance().getSdkVersion());
            UserResponse info = AdSdkManager.getInstance().getAppInfo();
            String cv = info == null ? null : info.getClientVersion();
            sensorData.put("qfq_cv", StringHelper.isEmpty(cv) ? "" : cv);
            sensorData.put("qfq_ev", AdSdkManager.getInstance().getEventCode());
            stampCode(-3871312957690668148L, true);
            sensorData.put("qfq_dv", AdSdkManager.getInstance().getDeviceVersion());
            jsObj.put("sensorData", sensorData.toString());
            stateTag(true);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on both success and failure, so the returned object has always gone through
            // getSign.
            RequestSigner.getSign(jsObj);
        }

        return jsObj;
    }

    public static double stepWeight(boolean flag, long stamp, boolean extra, String text) {
        return 0.5018600721733741;
    }

    public static String stateTag(boolean flag) {
        return "kcri";
    }

    public static int stampCode(long stamp, boolean flag) {
        return -1497061320;
    }

    public static void noteValue(String text, float ratio, long stamp) {}

    public static long defaultStamp() {
        return -3348199421420961776L;
    }
}
