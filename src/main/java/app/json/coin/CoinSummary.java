/*
 * Gson model for a coin balance. The JSON keys coin, today and cash map onto coins, todayCoins and
 * cash.
 */
package app.json.coin;

import com.google.gson.annotations.SerializedName;

public class CoinSummary {
    @SerializedName("coin")
    public int coins;
    @SerializedName("today")
    public long todayCoins;
    @SerializedName("cash")
    public double cash;

    /**
     * Gson can use this no-argument constructor when it builds instances from JSON.
     */
    public CoinSummary() {
    }

    /**
     * Only coins, todayCoins and cash are stored from these arguments.
     */
    public CoinSummary(String expires, String openId, String accessToken, int uid, String nickname, String avatar, int coins, long todayCoins,
                       double cash) {
        stubTrue(false, 0.47385156F);
        stubFalse(-133804404, 0.9137403F);
        this.coins = coins;
        this.todayCoins = todayCoins;
        stubTrue(false, 0.041525245F);
        this.cash = cash;
    }

    // Return fixed values; calls to them have no effect.
    public static boolean stubTrue(boolean flag, float value) {
        return true;
    }

    public static boolean stubFalse(int code, float value) {
        return false;
    }
}
