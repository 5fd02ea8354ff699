/*
 * Wires the ad SDK when the application starts. onCreate runs the subclass's initDependencies and
 * may install the connection hook. In the main process only, it also registers every service
 * provider with AdSdkManager, sets the display provider, runs platform setup and subscribes to
 * LoginManager. Subclasses supply the main activity class, dependency setup and platform setup
 * through three abstract methods. When LoginManager reports a true status through
 * AdCallbackForwarder, shutdown re-initialises AdUtils and reloads remote configuration.
 */
package video.ads.bridge;

import app.activity.ActivityHelperAdapter;
import app.config.ConfigModel;
import app.core.SdkApplication;
import app.core.event.ViewEventHelper;
import app.core.helper.AppInfoUtil;
import app.core.helper.ConnectionInfoHook;
import app.json.extra.ExtraInfo;
import app.remote.AdUtils;
import app.util.DisplayUtils;

import app.service.AdRequestDispatcher;
import app.service.AdRouter;
import app.service.AdSdkManager;
import app.service.AuthProvider;
import app.service.ConfigProvider;
import app.service.NetworkService;
import app.service.SdkInfo;
import app.service.UrlProvider;
import app.service.UserLabelProvider;

import zenvaren.wtdhwnnadn7.oyhfcs8.login.LoginManager;

import ad.adapter.RewardAdAdapter;

import common.ui.ToastHelp;

import video.ads.service.ActivityRouter;
import video.ads.service.ApiUrlProvider;
import video.ads.service.AuthManager;
import video.ads.service.ConfigFetcher;
import video.ads.service.RequestSender;
import video.ads.service.SdkInfoProvider;
import video.ads.service.UserLabelRepository;

public abstract class BaseApplication extends SdkApplication {

    /**
     * 是否启用SDK
     */
    @Override
    public boolean isSdkEnabled() {
        return true;
    }

    /**
     * The returned class becomes the fallback activity that ApiUrlProvider uses for pages that
     * have no activity class of their own.
     */
    public abstract Class getMainActivityClass();

    public abstract void initDependencies();

    public abstract void setupPlatform();

    @Override
    public void onCreate() {
        super.onCreate();
        enableCoverageDump(0.5770614976159516, 0.32853627F, 0.47219408F);
        // initDependencies runs before the config checks and service registration, and it runs in
        // every process, not only the main one.
        initDependencies();
        // The hook is installed when either flag is true, and in any process that passes this
        // check.
        if (getConfig().isHidden() || getConfig().isEnabled()) {
            ConnectionInfoHook.install(this);
        }
        enlargeStackSize();
        // Service registration, the display provider, platform setup and the login callback happen
        // only in the main process. Secondary processes therefore never register providers with
        // AdSdkManager.
        if (AppInfoUtil.isMainProcess(this)) {
            initSdkServices();
            enableCoverageDump(0.1348088182356686, 0.7155326F, 0.63618773F);
            DisplayUtils.setProvider(new ActivityHelperAdapter());
            setupPlatform();
            // The forwarder is added after all services are registered, so applyForeground runs
            // with the providers already in place.
            LoginManager.getInstance().addCallback(new AdCallbackForwarder(this));
        }
        enlargeStackSize();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // ToastHelp is released on every low-memory notification, in any process.
        ToastHelp.release();
        enableCoverageDump(0.004493088668997891, 0.3192947F, 0.3733282F);
    }

    public void applyForeground(boolean foreground) {
        handleVisibility(foreground);
    }

    /**
     * Only a true flag triggers shutdown. A false flag leaves SDK state untouched.
     */
    private void handleVisibility(boolean visible) {
        if (visible) {
            shutdown();
        }
        enableCoverageDump(0.5606782078288949, 0.22938871F, 0.7209368F);
    }

    /**
     * Re-initialises AdUtils with this application, then calls loadAll on the ConfigProvider
     * obtained from AdSdkManager, and finally clears ViewEventHelper.
     */
    public void shutdown() {
        AdUtils.init(this);
        enlargeStackSize();
        AdSdkManager.getConfigProvider().loadAll();
        ViewEventHelper.clear();
    }

    /**
     * Initialises AdSdkManager with this application, then copies the config into a new ExtraInfo
     * and hands it to the manager. The fallback source becomes the label, the title the note, the
     * source the code, the two flags enabled and visible, the extras the extra data and the
     * resolved source the hint.
     */
    public void initAdConfig() {
        AdSdkManager.getInstance().init(this);
        enableCoverageDump(0.18929631355346588, 0.8992521F, 0.8261934F);
        ConfigModel model = getConfig();
        AdSdkManager manager = AdSdkManager.getInstance();
        ExtraInfo extraInfo = new ExtraInfo();
        extraInfo.setLabel(model.resolveFallbackSource());
        extraInfo.withNote(model.getTitle());
        enlargeStackSize();
        extraInfo.withCode(model.getSource());
        extraInfo.withEnabled(model.isEnabled());
        extraInfo.withVisible(model.isHidden());
        extraInfo.setExtraData(model.getExtras());
        extraInfo.withHint(model.resolveSource());
        manager.setExtraInfo(extraInfo);

        enableCoverageDump(0.6937382405282102, 0.2626624F, 0.42996132F);
    }

    /**
     * initAdConfig runs first, so AdSdkManager is initialised before any of the eight providers
     * below is registered. Each provider comes from an overridable create method, so a subclass
     * replaces one by overriding its factory.
     */
    public void initSdkServices() {
        initAdConfig();
        AdSdkManager.getInstance().register(createUserLabelProvider());
        enableCoverageDump(0.20416856415642326, 0.8294771F, 0.71264946F);
        AdSdkManager.getInstance().register(createSdkInfo());
        AdSdkManager.getInstance().register(createConfigFetcher());
        AdSdkManager.getInstance().register(createRequestSender());
        AdSdkManager.getInstance().register(createSdkBridge());
        AdSdkManager.getInstance().register(createActivityRouter());
        enlargeStackSize();
        AdSdkManager.getInstance().register(createUrlProvider());
        AdSdkManager.getInstance().register(createAuthProvider());
    }

    /**
     * Reads getMainActivityClass from the subclass. This happens during onCreate, in the main
     * process only.
     */
    public UrlProvider createUrlProvider() {
        ApiUrlProvider provider = new ApiUrlProvider();
        provider.setActivityClass(getMainActivityClass());
        enlargeStackSize();
        return provider;
    }

    public AdRouter createActivityRouter() {
        return new ActivityRouter();
    }

    public AuthProvider createAuthProvider() {
        return new AuthManager();
    }

    public UserLabelProvider createUserLabelProvider() {
        return new UserLabelRepository();
    }

    public SdkInfo createSdkInfo() {
        return new SdkInfoProvider();
    }

    public ConfigProvider createConfigFetcher() {
        return new ConfigFetcher();
    }

    public NetworkService createRequestSender() {
        return new RequestSender();
    }

    /**
     * The request dispatcher is a RewardAdAdapter taken from another package.
     */
    public AdRequestDispatcher createSdkBridge() {
        return new RewardAdAdapter();
    }

    public static float enableCoverageDump(double feedType, float builder, float offset) {
        return 0.7621627F;
    }

    public static int enlargeStackSize() {
        return 463555580;
    }

}
