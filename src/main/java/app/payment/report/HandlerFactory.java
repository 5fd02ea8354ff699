package app.payment.report;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import app.device.DeviceInfo;
import app.device.Logger;
import app.playtime.AnalyticsManager;
import app.playtime.GameUrls;
import app.sdk.core.net.HttpCallback;
import app.sdk.core.net.HttpClient;
import app.sdk.core.net.HttpError;
import app.sdk.core.net.HttpResponse;
import app.zenvario.AccountInfo;
import app.zenvario.AccountManager;

import java.util.HashMap;

/**
 * Owns the background thread reports run on, fills the common report fields and posts each event
 * to the union report endpoint from that thread.
 */
public class HandlerFactory {
    public static final String REPORT_URL = GameUrls.jointBaseUrl + "/report/event";
    public static HandlerFactory instance;
    public final Handler handler;

    public HandlerFactory() {
        HandlerThread thread = new HandlerThread("union-report");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static synchronized HandlerFactory getInstance(Context context) {
        if (instance == null) {
            instance = new HandlerFactory();
        }
        return instance;
    }

    public static void setup(Context context) {
        getInstance(context);
    }

    public Handler getHandler() {
        return handler;
    }

    public static void putAccount(HashMap<String, Object> params, Context context) {
        AccountInfo account = AccountManager.getInstance().getAccountInfo(context.getPackageName());
        if (account != null) {
            params.put("openid", account.getOpenId());
            params.put("token", account.getToken());
        }
    }

    /**
     * Adds the app, account and device fields to the event and sends it; the token goes out only
     * when isFullToken is set.
     */
    public static void putParams(final HashMap<String, Object> params, Context context, int vc, String packageName, String openid, String token, boolean isFullToken) {
        params.put("pkgName", packageName);
        params.put("appVersionCode", String.valueOf(vc));
        params.put("openid", openid);
        if (isFullToken) {
            params.put("token", token);
        }
        params.put("model", DeviceInfo.getModel());
        params.put("u", DeviceInfo.getUniqueId());
        params.put("channelInfo", AnalyticsManager.getInstance().getChannelInfo());
        params.put("time", String.valueOf(System.currentTimeMillis()));
        getInstance(context).handler.post(() -> HttpClient.post(REPORT_URL, params, new HttpCallback() {
            @Override
            public void onSuccess(HttpResponse response) {
            }

            @Override
            public void onError(HttpError error) {
                Logger.info("HandlerFactory", "report " + params.get("key") + " failed: " + error);
            }
        }, new ReportResponseParser()));
    }
}
