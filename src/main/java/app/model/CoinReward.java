/*
 * Reward result holding the coin amount plus two separate multiplier objects.
 */
package app.model;

/**
 * 金币奖励
 */
public class CoinReward {

    /**
     * 签到时奖励的金币
     */
    public int coin;

    public MultipleBet multipleAfterEntity;

    /**
     * 签到红包倍数信息
     */
    public MultipleInfo multiple;
}
