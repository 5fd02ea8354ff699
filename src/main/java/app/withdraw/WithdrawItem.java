/*
 * Gson model of one withdraw entry; the JSON key viewcoin fills viewCoin and
 * alipayEveryDayWithdrawEnum fills withdrawType.
 */
package app.withdraw;

import com.google.gson.annotations.SerializedName;

public class WithdrawItem {
    @SerializedName("coin")
    public double coin;
    @SerializedName("viewcoin")
    public int viewCoin;
    @SerializedName("additional")
    public String additional;
    @SerializedName("alipayEveryDayWithdrawEnum")
    public int withdrawType;
}
