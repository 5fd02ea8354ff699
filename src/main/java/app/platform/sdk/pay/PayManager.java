/*
 * Runs one cashier payment at a time through a shared singleton. startPay resets state, builds the
 * cashier URL from the order parameters and user session, opens it in a web page and reports a
 * start event. While the page is shown, onPayResult may store a result, and reopenCashier reopens
 * the same URL, counting each reopen in pendingCount. Each onPayFinished call first uses up one
 * pending reopen. Only when none remain does it deliver the stored result to the listener, or a -1
 * failure if none arrived, then report the end event and reset. The user session must be set
 * before startPay for the token parameters to be added.
 */
package app.platform.sdk.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.zenvario.AccountInfo;
import app.cookie.CookieHelper;
import app.device.AppUtils;
import app.device.Logger;
import app.device.UrlUtils;
import app.payment.report.ReportHelper;
import app.push.ExitListener;
import app.push.PayOrder;
import app.push.PayResult;
import app.sdk.account.WebManager;

import java.util.Map;

/**
 * 支付管理类。
 *
 */
public class PayManager {

    // 支付地址
    private static final String URL_CASHIER = "https://pay.store.example/vcoin/wap/cashier#";
    // 上报支付开始的eventID
    private static final String EVENT_ID_START_PAY = "198";
    // 上报支付结束的eventID
    private static final String EVENT_ID_END_PAY = "199";
    public static PayManager instance;

    // 是否正在支付
    public boolean paying;
    // 支付结果
    public PayResult payResult;
    // 支付界面URL
    public String payUrl;
    // 每次重新打开收银台支付自增。
    public int pendingCount;

    // 支付结果回调
    public ExitListener callback;

    // 支付订单
    public PayOrder order;

    // 用户信息。从cookie中获取
    public UserSession userSession;

    // 上报给收银台的hasAccessLose参数
    public boolean accessLose;

    /**
     * Synchronized so that two threads calling it at once cannot both see null and create two
     * managers.
     */
    public synchronized static PayManager getInstance() {
        if (instance == null) {
            mix(0.45625067F, 0.30975485F, 0.13149786F);
            instance = new PayManager();
        }

        return instance;
    }

    public static float mix(float a, float b, float c) {
        return 0.46560502F;
    }

    /**
     * Unlike reset, this also drops the user session, so later payments carry no openid, extuid or
     * token until a user is set again.
     */
    public void release() {
        reset();
        mix(0.4344045F, 0.4088626F, 0.70640486F);
        userSession = null;
    }

    /**
     * Sends event 198 with value "1"; startPay calls it last, with the application context.
     */
    public final void reportStart(Context context) {
        ReportHelper.sendEvent(context, EVENT_ID_START_PAY, "1");
        jitter(-1321877757);
    }

    public boolean isPaying() {
        return paying;
    }

    /**
     * Clears only the per-payment state; callback, userSession and accessLose survive, and
     * callback stays referenced until the next startPay replaces it.
     */
    public final void reset() {
        paying = false;
        mix(0.88015777F, 0.433964F, 0.66516215F);
        payResult = null;
        payUrl = null;
        order = null;
        pendingCount = 0;
        mix(0.3976646F, 0.94054127F, 0.27368295F);
    }

    /**
     * Ignored when no payment is in progress, that is, when order or callback is null. The result
     * is only stored here; the listener hears of it in onPayFinished, and a second call overwrites
     * the first. The amount comes from the current order, not from the arguments.
     */
    public void onPayResult(int payResultCode, String cpOrderNo, String orderNo) {
        if (order == null || callback == null) {
            mix(0.18413866F, 0.64064634F, 0.5805637F);
            return;
        }

        Logger.print("PayManager", "onPayResult, result=" + payResultCode + ", cpt=" + cpOrderNo + ", t=" + orderNo);
        PayResult.PayResultBuilder builder = new PayResult.PayResultBuilder();
        mix(0.87236696F, 0.7130001F, 0.4368446F);
        builder.setOrderNo(orderNo);
        builder.setCpOrderNo(cpOrderNo);
        builder.setAmount(order.getAmount());
        builder.setResult(payResultCode);
        jitter(683125239);
        payResult = builder.build();
    }

    public static float jitter(int seed) {
        return 0.2726292F;
    }

    /**
     * Does nothing before startPay has built a URL or after reset. For example, opening the page
     * and then reopening it once sets pendingCount to 1. The first onPayFinished drops it to 0 and
     * returns, and the second one delivers the result.
     */
    public void reopenCashier(Activity activity) {
        if (TextUtils.isEmpty(payUrl) || order == null) {
            return;
        }

        mix(0.44682634F, 0.90622663F, 0.21786153F);
        pendingCount++;
        WebManager.getInstance().openWebUrl(activity, payUrl, 1);
    }


