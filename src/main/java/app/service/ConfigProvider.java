package app.service;

import org.json.JSONObject;

public interface ConfigProvider extends Service {
    void loadAll();

    void loadAppConfig(ConfigCallback callback);

    void loadPullUpConfig(ConfigCallback callback);

    interface ConfigCallback {
        void onResponse(JSONObject response);
    }

    interface IConfigResponseLb {
        void onResponse(String parameters);
    }
}
