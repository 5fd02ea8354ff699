/*
 * Fetches the A/B test configuration for one test id. It answers from a per-id cache when it can,
 * and otherwise requests the config from the server and caches any non-null result. The callback
 * gets null for negative ids and failed requests.
 */
package app.remote.config;

import app.config.callback.ConfigCallback;
import app.config.store.ConfigCacheBase;
import app.core.helper.QfqHttpRequest;
import app.usercenter.ServerUrls;

import org.json.JSONObject;

import vch.qqf.common.utils.QfqStringUtil;

/**
 * A/B 测试配置.
 */
public class AbTestLoader extends ConfigCacheBase {

    public void loadAbTest(int testId, ConfigCallback callback) {
        // Without a callback there is nobody to answer, so no cache lookup or request happens.
        if (callback == null) {
            return;
        }

        if (testId < 0) {
            callback.onResponse(null);
            return;
        }

        // The key embeds the test id, so each test is cached separately.
        final String cacheKey = QfqStringUtil.format("AbTestConfig_%d", testId);
        final JSONObject jsonObject = loadCache(cacheKey);
        if (jsonObject != null) {
            callback.onResponse(jsonObject);
            return;
        }

        QfqHttpRequest request = QfqHttpRequest.create(ServerUrls.getApiV2Url(), "Home/AbTest");
        request.putParam("testid", testId);
        request.execute(new QfqHttpRequest.ResponseCallback<JSONObject>(JSONObject.class) {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The caller is answered before the result is cached; a null body is passed on but
                // not stored, and failures are never cached.
                callback.onResponse(jsonObject);
                if (jsonObject != null) {
                    AbTestLoader.this.saveCache(cacheKey, jsonObject);
                }
            }

            @Override
            public void onFailure(String message) {
                callback.onResponse(null);
            }
        });

    }

}
