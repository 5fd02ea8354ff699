/*
 * Card action settings; Gson fills packageName from the JSON key "package", and ext holds extra
 * data as an org.json object.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class ActionSetting {
    /**
     * 包名
     */
    @SerializedName("package")
    public String packageName;

    /**
     * 外链地址
     */
    public String url;

    /**
     * scheme协议名称 或者其他
     */
    public String name;

    public JSONObject ext;
}
