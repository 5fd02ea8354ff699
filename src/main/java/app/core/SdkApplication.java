package app.core;

import android.app.Application;
import android.content.Context;

import app.ads2.AdManager;
import app.config.ConfigModel;
import app.config.Task;
import app.floatwindow.FloatWindowManager;
import app.splash.ConfigManager;
import app.splash.ProtocolConfig;

import zenvaren.wtdhwnnadn7.oyhfcs8.login.LoginManager;

/**
 * Application base: keeps the instance, builds the config once, starts the battery monitor and
 * sets up login, splash and the floating feedback button.
 */
public abstract class SdkApplication extends Application {

    public static SdkApplication instance;

    public ConfigModel config;

    public abstract ConfigModel createConfig();

    public abstract ProtocolConfig createSplashConfig();

    public abstract Task createModuleConfig();

    public boolean isSdkEnabled() {
        return false;
    }

    public ConfigModel getConfig() {
        if (config == null) {
            config = createConfig();
        }
        return config;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AdManager.getInstance().init(this);
        if (isSdkEnabled()) {
            LoginManager.getInstance().init(this, getConfig());
            LoginManager.getInstance().setLoginListener(createModuleConfig());
            ConfigManager.getInstance().init(this, createSplashConfig());
            FloatWindowManager.getInstance().register(this);
        }
    }
}
