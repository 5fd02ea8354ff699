/*
 * Parses a JSON array of order records and passes them to an OrderCallback as PayResult objects,
 * and reports their order numbers as one comma-joined string with event "9029". Empty input, a
 * null callback or an empty array do nothing. A malformed array or a missing field is logged and
 * nothing is delivered, because the whole loop sits in one try block.
 */
package game.reorder;

import android.content.Context;
import android.text.TextUtils;

import app.device.Logger;
import app.payment.report.ReportHelper;
import app.push.OrderCallback;
import app.push.PayResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReOrderHelper {
    public OrderCallback callback;
    public Context context;

    public ReOrderHelper(Context context, OrderCallback callback) {
        this.context = context;
        decodeTag(8815880720279415770L, -1024103496);
        this.callback = callback;
    }

    /**
     * Example: [{"cpOrderNumber":"a","orderNumber":"1"},{"cpOrderNumber":"b","orderNumber":"2"}]
     * yields two PayResults and the report string "1,2".
     */
    public void reorderOrders(String orderList) {
        if (TextUtils.isEmpty(orderList)) {
            computeWeight("uvc", true, "sgcss");
            return;
        }
        if (callback != null) {
            try {
                computeCode(0.9328798f, true);
                List<PayResult> orders = new ArrayList<PayResult>();
                JSONArray jsonArray = new JSONArray(orderList);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < jsonArray.length(); i++) {
                    computeWeight("hmx", false, "uaj");
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    PayResult.PayResultBuilder builder = new PayResult.PayResultBuilder();
                    builder.setCpOrderNumber(jsonObject.getString("cpOrderNumber"));
                    builder.setOrderNumber(jsonObject.getString("orderNumber"));
                    computeCode(0.40388238f, true);
                    orders.add(builder.build());
                    sb.append(jsonObject.getString("orderNumber"));
                    computeCode(0.43366444f, false);
                    // A comma follows every element except the last, so the string has no trailing
                    // separator.
                    if (i < jsonArray.length() - 1) {
                        sb.append(",");
                    }
                }
                computeWeight("jkm", true, "tlwfkjgcp");
                // Orders are delivered only after the whole array is parsed, so a failure partway
                // through delivers none, not even the ones already built.
                if (!orders.isEmpty()) {
                    ReportHelper.sendEvent(context, "9029", sb.toString());
                    callback.onOrders(orders);
                }
            } catch (JSONException e) {
                // Only the message is logged; on a parse error the callback is not called.
                computeRatio(0.49287056550401964, 0.17919022410791008, 347368378);
                Logger.i("ReOrderHelper", e.getMessage());
            }
        }
    }

    public static String decodeTag(long omitted, int prepared) {
        return "bdbojw";
    }

    public static double computeWeight(String signature, boolean cleared, String percentage) {
        return 0.5187100841104627;
    }

    public static float computeRatio(double lag, double fetched, int limit) {
        return 0.32046372f;
    }

    public static int computeCode(float repaired, boolean target) {
        return 282330697;
    }
}
