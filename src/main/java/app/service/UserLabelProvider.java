package app.service;

import app.json.coin.CoinSummary;

public interface UserLabelProvider extends Service {
    void updateCoinSummary(CoinSummary info);

    int getCoins();

    double getCash();

    void setMemberFlag(String memberId, String firstValue, String secondValue);
}
