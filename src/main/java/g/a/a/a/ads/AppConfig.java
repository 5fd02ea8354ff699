/*
 * Holds one shared instance each of the ad provider factory, login storage, ad launcher, risk
 * reporter and remote API, all created when the class loads. Static getters return these
 * instances, giving callers a single point of access.
 */
package g.a.a.a.ads;

import app.ads.sdk.core.AdFactory;
import app.ads.sdk.core.AdLauncher;
import app.ads.LoginCallbacks;
import app.bridge2.BridgeHandler;
import app.bridge2.RiskDeviceChecker;
import app.ads.provider.AdActivityLauncher;
import app.ads.provider.AdProviderFactory;
import app.ads.provider.UserRepository;
import app.remote.RemoteApi;
import app.remote.RemoteApiImpl;

/**
 * 广告相关配置
 * 业务层常用方法的统一入口，便于统一管理
 */
public class AppConfig {

    /**
     * The fields are final and built at class initialization, so each getter returns the same
     * object for the life of the process.
     */
    public static final AdFactory defaultProvider = new AdProviderFactory();

    public static final LoginCallbacks storage = new UserRepository();
    public static final AdLauncher loader = new AdActivityLauncher();


    public static final BridgeHandler reporter = new RiskDeviceChecker();
    public static final RemoteApi tracker = new RemoteApiImpl();


    /**
     * 默认广告接口
     */
    public static AdFactory getDefaultProvider() {
        return defaultProvider;
    }

    public static RemoteApi getTracker() {
        return tracker;
    }

    public static BridgeHandler getReporter() {
        return reporter;
    }

    public static LoginCallbacks getStorage() {
        return storage;
    }

    public static AdLauncher getLoader() {
        return loader;
    }
}
