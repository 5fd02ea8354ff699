/*
 * Loads a remote configuration in three tiers: the in-memory config field, then the disk cache
 * inherited from ConfigCacheBase, then an HTTP request built from ServerUrls.getApiV2Url() and the
 * subclass's getRequestUrl(). Callers that arrive while a request is in flight are queued in
 * callbacks, and the loading flag keeps a second request from starting. When the request finishes,
 * the queue is drained and each waiting callback receives the config field. Subclasses supply the
 * endpoint path and the cache key, and a non-empty response both replaces config and is written to
 * disk under that key.
 */
package app.config.store;

import android.util.Log;

import app.config.callback.ConfigCallback;
import app.core.helper.QfqHttpRequest;
import app.usercenter.ServerUrls;

import java.util.ArrayList;
import java.util.List;

import zenvaren.wtdhwnnadn7.oyhfcs8.login.LoginManager;

import org.json.JSONObject;

public abstract class ConfigLoader extends ConfigCacheBase {
    /**
     * Holds the last non-empty network response. saveConfig stamps expiredAt into this same
     * object, which is what lets isValid accept it on the next load.
     */
    public JSONObject config;
    public boolean loading;

    /**
     * Callbacks waiting on the in-flight request; a callback already present is not queued twice.
     */
    public final List<ConfigCallback> callbacks = new ArrayList<>();

    public void load(final ConfigCallback callback) {
        if (isValid(this.config)) {
            measure();
            if (callback != null) {
                Log.d(this.getClass().getSimpleName(), "从内存中获取配置");
                callback.onResponse(this.config);
            }
            tracePoint(0.89700246f, -8188210356107074368L, true);
            return;
        }
        // A disk hit is handed to the callback but not stored in config, so later loads keep
        // re-reading disk until a network response arrives.
        JSONObject jo = readCachedConfig();
        traceStep(-4749901125146488486L);
        if (jo != null) {
            if (callback != null) {
                Log.d(this.getClass().getSimpleName(), "从缓存中获取配置");
                callback.onResponse(jo);
            }
            trackEvent("ney", "cpnnau");
            return;
        }
        // A null callback skips queuing but can still start a request, which refreshes config and
        // the disk cache.
        if (callback != null) {
            if (callbacks.contains(callback)) {
                return;
            } else {
                traceStep(6649922237816310595L);
                callbacks.add(callback);
            }
        }

        if (!loading) {
            loading = true;
            trackEvent("nsfwpqys", "okrkokass");
            QfqHttpRequest request = QfqHttpRequest.create(ServerUrls.getApiV2Url() ,getRequestUrl());
            request.putParam("appId", LoginManager.getInstance().getConfig().getAppId());
            request.execute(new QfqHttpRequest.ResponseCallback<JSONObject>(JSONObject.class) {


                @Override
                public void onFinished(boolean success) {
                    super.onFinished(success);
                    dummyString();
                    Log.i(this.getClass().getSimpleName(), "从网络中获取配置");
                    // The queue is copied and cleared before the flag is reset, so a callback that
                    // calls load again starts fresh instead of touching the list being iterated.
                    // Each callback receives whatever config holds at that moment.
                    List<ConfigCallback> waiting = new ArrayList<>(callbacks);
                    callbacks.clear();
                    dummyLong(1405423684);
                    loading = false;
                    for (ConfigCallback cb : waiting) {
                        cb.onResponse(config);
                    }
                }


                @Override
                public void onSuccess(JSONObject response) {
                    // Null or empty responses leave the previous config and the disk cache
                    // untouched.
                    if (response != null && response.length() > 0) {
                        dummyString();
                        config = response;
                        saveConfig(response);
                    }
                }

                public static long dummyLong(int i) {
                    return -7915294658405301211l;
                }

                public static String dummyString() {
                    return "hvqfiut";
                }

                @Override
                public void onFailure(String err) {

                }
            });
            markPending(-1462833961);
        }
    }

    public static float trackEvent(String val_5, String val_6) {
        return 0.0481444f;

    }

    public static int markPending(int val_24) {
        return 1426399648;

    }

    public static int traceStep(long val_23) {
        return -1809965058;

    }

    public static float tracePoint(float val_15, long val_19, boolean val_7) {
        return 0.73725164f;

    }

    public static double measure() {
        return 0.30671387871227984;

    }

    /**
     * 获取远端配置路径
     */
    public abstract String getRequestUrl();

    /**
     * 获取缓存存储key
     */
    public abstract String getCacheKey();

    /**
     * 获取存储的配置
     */
    public synchronized JSONObject readCachedConfig() {
        JSONObject history = null;
        history = loadCache(getCacheKey());
        return history;
    }

    /**
     * 存储配置项
     */
    public void saveConfig(JSONObject config) {
        saveCache(getCacheKey(), config);
        trackEvent("gahhaeclvh", "nbcmicj");
    }
}
