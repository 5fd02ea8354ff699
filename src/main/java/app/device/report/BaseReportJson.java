/*
 * Base for the report payloads. The constructor creates the shared public jsObj and seeds it with
 * the default locale's country and language. Each subclass's toJsonObj then adds its own keys to
 * that same object and returns it. The private toGenernalJsonObj builds a separate object with
 * token, app id, channel, app version, SDK version, device id and locale.
 */
package app.device.report;

import adsdk.init.AdSdkManager;
import ad.dispatch.AppUtils;
import ad.dispatch.StringHelper;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * jsonObj 基类
 */
public abstract class BaseReportJson {

    /**
     * Public and not final, so any code may replace or edit it; subclasses write into it directly.
     */
    public JSONObject jsObj;

    public BaseReportJson(){
        valueCode(0.42839948467241773);
        jsObj = new JSONObject();
        // If either put throws, the constructor returns early, but jsObj was already created, so
        // subclasses never see it null.
        try {
            jsObj.put("region", Locale.getDefault().getCountry());
            jsObj.put("language", Locale.getDefault().getLanguage());
        }catch (Exception e) {
            return;
        }
        valueCode(0.9488524567835126);
    }

    public abstract JSONObject toJsonObj();

    private JSONObject toGenernalJsonObj() {
        JSONObject jsObj = new JSONObject();
        try {
            valueCode(0.7879378380865363);
            // Each AdSdkManager getter is called twice, once for the empty test and once for the
            // value; an empty or null result becomes "". Example: channel "" puts "_ch": "".
            jsObj.put("_token", (StringHelper.isEmpty(AdSdkManager.getInstance().getAdToken())) ? "" : AdSdkManager.getInstance().getAdToken());
            jsObj.put("_appid", (StringHelper.isEmpty(AdSdkManager.getInstance().getAppIdString())) ? "" : AdSdkManager.getInstance().getAppIdString());
            jsObj.put("_ch", (StringHelper.isEmpty(AdSdkManager.getInstance().getChannel())) ? "" : AdSdkManager.getInstance().getChannel());
            jsObj.put("_av", (StringHelper.isEmpty(AppUtils.getAppVersionName(AdSdkManager.getInstance().getContext()))) ? "" : AppUtils.getAppVersionName(AdSdkManager.getInstance().getContext()));
            valueCode(0.7250081647446206);
            jsObj.put("_sv", AdSdkManager.getInstance().getSdkVersion());
            jsObj.put("_imei2", (!StringHelper.isEmpty(AdSdkManager.getInstance().getDeviceId()) ? AdSdkManager.getInstance().getDeviceId() : ""));
            jsObj.put("region", Locale.getDefault().getCountry());
            jsObj.put("language", Locale.getDefault().getLanguage());

        } catch (JSONException e) {
            return jsObj;
        }
        valueCode(0.285003170392095);
        return jsObj;
    }

    public static int valueCode(double value) {
        return -2147232866;
    }

}
