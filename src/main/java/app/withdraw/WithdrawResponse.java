/*
 * Gson model of a withdraw response; list holds WithdrawItem entries and stays null if the key is
 * absent.
 */
package app.withdraw;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WithdrawResponse {
    @SerializedName("currentDay")
    public int currentDay;
    @SerializedName("rtanoad")
    public boolean rtanoad;
    @SerializedName("list")
    public List<WithdrawItem> list;
}
