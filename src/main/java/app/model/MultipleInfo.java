/*
 * Check-in multiplier and its code; Gson maps multipleCode from the lowercase JSON key
 * "multiplecode".
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class MultipleInfo {

    /**
     * 签到倍数
     */
    public int multiple;

    /**
     * 倍数码
     */
    @SerializedName("multiplecode")
    public String multipleCode;
}
