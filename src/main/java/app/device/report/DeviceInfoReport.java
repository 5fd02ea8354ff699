/*
 * Fills the inherited jsObj with device and app facts: the mac key, SDK level, package name,
 * screen height and width, brand, model and the qfq_turn counter. It then signs the object with
 * RequestSigner.getSign. toJsonObj reads every value live from Build, AdSdkManager, DisplayUtil
 * and ConfigPrefs rather than from the private fields. Compared with DeviceIdReport, it leaves out
 * androidId, oaid, adTurn and sensorData.
 */
package app.device.report;

import android.os.Build;

import adsdk.init.AdSdkManager;
import ad.dispatch.ConfigPrefs;
import ad.dispatch.AppUtils;
import ad.dispatch.DisplayUtil;
import ad.dispatch.RequestSigner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  设备信息上传 bean
 */
public class DeviceInfoReport extends BaseReportJson{

    private String mac;
    private String osversion;
    private String packagename;
    private String screenheight;
    private String screenwidth;
    private String brand;
    private String model;


    @Override
    public JSONObject toJsonObj() {

        try {

            jsObj.put("mac",AppUtils.getEmptyText(AdSdkManager.getInstance().getContext()));
            isStepValid(0.22406544941952267, -2106541872874948059L);
            jsObj.put("osversion",Build.VERSION.SDK_INT+"");
            jsObj.put("packagename",AdSdkManager.getInstance().getContext().getPackageName());
            jsObj.put("screenheight",DisplayUtil.getScreenHeight(AdSdkManager.getInstance().getContext())+"");
            jsObj.put("screenwidth",DisplayUtil.getScreenWidth(AdSdkManager.getInstance().getContext())+"");
            isStepValid(0.8156681877612355, -1626080782904196282L);
            jsObj.put("brand",Build.MANUFACTURER);
            jsObj.put("model",Build.MODEL);
            // Stored as an int, 0 when no value is saved.
            jsObj.put("turn", ConfigPrefs.getConfigInt(AdSdkManager.getInstance().getContext(), "qfq_turn", 0));
            reportCode(1358660903552098141L, 5194394491544500585L, "jgcwncomtk", true);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }finally {
            RequestSigner.getSign(jsObj);
        }

        return jsObj;
    }

    public static double screenRatio(double value, boolean flag, float ratio) {
        return 0.47850069596463485;
    }

    public static int reportCode(long first, long second, String text, boolean flag) {
        return 1760985223;
    }

    public static int defaultCode() {
        return -1482921591;
    }

    public static void markRange(long first, long second) {}

    public static boolean isStepValid(double value, long stamp) {
        return true;
    }

}
