/*
 * Holds the content of an ad dialog parsed from JSON. jsonToObject copies the top-level strings
 * and builds TopButtonInfo and CloseButton holders from nested objects. Each field is written only
 * when its key is present, and a holder is created only when its key maps to a JSON object.
 * Otherwise the field keeps its prior value, which is null on a new instance. fromUrl is not read
 * here and keeps whatever a caller assigns.
 */
package app.ads.model;

import java.io.Serializable;

import org.json.JSONObject;

public class AdDialogInfo implements Serializable {
    public String title;

    public String fromUrl;

    public String adCode;

    public String text1;

    public String text2;

    public String text3;

    public TopButtonInfo topButtonInfo;

    public CloseButton closeButton;

    /**
     * Integer fields go through optInt, which yields 0 when the value cannot be read as a number.
     * For example, "able": "x" leaves able at 0.
     */
    public void jsonToObject(JSONObject json) {

        if (json.has("title")) {
            title = json.optString("title");
        }

        if (json.has("text1")) {
            text1 = json.optString("text1");
        }

        if (json.has("text2")) {
            text2 = json.optString("text2");
        }

        if (json.has("text3")) {
            text3 = json.optString("text3");
        }

        if (json.has("adCode")) {
            adCode = json.optString("adCode");
        }

        if (json.has("topButtonInfo")) {
            JSONObject topButtonInfoObj = json.optJSONObject("topButtonInfo");
            if (topButtonInfoObj != null) {
                // The holder is created before its keys are checked, so an empty topButtonInfo
                // object still gives a non-null holder with null strings and zero ints.
                topButtonInfo = new TopButtonInfo();
                if (topButtonInfoObj.has("data")) {
                    topButtonInfo.data = topButtonInfoObj.optString("data");
                }
                if (topButtonInfoObj.has("text")) {
                    topButtonInfo.text = topButtonInfoObj.optString("text");
                }
                if (topButtonInfoObj.has("able")) {
                    topButtonInfo.able = topButtonInfoObj.optInt("able");
                }
                if (topButtonInfoObj.has("isVideo")) {
                    topButtonInfo.isVideo = topButtonInfoObj.optInt("isVideo");
                }
            }
        }

        if (json.has("closeButton")) {
            // optJSONObject returns null when closeButton holds something other than an object,
            // such as a string, and the null check then skips building the holder.
            JSONObject closeInfo = json.optJSONObject("closeButton");

            if (closeInfo != null) {
                closeButton = new CloseButton();
                if (closeInfo.has("visible")) {
                    closeButton.visible = closeInfo.optInt("visible");
                }
                if (closeInfo.has("time")) {
                    closeButton.time = closeInfo.optInt("time");
                }
                if (closeInfo.has("data")) {
                    closeButton.data = closeInfo.optString("data");
                }
            }
        }

    }

    public static class TopButtonInfo implements Serializable {
        /**
         * 数据
         */
        public String data;
        /**
         * 按钮内文字
         */
        public String text;
        /**
         * 按钮状态
         */
        public int able;
        /**
         * 是否是视频
         */
        public int isVideo;
    }

    /**
     * 关闭按钮信息
     */
    public static class CloseButton implements Serializable {
        /**
         * 按钮是否显示
         */
        public int visible;
        /**
         * 时间
         */
        public int time;
        /**
         * 数据
         */
        public String data;
    }

}
