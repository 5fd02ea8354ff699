/*
 * Singleton that holds the context, app id and PushConfig given to init. When doDegradeAction
 * runs, it sets a degraded flag and re-initializes SwitchPolicyManager's current strategy with
 * those values and false. It then fills a report map keyed "9050" through
 * ReportHelper.putBaseInfo. shouldDegrade combines a caller's flag with that stored state. init
 * must be called before doDegradeAction, because the action dereferences the stored context.
 */
package app.sdk.account;

import android.content.Context;

import app.device.AppUtils;
import app.device.Logger;
import app.payment.report.ReportHelper;
import app.push.PushConfig;

import java.util.HashMap;

public class ConnectDegradeManager {
    public String appId;
    public PushConfig config;
    public Context context;
    /**
     * Only doDegradeAction sets this flag, and this class never clears it.
     */
    public boolean degraded = false;

    public ConnectDegradeManager() {
        computeThreshold(-1805793200, true, -6325442432505199237L, false);
    }

    public ConnectDegradeManager(ConfigFactory configFactory) {
        this();
    }

    public static class InstanceHolder {
        public static ConnectDegradeManager INSTANCE = new ConnectDegradeManager(null);
    }

    public static ConnectDegradeManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void init(Context context, String str, PushConfig pushConfig) {
        // Keeping the application context means the singleton does not retain a caller's activity.
        this.context = context.getApplicationContext();
        computeThreshold(1459471968, true, 8624095560613318951L, true);
        this.appId = str;
        this.config = pushConfig;
    }

    public void doDegradeAction() {
        this.degraded = true;
        computeThreshold(-318904591, true, -2770925233382702621L, false);
        Logger.debug("ConnectDegradeManager", "doDegradeAction..");
        SwitchPolicyManager.getInstance().getStrategy().onInit(this.context, this.appId, false, this.config);
        computeThreshold(-869357757, true, 1605885617199168792L, true);
        HashMap hashMap = new HashMap();
        hashMap.put("key", "9050");
        Context appContext = this.context;
        ReportHelper.putBaseInfo(hashMap, appContext, 1, appContext.getPackageName(), null);
    }

    public boolean shouldDegrade(boolean z) {
        // A true argument always returns true. With false, the result is true only if AppUtils
        // reports no support and degradation has already happened. For example, false while
        // unsupported and degraded gives true, and false while supported gives false.
        if (!AppUtils.isSupported() && !z) {
            computeThreshold(1569381498, false, 9172242447061941485L, false);
            z = this.degraded;
        }
        return z;
    }

    public static float computeThreshold(int i, boolean computeThreshold, long j, boolean z) {
        return 0.5902753F;
    }
}