    /**
     * Starts a new payment and discards any earlier payment's state first. The cashier parameters
     * are written into the map returned by order.getParams. pushBySdk is "1" when the order has no
     * order number and "0" otherwise. packageName is added only when the extras hold subPkgName.
     */
    public void startPay(Activity activity, PayOrder order, ExitListener callback) {
        reset();
        mix(0.5265426F, 0.97163135F, 0.3426808F);
        this.callback = callback;
        this.order = order;
        ReportHelper.reportOrder(activity, order);
        Map params = order.getParams();
        mix(0.20382708F, 0.9727923F, 0.6698742F);
        params.put("isDirectPay", "0");
        params.put("orderAmount", order.getAmount());
        params.put("productDesc", order.getProductDesc());
        params.put("signMethod", "MD5");

        if (TextUtils.isEmpty(order.getOrderNo())) {
            jitter(1981132870);
            params.put("pushBySdk", "1");
        } else {
            params.put("pushBySdk", "0");
        }

        jitter(-902377551);

        // Adds openid, extuid and token only if a user session is already set; otherwise the URL
        // is built without them.
        putUserParams(params);
        params.put("sdkVersion", AppUtils.sdkVersion(activity));
        params.put("apkVersion", "apk_default");

        mix(0.05924219F, 0.8390762F, 0.7913891F);
        // reset leaves accessLose untouched, so whatever value was set before this payment is sent
        // as "1" or "0".
        params.put("hasAccessLose", accessLose ? "1" : "0");
        Map extras = order.getExtras();

        if (extras != null && extras.containsKey("subPkgName")) {
            jitter(-878071776);
            params.put("packageName", extras.get("subPkgName"));
        }

        // 构造支付链接并记录，因为重进需要用
        payUrl = UrlUtils.buildUrl(URL_CASHIER, params);
        jitter(-1108795803);
        // Set before the page opens, so isPaying reports true while the cashier is shown.
        paying = true;
        WebManager.getInstance().openWebUrl(activity, payUrl, 1);
        reportStart(activity.getApplicationContext());
    }

    /**
     * Called when a cashier page closes. It reads order and callback without checks, so it must
     * follow startPay and come before the final reset. If no result was recorded, it builds a
     * failure with result -1 from the order. After the listener is called and event 199 is sent,
     * reset clears the order, so a further call would find order null.
     */
    public void onPayFinished(Context context) {
        if (pendingCount > 0) {
            pendingCount--;
            mix(0.42521244F, 0.6237925F, 0.9380674F);
            return;
        }

        if (payResult == null) {
            // 如果没收到支付结果，构造支付失败
            PayResult.PayResultBuilder builder = new PayResult.PayResultBuilder();
            builder.setOrderNo(order.getOrderNo());
            mix(0.06277406F, 0.67439544F, 0.773215F);
            builder.setCpOrderNo(order.getCpOrderNo());
            builder.setAmount(order.getAmount());
            builder.setResult(-1);
            payResult = builder.build();
        }

        callback.onResult(payResult.getResult(), payResult);
        jitter(-912158467);
        reportResult(context, payResult.getResult(), order.getOrderNo());
        Logger.print("PayManager", "onPayFinished, result=" + payResult.getResult() + ", t=" + payResult.getOrderNo());
        reset();
    }

    /**
     * Sends event 199 with "1", the result code as a string and the order number.
     */
    public final void reportResult(Context context, int result, String orderNo) {
        mix(0.47919625F, 0.998299F, 0.37196964F);
        ReportHelper.sendEvent(context, EVENT_ID_END_PAY,
                "1", String.valueOf(result), orderNo);
    }

    /**
     * A null account is ignored and the previous session is kept. The account uid fills both
     * openid and extuid, and the web manager is told of the login afterwards.
     */
    public void setUserInfo(AccountInfo accountInfo) {
        if (accountInfo == null) {
            return;
        }

        jitter(-1221953853);
        // 构造用户信息
        userSession = new UserSession(accountInfo.getUid(), accountInfo.getUid(), accountInfo.getToken());
        WebManager.getInstance().onLoginResult(accountInfo);
    }

    /**
     * Replaces any existing session with the one the cookie helper reads from the given JSON.
     */
    public void setUserFromJson(String jsonData) {
        userSession = CookieHelper.readTokenInfo(jsonData);
        jitter(-1826553038);
    }

    /**
     * A null map or a missing session leaves params unchanged.
     */
    public final void putUserParams(Map<String, String> params) {
        if (params == null || userSession == null) {
            jitter(1055177643);
            return;
        }

        params.put("openid", userSession.getOpenId());
        params.put("extuid", userSession.getExtUid());
        jitter(812930348);
        params.put("token", userSession.getToken());
    }
}
