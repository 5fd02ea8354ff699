/*
 * Singleton that keeps SDK config strings fresh and tells waiting callers when they may read them.
 * init must run before any other member, since it creates the store, the callback list and the
 * main-looper handler. checkUpdate registers a callback, decides from the blacklist, the stored
 * interval and the last update time whether to POST to commonConfigUrl, and posts notifications.
 * The response flows through ConfigRequestParser into ConfigRequestCallback, which fills
 * ConfigStore and notifies again; CallbackNotifier then fires the registered callbacks on the main
 * thread and removes them.
 */
package union.config;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.device.DeviceInfo;
import app.device.Logger;
import app.playtime.GameUrls;
import app.playtime.PreferenceStore;
import app.sdk.core.net.HttpClient;
import app.sdk.account.CookieShareManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class UnionConfigManager {
    public Context context;
    public Handler handler;
    public ConfigStore configStore;
    /**
     * Fallback refresh interval in minutes, passed as the default when the store holds no interval
     * value.
     */
    public static long defaultIntervalMinutes = 60L;
    /**
     * A Vector, so checkUpdate's add and CallbackNotifier's synchronized snapshot lock the same
     * object.
     */
    public List<ConfigCallback> callbacks;
    /**
     * Cleared by ConfigRequestCallback when a request finishes, on both success and error.
     */
    public boolean requesting;
    public static long millisPerMinute = 60 * 1000L;

    public interface ConfigCallback {
        void onConfigReady();
    }

    public static UnionConfigManager getInstance() {
        return Holder.get();
    }

    // Accessors used by the callback classes
    public static void triggerNotify(UnionConfigManager manager) {
        manager.postNotify();
    }

    public static ConfigStore getConfigStore(UnionConfigManager manager) {
        return manager.configStore;
    }

    public static Context getContext(UnionConfigManager manager) {
        return manager.context;
    }

    public static List<ConfigCallback> getCallbacks(UnionConfigManager manager) {
        return manager.callbacks;
    }

    /**
     * Returns the value passed in, not the previous flag.
     */
    public static boolean setRequesting(UnionConfigManager manager, boolean requesting) {
        manager.requesting = requesting;
        return requesting;
    }

    public String getConfig(String key, String defaultValue) {
        return configStore.getString(key, defaultValue);
    }

    public void init(Context context) {
        // Keeping only the application context stops this long-lived singleton from holding the
        // caller's Activity.
        this.context = context.getApplicationContext();
        configStore = new ConfigStore(this.context);
        callbacks = new Vector<>();
        handler = new Handler(Looper.getMainLooper());
    }

    public final void requestRemote(String pkg) {
        Map<String, String> params = new HashMap<>();
        params.put("configType", "sdk");
        params.put("packageName", pkg);
        params.put("supportDegradeVersion", "true");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // A new ConfigStore starts with an empty cache, so these reads come straight from
            // PreferenceStore.
            ConfigStore store = new ConfigStore(context);
            params.put("vaid", store.getString("vaid", ""));
            params.put("oaid", store.getString("oaid", ""));
            params.put("aaid", store.getString("aaid", ""));
        }
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("com.vivo.unionsdk.IS_LOGIN", false)) {
            params.put("imei", GameUrls.urlEncode(DeviceInfo.getImei(context)));
        }
        params.put("openid", CookieShareManager.getInstance(context).getMainOpenId());
        HttpClient.post(GameUrls.commonConfigUrl, params, new ConfigRequestCallback(this), new ConfigRequestParser(context));
    }

    public final void postNotify() {
        handler.post(new CallbackNotifier(this));
    }

    public void checkUpdate(String packageName, ConfigCallback cb) {
        Logger.log("UnionConfigManager", "gamePkg:" + packageName);
        if (cb != null) {
            callbacks.add(cb);
        }
        String blackList = configStore.getString("blacklist", "");
        // The blacklist match is a plain substring test, so any package name contained anywhere in
        // the stored string counts; an empty name never matches.
        boolean isBlackListApp = !TextUtils.isEmpty(packageName) && blackList.contains(packageName);
        if (isBlackListApp) {
            Logger.log("UnionConfigManager", "blackList app");
        }
        boolean needRequest = true;
        long lastUpdateTime = PreferenceStore.getInstance(context).getLastUpdateTime();
        try {
            String intervalTimeInMinute = configStore.getString("interval", String.valueOf(defaultIntervalMinutes));
            // Example: interval "30" gives 30 * 60000 = 1,800,000 ms. A non-numeric value throws,
            // is logged, and leaves needRequest true, so a request still goes out.
            long intervalTime = Integer.parseInt(intervalTimeInMinute) * millisPerMinute;
            Logger.log("UnionConfigManager", "commonConfig intervalTime : " + intervalTime);
            Logger.log("UnionConfigManager", "commonConfig lastUpdateTime : " + lastUpdateTime);
            Logger.log("UnionConfigManager", "commonConfig currentTime : " + System.currentTimeMillis());
            // With lastUpdateTime 0 (never fetched), the sum is just the interval, which is far
            // below the current clock, so a request is made.
            if (intervalTime + lastUpdateTime > System.currentTimeMillis()) {
                needRequest = false;
            }
        } catch (Exception e) {
            Logger.error("UnionConfigManager", "requestConfig: interval error " + e);
        }

        // Blacklisted apps and configs still within their interval get only a notification from
        // cached values, and no request is sent.
        if (isBlackListApp || !needRequest) {
            postNotify();
            return;
        }
        // When an earlier fetch exists, waiting callers are released now with cached values,
        // because CallbackNotifier removes callbacks on its first run; on a first fetch they wait
        // for the response's notification.
        if (lastUpdateTime != 0L) {
            postNotify();
        }
        requestRemote(packageName);
    }

    /**
     * INSTANCE is created when Holder is first loaded through getInstance, and the same object is
     * returned on every call; it stays unusable until init is called.
     */
    public static class Holder{
        public static final UnionConfigManager INSTANCE = new UnionConfigManager();
        public static UnionConfigManager get() {
            return INSTANCE;
        }
    }
}
