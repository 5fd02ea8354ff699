package app.push;

import java.util.HashMap;
import java.util.Map;

/**
 * Payment order as the game server signed it, plus extra cashier parameters.
 */
public class PayOrder {
    private String appId;
    private String cpOrderNumber;
    private String orderNumber;
    private String productName;
    private String productDesc;
    private String orderAmount;
    private String signature;
    private String extUid;
    private String notifyUrl;
    private String expireTime;
    private String extInfo;
    private final Map<String, String> extras = new HashMap<>();

    public String getAppId() {
        return appId;
    }

    public String getCpOrderNo() {
        return cpOrderNumber;
    }

    public String getCpOrderNumber() {
        return cpOrderNumber;
    }

    public String getOrderNo() {
        return orderNumber;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getAmount() {
        return orderAmount;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    /**
     * A new map of the order fields and extras on every call, for building the cashier URL.
     */
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("appId", appId);
        params.put("cpOrderNumber", cpOrderNumber);
        params.put("productName", productName);
        params.put("productDesc", productDesc);
        params.put("orderAmount", orderAmount);
        params.put("vivoSignature", signature);
        params.put("extuid", extUid);
        params.put("notifyUrl", notifyUrl);
        params.put("expireTime", expireTime);
        params.put("extInfo", extInfo);
        params.putAll(extras);
        return params;
    }

    public static class Builder {
        private final PayOrder order = new PayOrder();

        public void setAppId(String appId) {
            order.appId = appId;
        }

        public void setCpOrderNumber(String cpOrderNumber) {
            order.cpOrderNumber = cpOrderNumber;
        }

        public void setProductName(String productName) {
            order.productName = productName;
        }

        public void setProductDesc(String productDesc) {
            order.productDesc = productDesc;
        }

        public void setOrderAmount(String orderAmount) {
            order.orderAmount = orderAmount;
        }

        public void setSignature(String signature) {
            order.signature = signature;
        }

        public void setExtUid(String extUid) {
            order.extUid = extUid;
        }

        public void setNotifyUrl(String notifyUrl) {
            order.notifyUrl = notifyUrl;
        }

        public void setExpireTime(String expireTime) {
            order.expireTime = expireTime;
        }

        public void setExtInfo(String extInfo) {
            order.extInfo = extInfo;
        }

        public void addParam(String key, String value) {
            order.extras.put(key, value);
        }

        public PayOrder build() {
            return order;
        }
    }
}
