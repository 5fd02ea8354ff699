/*
 * Passes three config fetches to their remote-config sources and hands each JSON result to the
 * listener. A null listener is skipped. AB test data comes from a shared AbTestLoader, and the
 * function and withdraw configs come from singleton instances.
 */
package app.loader;

import app.remote.config.AbTestLoader;
import app.remote.config.AppJsonConfig;
import app.remote.config.PullUpAppConfig;

import org.json.JSONObject;

import vch.qqf.common.loader.QfqConfigInterfaceLoader;

public class ConfigLoader implements QfqConfigInterfaceLoader {
    /**
     * Static, so all ConfigLoader instances share this one loader and its state.
     */
    public static AbTestLoader abTestManager = new AbTestLoader();

    @Override
    public void fetchAbTestData(int appId, IConfigResponseListener listener) {
        abTestManager.loadAbTest(appId, (JSONObject json) -> {
            if (listener != null) {
                listener.onResponse(json);
            }
        });
    }

    @Override
    public void fetchFunctionConfigData(IConfigResponseListener listener) {
        PullUpAppConfig.getInstance().load((JSONObject json) -> {
            if (listener != null) {
                listener.onResponse(json);
            }
        });
    }

    @Override
    public void fetchWithdrawConfigData(IConfigResponseListener listener) {
        AppJsonConfig.getInstance().load((JSONObject json) -> {
            if (listener != null) {
                listener.onResponse(json);
            }
        });
    }
}
