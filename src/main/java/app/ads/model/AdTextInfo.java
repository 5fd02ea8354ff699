/*
 * Parses a lighter ad text model from JSON. jsonToObject fills text1, text2, an AdConfig holder
 * and an Icon holder, each only when its key is present. A holder appears only when its key maps
 * to a JSON object, and icon also needs iconUrl inside it. Missing keys leave fields untouched, so
 * values from an earlier call survive a second parse.
 */
package app.ads.model;

import java.io.Serializable;

import org.json.JSONObject;

public class AdTextInfo implements Serializable {
    public String text1;

    public String text2;

    public AdConfig adConfig;

    public Icon icon;

    public void jsonToObject(JSONObject json) {

        if (json.has("text1")) {
            text1 = json.optString("text1");
        }

        if (json.has("text2")) {
            text2 = json.optString("text2");
        }

        if (json.has("adConfig")) {
            JSONObject adConfigObj = json.optJSONObject("adConfig");
            if (adConfigObj != null) {
                // adConfig is created even when the object has none of time, adCode or adType,
                // which leaves zero ints and a null adCode.
                adConfig = new AdConfig();
                if (adConfigObj.has("time")) {
                    adConfig.time = adConfigObj.optInt("time");
                }
                if (adConfigObj.has("adCode")) {
                    adConfig.adCode = adConfigObj.optString("adCode");
                }
                if (adConfigObj.has("adType")) {
                    adConfig.adType = adConfigObj.optInt("adType");
                }
            }
        }

        if (json.has("icon")) {
            JSONObject iconObj = json.optJSONObject("icon");
            if (iconObj != null && iconObj.has("iconUrl")) {
                icon = new Icon();
                icon.iconUrl = iconObj.optString("iconUrl");
            }
        }
    }

    public static class AdConfig implements Serializable {
        /**
         * 时间
         */
        public int time;
        /**
         * 广告位代码
         */
        public String adCode;
        /**
         * 广告类型
         */
        public int adType;
    }

    public static class Icon implements Serializable {
        public String iconUrl;
    }

    public static class TextInfo implements Serializable {
        /**
         * 数字
         */
        public int number;
        /**
         * 单位
         */
        public String unit;
    }
}
