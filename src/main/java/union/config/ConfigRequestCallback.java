/*
 * Receives the result of the config POST sent by UnionConfigManager.requestRemote. Both paths post
 * a callback notification and clear the requesting flag. Only success merges the parsed map into
 * ConfigStore and records the update time in PreferenceStore, so after a failure the interval
 * check in checkUpdate still sees the previous update time.
 */
package union.config;

import app.device.Logger;
import app.playtime.PreferenceStore;
import app.sdk.core.net.HttpCallback;
import app.sdk.core.net.HttpError;
import app.sdk.core.net.HttpResponse;

import java.util.Map;

public class ConfigRequestCallback implements HttpCallback {

    public final UnionConfigManager manager;

    public ConfigRequestCallback(UnionConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public void onError(HttpError error) {
        Logger.log("UnionConfigManager", "requestDatas error :" + error.toString());
        UnionConfigManager.triggerNotify(manager);
        UnionConfigManager.setRequesting(manager, false);
    }

    @Override
    public void onSuccess(HttpResponse response) {
        Map<String, String> data = (Map<String, String>) response.getData();
        if (data != null) {
            // The merge runs before triggerNotify, so the callbacks posted to the main thread read
            // the new values.
            UnionConfigManager.getConfigStore(manager).putAll(data);
        }
        UnionConfigManager.triggerNotify(manager);
        PreferenceStore.getInstance(UnionConfigManager.getContext(manager))
                .setLastUpdateTime(System.currentTimeMillis());
        UnionConfigManager.setRequesting(manager, false);
    }
}
