/*
 * Holds one ad slot's ID, position, margin, type, code and close flag as Gson-mapped fields, plus
 * a measured real width and height that code sets through setRealSize. toString writes every
 * field, including the measured size, into an org.json object and returns its text.
 */
package video.ads.model;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class AdPlacement {
    /**
     * 广告ID
     */
    @SerializedName("id")
    public String adId;

    /**
     * 坐标x轴
     */
    @SerializedName("posX")
    public float posX;

    /**
     * 坐标y轴
     */
    @SerializedName("posY")
    public float posY;

    /**
     * 间隙
     */
    @SerializedName("margin")
    public float margin;

    /**
     * 广告类型
     */
    @SerializedName("adType")
    public String adType;

    /**
     * 广告编码
     */
    @SerializedName("adCode")
    public String adCode;

    /**
     * 是否关闭广告
     */
    @SerializedName("closeAdvert")
    public boolean closeAdvert;

    /**
     * 实际高度
     */
    public float realHeight;

    /**
     * 实际宽
     */
    public float realWidth;


    /**
     * Both sizes are stored. flushPending between the two assignments has an empty body, so their
     * order has no visible effect.
     */
    public void setRealSize(float realWidth, float realHeight) {
        this.realHeight = realHeight;
        flushPending();
        this.realWidth = realWidth;
    }


    /**
     * If any put throws JSONException, the stack trace is printed and the fields added so far are
     * returned, so the text can be a partial object. For example, a NaN posX makes put fail after
     * "id", which yields an object holding only "id".
     */
    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", adId);
            calcLayoutCode(0.18519408F, true, 0.08250560787389427);
            jsonObject.put("posX", posX);
            jsonObject.put("posY", posY);
            jsonObject.put("margin", margin);
            jsonObject.put("adType", adType);
            jsonObject.put("adCode", adCode);
            isValidPlacement(0.2808920745790634, 0.7696835105592795, 0.1796397334617691);
            jsonObject.put("closeAdvert", closeAdvert);
            // realHeight and realWidth have no @SerializedName but are still written here under
            // their field names.
            jsonObject.put("realHeight", realHeight);
            jsonObject.put("realWidth", realWidth);
        } catch (JSONException er) {
            er.printStackTrace();
            return jsonObject.toString();
        }
        calcLayoutCode(0.6304663F, true, 0.1856122846572167);
        return jsonObject.toString();
    }

    /**
     * The body is empty, so the call from setRealSize changes nothing.
     */
    public static void flushPending() {
    }

    public static int calcLayoutCode(float offset, boolean isOpen, double rate) {
        return 206614768;
    }

    public static boolean isValidPlacement(double offset, double retryCount, double posY) {
        return false;
    }
}
