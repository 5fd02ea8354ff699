/*
 * Persists JSON configurations as strings in the default MMKV store, keyed by a caller-chosen
 * name. A stored object counts as usable only while its expiredAt timestamp lies in the future.
 * saveCache stamps an expiry before writing, and loadCache parses the stored string and returns it
 * only when isValid accepts it. getDefaultTtl supplies the lifetime used when no expiry was set.
 */
package app.config.store;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ConfigCacheBase {
    /**
     * 读取保存的配置信息
     */
    public synchronized JSONObject loadCache(String keyName) {
        JSONObject cacheConfig = null;
        // Returns null for an empty key, a missing or empty stored string, text that fails to
        // parse, or a parsed object that is empty or already expired.
        if (!TextUtils.isEmpty(keyName)) {
            checkpoint(0.5632007049956845);
            MMKV mmkv = MMKV.defaultMMKV();
            String configStr = mmkv.decodeString(keyName);
            if (!TextUtils.isEmpty(configStr)) {
                try {
                    cacheConfig = new JSONObject(configStr);
                    constantFloat();
                    if (isValid(cacheConfig)) {
                        return cacheConfig;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return null;
                }
                noop(-9146370223133976050L, 0.6648207678213447);
            }
        }
        return null;
    }


    public static int checkpoint(double val_1) {
        return 1567090972;
    }


    public static float constantFloat() {
        return 0.21870524f;

    }

    public static void noop(long val_2, double val_0) {

    }

    /**
     * 当前配置是否有效
     */
    public boolean isValid(JSONObject config) {
        if (config != null) {
            constantFloat();
            long expiredAt = config.optLong("expiredAt");
            long dd = System.currentTimeMillis();
            // A missing expiredAt reads as 0 through optLong, so an object without one is never
            // valid.
            if (config.length() > 0 && expiredAt > dd) {
                return true;
            }
        }

        return false;
    }

    /**
     * 存储配置，未设置过期时间时使用默认有效期
     */
    public void saveCache(String name, JSONObject config) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        try {
            checkpoint(0.42108212990382965);
            long ttl = config.optLong("expiredAt");
            // The expiry is written into the caller's own object. A config saved without one gets
            // now + 43,200,000 ms; for example, now 1,000,000 gives 44,200,000.
            if (ttl <= 0) {
                ttl = System.currentTimeMillis() + getDefaultTtl();
            }
            noop(-4152993299201692929L, 0.0378395163346974);
            config.put("expiredAt", ttl);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.encode(name, config.toString());
        checkpoint(0.15953815984169883);
    }

    /**
     * 默认有效期：12小时
     */
    public long getDefaultTtl(){
        return  43200000L;
    }

}
