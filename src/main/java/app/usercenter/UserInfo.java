/*
 * Gson model for profile data. Three fields have names that differ from their JSON keys (icon,
 * wechat, idcard).
 */
package app.usercenter;

import com.google.gson.annotations.SerializedName;

public class UserInfo {

    @SerializedName("nickname")
    public String nickname;
    @SerializedName("icon")
    public String avatarUrl;
    @SerializedName("shareCode")
    public String shareCode;
    @SerializedName("wechat")
    public int wechatCode;
    @SerializedName("idcard")
    public String idCard;
    @SerializedName("isNewMember")
    public boolean isNewMember;

    /**
     * Only a wechat value of exactly 1 counts as bound; 0 or any other code is unbound.
     */
    public boolean isWechatBound() {
        return 1 == wechatCode;
    }

}
