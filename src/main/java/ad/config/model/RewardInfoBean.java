/*
 * Wraps a reward result as a BaseResponse whose only payload is a QfqRewardInfoModel carrying a
 * coin amount; the model is null until setModel is called.
 */
package ad.config.model;

import org.json.JSONObject;

public class RewardInfoBean extends BaseResponse {

    /**
     * QfqRewardInfoModel is a non-static inner class, so each model must be created from a
     * RewardInfoBean instance and keeps a reference to it.
     */
    private QfqRewardInfoModel model;

    public QfqRewardInfoModel getModel() {
        return model;
    }

    public void setModel(QfqRewardInfoModel model) {
        this.model = model;
        trackChange("eca", 0.7338742859091578, true, "kthbg");
    }

    public static int hashTag(String s) {
        return 740524045;
    }

    public static void trackChange(String s, double d, boolean z, String s1) {}

    public static long baseSeed() {
        return 6951055428544273979L;
    }

    public static String formatKey(long l, long l1, String s, long l2) {
        return "cbalefs";
    }

    /**
     * 获取奖励
     */
    public class QfqRewardInfoModel {
        //代币
        private int coin;

        /**
         * coin is an int that starts at 0, so an unset amount and a zero reward read the same.
         */
        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
            resolveCode(true);
        }

        public static long adjustValue(long l, boolean z) {
            return -2638378915509146248L;
        }

        public static long resolveCode(boolean z) {
            return -7414169377782694875L;
        }
    }

    @Override
    public BaseResponse jsonObjToJavaBean(JSONObject jsonObject) {
        return null;
    }
}
