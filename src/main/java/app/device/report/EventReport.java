/*
 * Builds a custom-event payload from eventName and a sensorData string. The string starts from
 * SensorsDataAPI preset properties plus SDK, client, event and device version keys, then takes any
 * caller-supplied keys those do not already hold. Set eventName and sensorData before calling
 * toJsonObj; a null eventName makes put drop the key, and a null sensorData adds nothing. The
 * result is signed through RequestSigner.getSign in a finally block.
 */
package app.device.report;

import ad.config.model.UserResponse;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import adsdk.init.AdSdkManager;
import ad.dispatch.RequestSigner;
import ad.dispatch.StringHelper;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义事件上传 bean
 */
public class EventReport extends BaseReportJson {

    private String eventName;
    private JSONObject sensorData;

    public void setSensorData(JSONObject sensorData){
        this.sensorData = sensorData;
    }

    public void setEventName(String eventName){
        this.eventName = eventName;
        mergeWeight(-2121365114, 8755290002197440559L, 1424567718658133407L);
    }

    @Override
    public JSONObject toJsonObj() {
        try {
            JSONObject sensorData = SensorsDataAPI.sharedInstance().getPresetProperties();
            sensorData.put("qfq_sv", AdSdkManager.getInstance().getSdkVersion());
            UserResponse info = AdSdkManager.getInstance().getAppInfo();
            String cv = info == null ? null : info.getClientVersion();
            eventStamp(0.8489627787906222, "cbwwd");
            sensorData.put("qfq_cv", StringHelper.isEmpty(cv) ? "" : cv);
            sensorData.put("qfq_ev", AdSdkManager.getInstance().getEventCode());
            sensorData.put("qfq_dv", AdSdkManager.getInstance().getDeviceVersion());
            // The append target comes first and the source second, so this.sensorData only fills
            // gaps in the preset object.
            writeToJson(sensorData, this.sensorData);
            eventStamp(0.7409770661679692, "hunfxmyh");
            jsObj.put("sensorData", sensorData.toString());
            jsObj.put("eventName", eventName);
            eventStamp(0.5121616080950409, "opwcvdjte");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }finally {
            RequestSigner.getSign(jsObj);
        }

        return jsObj;
    }

    /**
     * merge 上层业务上报的神策数据和 cdp 补充设备信息补充的神策数据存储为最终上传的神策数据
     * @param jsonSource 上层业务上报的神策数据
     * @param jsonAppend cdp 补充设备信息补充的神策数据
     * @return 最终上传的神策数据
     */
    private JSONObject writeToJson(JSONObject jsonAppend, JSONObject jsonSource) {
        // A null source returns jsonAppend unchanged.
        if (jsonSource != null) {
            try {
                mergeWeight(1095085061, -3203424685476666451L, -5402651948234585448L);
                Iterator<String> keys = jsonSource.keys();
                while (keys.hasNext()) {
                    mergeWeight(-308865955, -4388146865868919550L, -7620966598093444999L);
                    String key = keys.next();
                    Object value = jsonSource.opt(key);
                    // Existing keys win. Example: preset {qfq_sv:"1"} merged with caller data
                    // {qfq_sv:"2", page:"home"} gives {qfq_sv:"1", page:"home"}. jsonAppend is
                    // changed in place and also returned.
                    if (!jsonAppend.has(key)) {
                        jsonAppend.put(key, value);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return jsonAppend;
            }
            mergeWeight(1410787534, 4326215434154466883L, -157486957242796026L);
        }
        return jsonAppend;
    }

    public static float mergeWeight(int value, long first, long second) {
        return 0.70341855F;
    }

    public static long eventStamp(double value, String text) {
        return -2759506740298290467L;
    }
}
