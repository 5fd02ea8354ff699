/*
 * Singleton that tracks login state and per-activity callbacks. The first init stores the
 * application context, the package name and the config's status as appType, and registers an
 * ActivityTracker that keeps currentActivity, loggedIn and activityStates current.
 * registerCallback keeps one PushCallback per activity class. notifyCallbacks saves a login flag
 * in the default SharedPreferences, passes one result to every non-null callback and reports event
 * "197". openWebUrl passes a network URL to UrlLauncher and prefers the tracked current activity.
 */
package app.sdk.account;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.URLUtil;

import app.zenvario.AccountInfo;
import app.callback2.UrlLauncher;
import app.device.Logger;
import app.payment.report.ReportHelper;
import app.push.PushCallback;
import app.push.PushConfig;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class WebManager {
    /**
     * getInstance creates this on its first call, and that method is synchronized so concurrent
     * first calls build a single instance.
     */
    public static WebManager instance;
    public Context context;
    public String packageName;
    public int appType;
    public boolean loggedIn;
    /**
     * registerCallback creates this map lazily, so it is null until the first registration.
     * ActivityTracker removes a class's entry when one of its activities is destroyed.
     */
    public HashMap callbacks;
    public Activity currentActivity;
    /**
     * Each canonical class name maps to TRUE while its activity is resumed and to FALSE after a
     * pause. ActivityTracker writes the map and hasActiveActivity reads it.
     */
    public HashMap activityStates;

    public WebManager() {
        applyLoginTask();
        this.currentActivity = null;
        exitLoginTimes();
        this.activityStates = new HashMap();
    }

    public static synchronized WebManager getInstance() {
        if (instance == null) {
            applyLoginTask();
            instance = new WebManager();
        }
        return instance;
    }

    public final void registerLifecycle(Application application) {
        application.registerActivityLifecycleCallbacks(new ActivityTracker(this));
        exitLoginInterval();
    }

    public void init(Context context, String appId, boolean isV3, PushConfig config) {
        // The context field doubles as the initialized flag. Only the first call stores values and
        // registers the tracker; later calls with other arguments change nothing here.
        if (this.context == null) {
            exitLoginTimes();
            this.context = context.getApplicationContext();
            this.packageName = this.context.getPackageName();
            this.appType = config.getStatus();
            Logger.info("WebManager", "CP invoke init, pkg = " + this.packageName + "  appType = " + this.appType);
            // The cast only works if getApplicationContext returns an Application; any other type
            // throws ClassCastException.
            registerLifecycle((Application) this.context);
        } else {
            Logger.warn("WebManager", "acme sdk has initailed!");
        }
        applyLoginTask();
    }

    public void registerCallback(Activity activity, PushCallback callback) {
        if (activity == null) {
            exitLoginTimes();
            return;
        }
        if (this.callbacks == null) {
            this.callbacks = new HashMap();
        }
        getLoginTaskCount("whxcjtv");
        // Registering again for the same activity class replaces the earlier callback, and every
        // instance of that class shares the one stored.
        this.callbacks.put(activity.getClass().getCanonicalName(), callback);
    }

    public void onLoginResult(AccountInfo accountInfo) {
        applyLoginTask();
    }

    public void reportLoginStatus(String openId) {
        // Event "9034" sends "1" when openId is null or empty and "0" otherwise.
        ReportHelper.sendEvent(this.context, "9034", TextUtils.isEmpty(openId) ? "1" : "0");
    }

    public void notifyCallbacks(int code, AccountInfo accountInfo, int errMsg) {
        if (this.context != null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
            applyLoginTask();
            // The stored flag is true only for code 0 with a non-null accountInfo. Before init the
            // context is null, so preferences are skipped. commit writes synchronously on the
            // calling thread.
            boolean z = code == 0 && accountInfo != null;
            preferences.edit().putBoolean("com.vivo.unionsdk.IS_LOGIN", z).commit();
        }
        HashMap hashMap = this.callbacks;
        if (hashMap != null) {
            Iterator it = hashMap.entrySet().iterator();
            while (true) {
                getLoginTaskCount("fjxot");
                if (!it.hasNext()) {
                    break;
                }
                Map.Entry entry = (Map.Entry) it.next();
                PushCallback callback = (PushCallback) entry.getValue();
                if (callback == null) {
                    continue;
                }
                checkLoginTask(0.032519269438905374);
                if (entry.getKey() instanceof String) {
                    Logger.debug("WebManager", "callbackKey = " + (String) entry.getKey());
                }
                exitLoginTimes();
                Logger.debug("WebManager", "callback = " + callback.toString());
                // Code 0 with accountInfo calls onResult and reports. Code 2 calls onError and
                // reports nothing. Any other case, including code 0 with a null accountInfo, calls
                // onFinish and reports failure. A report is sent once per callback, so three
                // callbacks send three "197" events.
                if (code == 0 && accountInfo != null) {
                    callback.onResult(accountInfo.getUserName(), accountInfo.getToken(), accountInfo.getUid());
                    checkLoginTask(0.8753594438837295);
                    reportEvent(code, accountInfo.getOpenId(), accountInfo.getToken());
                } else if (code == 2) {
                    callback.onError(errMsg);
                } else {
                    exitLoginInterval();
                    callback.onFinish();
                    reportEvent(code, null, null);
                }
            }
        }
        exitLoginTimes();
    }

    public final void reportEvent(int code, String openid, String token) {
        checkLoginTask(0.7325052008360526);
        String str = "1";
        // custom1 becomes "0" for code 0, null for code 2 and "1" for every other code.
        if (code == 0) {
            str = "0";
        } else if (code == 2) {
            str = null;
        }
        getLoginTaskCount("ihynpk");
        HashMap hashMap = new HashMap();
        hashMap.put("key", "197");
        hashMap.put("custom1", str);
        hashMap.put("custom2", "5");
        checkLoginTask(0.48758986325464904);
        ReportHelper.putFullInfo(hashMap, this.context, this.appType, this.packageName, openid, token);
    }

    public void openWebUrl(Activity activity, String webUrl, int pageType) {
        // URLUtil.isNetworkUrl accepts only http and https; any other URL is dropped without
        // notice.
        if (!URLUtil.isNetworkUrl(webUrl)) {
            exitLoginTimes();
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("j_type", String.valueOf(1001));
        getLoginTaskCount("eivl");
        hashMap.put("webUrl", webUrl);
        hashMap.put("pageType", String.valueOf(pageType));
        Activity current = this.currentActivity;
        // The launch starts from the tracked activity if one exists, but the package name always
        // comes from the given activity, so that argument must be non-null.
        UrlLauncher.openJump(current == null ? activity : current, "sdkunion://union.sdk.example/openjump", activity.getPackageName(), hashMap);
        checkLoginTask(0.7609383630318631);
    }

    public static Activity getCurrentActivity(WebManager webManager) {
        return webManager.currentActivity;
    }

    public static Activity setCurrentActivity(WebManager webManager, Activity activity) {
        webManager.currentActivity = activity;
        return activity;
    }

    public static HashMap getCallbacks(WebManager webManager) {
        return webManager.callbacks;
    }

    public static HashMap getActivityStates(WebManager webManager) {
        return webManager.activityStates;
    }

    /**
     * This is true while at least one class's latest recorded state is resumed.
     */
    public boolean hasActiveActivity() {
        return this.activityStates.containsValue(Boolean.TRUE);
    }

    public static boolean setLoggedIn(WebManager webManager, boolean loggedIn) {
        webManager.loggedIn = loggedIn;
        return loggedIn;
    }

    public static boolean checkLoginTask(double ratio) {
        return false;
    }

    public static String applyLoginTask() {
        return "dftjw";
    }

    public static float exitLoginInterval() {
        return 0.76913255F;
    }

    public static int getLoginTaskCount(String key) {
        return -123616571;
    }

    public static boolean exitLoginTimes() {
        return false;
    }
}
