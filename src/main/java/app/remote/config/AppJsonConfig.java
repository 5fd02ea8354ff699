/*
 * Singleton ConfigLoader for the app's common JSON config, whose overrides supply only the request
 * path and the cache key.
 */
package app.remote.config;

import app.config.store.ConfigLoader;

/**
 * App 常用配置.
 */
public class AppJsonConfig extends ConfigLoader {
    public static final AppJsonConfig instance = new AppJsonConfig();

    public static AppJsonConfig getInstance() {
        return AppJsonConfig.instance;
    }

    @Override
    public String getRequestUrl() {
        return "Home/GetAppJsonConfig";
    }

    @Override
    public String getCacheKey() {
        return "DRGetAppJsonConfig";
    }
}
