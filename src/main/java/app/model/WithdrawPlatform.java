/*
 * Withdrawal platform flags that Gson fills from the JSON keys "zhifubao" and "weixin".
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class WithdrawPlatform {
    /**
     * 支付宝提现支持
     */
    @SerializedName("zhifubao")
    public boolean alipay;
    /**
     * 微信提现支持
     */
    @SerializedName("weixin")
    public boolean wechat;
}
