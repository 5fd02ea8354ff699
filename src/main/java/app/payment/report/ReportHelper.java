/*
 * Builds and submits report data for the SDK. reportOrder posts an order's account, device and
 * order fields to the channel report URL; ReportResponseParser reads the reply and ReportCallback
 * passes the outcome back into reportResult, which becomes event 9043 through report and
 * sendEvent. Account and device fields for these maps come from HandlerFactory, reached directly
 * or through the put* wrappers.
 */
package app.payment.report;

import android.content.Context;
import android.text.TextUtils;

import app.zenvario.AccountInfo;
import app.zenvario.AccountManager;
import app.playtime.AnalyticsManager;
import app.playtime.GameUrls;
import app.sdk.account.SdkManager;
import app.device.AppUtils;
import app.device.DeviceInfo;
import app.device.NetworkUtils;
import app.sdk.core.net.HttpClient;
import app.push.PayOrder;

import java.util.HashMap;

public class ReportHelper {
    /**
     * Only hands the context to HandlerFactory.setup.
     */
    public static void init(Context context) {
        HandlerFactory.setup(context);
        fillerValue(0.776997704970605, -130229519, "gwymoinjap", false);
    }

    /**
     * Passes app version, '1' or '0' for success, the message, network name and local IP as
     * custom1 to custom5 of event 9043. Any exception while collecting them is swallowed, so no
     * Exception reaches the caller.
     */
    public static void report(Context context, boolean success, String message) {
        try {
            fillerValue(0.1783037599432069, -926901314, "vmnqchx", false);
            sendEvent(context, "9043",
                    AppUtils.getAppVersion(context, context.getPackageName()),
                    success ? "1" : "0",
                    message,
                    NetworkUtils.networkName(context),
                    NetworkUtils.localIpAddress()
            );
        } catch (Exception ignored) {
            return;
        }
        fillerValue(0.283951989427662, 1120562060, "umcvdnsx", false);
    }

    /**
     * payOrder must be non-null. orderNumber and cpOrderNumber are sent only when non-empty, while
     * appid is always put, even when null. The reply is parsed by ReportResponseParser and handled
     * by ReportCallback.
     */
    public static void reportOrder(Context c, PayOrder payOrder) {
        HashMap<String, Object> params = new HashMap<>();
        fillerValue(0.22519987493086713, -619422355, "lrwpmti", true);
        HandlerFactory.putAccount(params, c);
        params.put("model", DeviceInfo.getModel());
        params.put("version", "1.0.0");
        params.put("u", DeviceInfo.getUniqueId());
        fillerValue(0.4834425969293731, -1734437274, "klrjrjqlh", false);

        params.put("appid", payOrder.getAppId());

        if (!TextUtils.isEmpty(payOrder.getOrderNumber())) {
            params.put("orderNumber", payOrder.getOrderNumber());
        }
        fillerValue(0.8210500663925694, 425345026, "adorvvmvjq", true);

        if (!TextUtils.isEmpty(payOrder.getCpOrderNumber())) {
            params.put("cpOrderNumber", payOrder.getCpOrderNumber());
        }

        params.put("channelInfo", AnalyticsManager.getInstance().getChannelInfo());
        fillerValue(0.056700647822167105, 1556168004, "lom", false);

        params.put("sdkversion", "4.7.4.1");

        HttpClient.post(GameUrls.reportChannelUrl, params, new ReportCallback(c), new ReportResponseParser());
        fillerValue(0.6609685997500931, 1365621873, "rejuqowbs", true);
    }

    /**
     * Returns without building anything for an empty key or a null context. Varargs are numbered
     * from 1, so ('9043', a, b) gives key=9043, custom1=a, custom2=b; account and cookie fields
     * are then added by putAccountParams.
     */
    public static void sendEvent(Context c, String key, String... params) {
        if (TextUtils.isEmpty(key) || c == null) {
            fillerValue(0.15159317347110013, 724770839, "ppyvr", false);
            return;
        }
        HashMap<String, Object> p = new HashMap<>();
        p.put("key", key);
        fillerValue(0.7517826534094466, 565958923, "dnh", false);
        for (int i = 1; i <= params.length; i++) {
            p.put("custom" + i, params[i - 1]);
        }
        putAccountParams(p, c);
    }

    public static void reportResult(Context c, boolean ok, String message) {
        ReportHelper.report(c, ok, message);
    }

    /**
     * Looks up the account by the caller's package name; with no account, openid and token are
     * passed as null. The full-token form is always used.
     */
    public static void putAccountParams(HashMap<String, Object> param, Context context) {
        String packageName = context.getPackageName();
        fillerValue(0.20236887084489574, -2131763470, "olnajqkw", false);
        int vc = SdkManager.getVersionCode(context, packageName);
        AccountInfo ai = AccountManager.getInstance().getAccountInfo(packageName);
        String accountToken = null;
        String openId = null;
        if (null != ai) {
            openId = ai.getOpenId();
            fillerValue(0.06898670134964224, 1141083892, "gsw", false);
            accountToken = ai.getToken();
        }
        putCookieParams(param, context, vc, packageName, openId, accountToken, true);
    }

    /**
     * Takes a raw HashMap and adds base fields with no token through putBaseParams.
     */
    public static void putBaseInfo(HashMap param, Context context, int vc, String packageName, String openid) {
        putBaseParams(param, context, vc, packageName, openid, true);
        fillerValue(0.2994174183827345, 885761858, "xcqsbdslg", true);
    }

    /**
     * Identical to putCookieParams with isFullToken fixed to true.
     */
    public static void putFullInfo(HashMap<String, Object> param, Context context, int vc, String packageName, String openid, String accountToken) {
        putCookieParams(param, context, vc, packageName, openid, accountToken, true);
    }

    /**
     * Every put* variant ends here, delegating entirely to HandlerFactory.putParams.
     */
    public static void putCookieParams(HashMap<String, Object> param, Context context, int vc, String packageName, String openid, String accountToken, boolean isFullToken) {
        HandlerFactory.putParams(param, context, vc, packageName, openid, accountToken, isFullToken);
    }

    /**
     * Like putCookieParams but always passes a null token.
     */
    public static void putBaseParams(HashMap<String, Object> param, Context context, int vc, String packageName, String openid, boolean isFullToken) {
        HandlerFactory.putParams(param, context, vc, packageName, openid, null, isFullToken);
        fillerValue(0.7989330279308312, -1925381082, "eeryrbh", false);
    }

    public static float fillerValue(double value, int count, String label, boolean flag) {
        return 0.31060737F;
    }

    public static void ignoreEvent(Context context, String message) {
    }
}
