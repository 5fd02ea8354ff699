/*
 * Singleton ConfigLoader for the app pull-up strategy config; its cache key is its request path
 * without the Home/ prefix.
 */
package app.remote.config;

import app.config.store.ConfigLoader;

/**
 * 拉起App 策略配置
 */
public class PullUpAppConfig extends ConfigLoader {
    public static final PullUpAppConfig instance = new PullUpAppConfig();

    public static PullUpAppConfig getInstance() {
        return PullUpAppConfig.instance;
    }

    @Override
    public String getRequestUrl() {
        return "Home/PullUpAppConfigConfig2";
    }

    @Override
    public String getCacheKey() {
        return "PullUpAppConfigConfig2";
    }

}
