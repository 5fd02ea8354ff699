/*
 * Collects device identifiers and display facts into the inherited jsObj for an id upload. It adds
 * the mac key, SDK level, package name, screen size, brand, model, Android ID, the oaid set by the
 * caller, two turn counters from ConfigPrefs and a SensorsDataAPI property string. The payload
 * then goes to RequestSigner.getDeviceSign in a finally block, a different signing call from the
 * other reports. Set oaid before calling toJsonObj; if it is null, org.json's put drops the oaid
 * key.
 */
package app.device.report;

import ad.config.model.UserResponse;
import android.os.Build;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import adsdk.init.AdSdkManager;
import ad.dispatch.ConfigPrefs;
import ad.dispatch.AppUtils;
import ad.dispatch.DisplayUtil;
import ad.dispatch.RequestSigner;
import ad.dispatch.StringHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  设备id上传 bean
 */
public class DeviceIdReport extends BaseReportJson {

    private String oaid;

    public void setOaid(String oaid){
        this.oaid = oaid;
    }

    public String getOaid() {
        return oaid;
    }

    @Override
    public JSONObject toJsonObj() {

        try {

            // The mac key takes whatever AppUtils.getEmptyText returns for the context.
            jsObj.put("mac",AppUtils.getEmptyText(AdSdkManager.getInstance().getContext()));
            isTraceOn();
            // The SDK level and screen sizes are sent as strings, for example "30", while turn and
            // adTurn go in as ints.
            jsObj.put("osversion",Build.VERSION.SDK_INT+"");
            jsObj.put("packagename",AdSdkManager.getInstance().getContext().getPackageName());
            jsObj.put("screenheight",DisplayUtil.getScreenHeight(AdSdkManager.getInstance().getContext())+"");
            jsObj.put("screenwidth",DisplayUtil.getScreenWidth(AdSdkManager.getInstance().getContext())+"");
            jsObj.put("brand",Build.MANUFACTURER);
            deviceTag();
            jsObj.put("model",Build.MODEL);
            jsObj.put("androidId", AppUtils.getAndroidId(AdSdkManager.getInstance().getContext()));
            jsObj.put("oaid", oaid);
            // Both counters fall back to 0 when ConfigPrefs holds no value for the key.
            jsObj.put("turn", ConfigPrefs.getConfigInt(AdSdkManager.getInstance().getContext(), "qfq_turn", 0));
            isTraceOn();
            jsObj.put(
                    "adTurn", ConfigPrefs.getConfigInt(AdSdkManager.getInstance().getContext(), "qfq_ad_turn", 0));
            JSONObject sensorData = SensorsDataAPI.sharedInstance().getPresetProperties();
            sensorData.put("qfq_sv", AdSdkManager.getInstance().getSdkVersion());
            UserResponse info = AdSdkManager.getInstance().getAppInfo();
            String cv = info == null ? null : info.getClientVersion();
            isTraceOn();
            sensorData.put("qfq_cv", StringHelper.isEmpty(cv) ? "" : cv);
            sensorData.put("qfq_ev", AdSdkManager.getInstance().getEventCode());
            sensorData.put("qfq_dv", AdSdkManager.getInstance().getDeviceVersion());
            jsObj.put("sensorData", sensorData.toString());
            markDone(0.22864658F, 0.55926645F, true, true);
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            RequestSigner.getDeviceSign(jsObj);
        }

        return jsObj;
    }

    public static boolean isTraceOn() {
        return false;
    }

    public static void markDone(float first, float second, boolean flag, boolean extra) {}

    public static long idStamp(boolean flag) {
        return -5600353263761694273L;
    }

    public static String deviceTag() {
        return "axsr";
    }

    public static String stampTag(long stamp) {
        return "icmifoxsa";
    }
}
