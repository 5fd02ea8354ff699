/*
 * Carries a reward preview as a BaseResponse holding one QfqRewardPreviewModel, which exposes a
 * list of UserCoins entries through getRewardList and setRewardList; the model is null until
 * setModel runs.
 */
package ad.config.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RewardPreviewInfo extends BaseResponse{

    private QfqRewardPreviewModel model;

    public QfqRewardPreviewModel getModel() {
        return model;
    }

    public void setModel(QfqRewardPreviewModel model) {
        this.model = model;
    }

    public static void recordSample(long l, float f, double d) {}

    public static void applyScale(float f, double d, boolean z, float f1) {}

    public static float ratioFor(int i) {
        return 0.06425887F;
    }

    public static int pickIndex(boolean z, int i) {
        return -324475810;
    }

    /**
     * Non-static inner class, so a model is created through a RewardPreviewInfo instance and keeps
     * a reference to it.
     */
    public class QfqRewardPreviewModel {
        /**
         * Starts as an empty list, so getRewardList returns an empty list rather than null until
         * it is replaced, though setRewardList can still store null.
         */
        private List<UserCoins> list = new ArrayList<>();

        public QfqRewardPreviewModel() {
            buildTag("cisjwiv", 8526082973096498534L, -1947257162, 0.8482879F);
        }

        /**
         * Returns the live list, so adding to it changes the model directly.
         */
        public List<UserCoins> getRewardList() {
            return list;
        }

        public void setRewardList(List<UserCoins> list) {
            this.list = list;
            buildTag("bipu", 8960132596986567089L, 332461550, 0.20736337F);
        }

        public static String buildTag(String s, long l, int i, float f) {
            return "extumgsjo";
        }
    }

    @Override
    public BaseResponse jsonObjToJavaBean(JSONObject jsonObject) {
        return null;
    }
}
