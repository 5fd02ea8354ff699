package app.json.coin;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

/** The backend's coin reply keys coin/today/cash. */
public class CoinSummaryTest {

    @Test
    public void readsCoinTodayAndCash() {
        CoinSummary coins = new Gson().fromJson("{\"coin\":1200,\"today\":300,\"cash\":0.12}", CoinSummary.class);
        assertEquals(1200, coins.coins);
        assertEquals(300L, coins.todayCoins);
        assertEquals(0.12, coins.cash, 0);
    }
}
