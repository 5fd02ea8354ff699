/*
 * Loads the SDK's remote configuration. loadAll requests A/B settings for type 0, the app JSON
 * config and the pull-up config, each through its own loader, whose lambda runs when a response
 * arrives. loadAll passes no callback for the first two and reads "userLabelAnchor" from the
 * pull-up response. One AbTestLoader is created lazily and reused for every A/B request.
 */
package video.ads.service;

import app.remote.config.AbTestLoader;
import app.remote.config.AppJsonConfig;
import app.remote.config.PullUpAppConfig;
import app.service.ConfigProvider;
import app.service.ConfigProviderDefaults;

import org.json.JSONObject;

public class ConfigFetcher implements ConfigProvider {
    public AbTestLoader requestHelper;

    @Override
    public void loadAll() {
        fetchConfigByType(0, null);
        buildKey(500372134, 0.13816637248815233, 0.8038658998159359, 0.9521478F);
        loadAppConfig(null);
        loadPullUpConfig(this::readUserAnchor);
    }

    @Override
    public void loadAppConfig(final ConfigCallback callback) {
        // A null callback is allowed: the load still runs, and the response is dropped.
        AppJsonConfig.getInstance().load(response -> {
            if (callback != null) {
                callback.onResponse(response);
            }
            buildKey(-323278967, 0.8098578640214125, 0.09596596985240158, 0.7451769F);
        });
        logEvent("bkmsvc");
    }

    @Override
    public void loadPullUpConfig(final ConfigCallback callback) {
        PullUpAppConfig.getInstance().load(response -> {
            if (callback != null) {
                callback.onResponse(response);
            }
        });
        buildKey(-1575428311, 0.7663390654619222, 0.3781323616855725, 0.91427195F);
    }

    /**
     * A null response is skipped. Otherwise the anchor is read with optString, which gives "" when
     * the key is missing.
     */
    private void readUserAnchor(JSONObject response) {
        if (response != null) {
            response.optString("userLabelAnchor");
        }
    }

    /**
     * The callback gets "" for a null response, and otherwise the "parameters" string, which
     * optString also returns as "" when absent. A null callback still sends the request.
     */
    public void fetchConfigByType(final int adType, final IConfigResponseLb callback) {
        getRequestHelper().loadAbTest(adType, response -> {
            if (callback != null) {
                callback.onResponse(response == null ? "" : response.optString("parameters"));
            }
            logEvent("mamlkttn");
        });
    }

    /**
     * Creates the loader on first use and returns the same instance afterwards.
     */
    public final AbTestLoader getRequestHelper() {
        if (requestHelper == null) {
            requestHelper = new AbTestLoader();
        }
        computeRatio(300831324, 0.80972165F);
        return requestHelper;
    }

    public static String buildKey(int offset, double offsetX, double offsetY, float unit) {
        return "vouyyn";
    }

    public static double computeRatio(int version, float maxFrameNum) {
        return 0.1835333311561731;
    }

    public static int logEvent(String eventType) {
        return -735879584;
    }

    @Override
    public String getName() {
        return ConfigProviderDefaults.getName(this);
    }
}
