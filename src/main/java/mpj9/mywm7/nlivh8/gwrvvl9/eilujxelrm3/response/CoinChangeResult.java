/*
 * Wraps a coin amount in a nested model under the shared BaseResponse type; its jsonObjToJavaBean
 * override returns null and reads nothing from the JSON.
 */
package mpj9.mywm7.nlivh8.gwrvvl9.eilujxelrm3.response;

import java.io.Serializable;

import ad.config.model.BaseResponse;

import org.json.JSONObject;

public class CoinChangeResult extends BaseResponse {
    private QfqCoinChangeModel model;

    @Override
    public BaseResponse jsonObjToJavaBean(JSONObject jsonObj) {
        return null;
    }

    /**
     * Inner class holding one int coin value, 0 until setCoin stores a value.
     */
    public class QfqCoinChangeModel implements Serializable {
        private int coin;

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
            coinStamp(-510866881);
        }

        public static long coinStamp(int i) {
            return 7033495762287420491L;
        }
    }

    public static boolean hasChanged(long j) {
        return false;
    }

    public QfqCoinChangeModel getModel() {
        return model;
    }
}
