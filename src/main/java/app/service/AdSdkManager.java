package app.service;

import android.content.Context;

import app.json.extra.ExtraInfo;
import app.remote.config.AppJsonConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Service locator: the application registers its providers here and SDK code looks them up by
 * interface.
 */
public class AdSdkManager {

    public static final AdSdkManager INSTANCE = new AdSdkManager();

    public final Map<String, Service> services = new HashMap<>();

    public Context context;

    public ExtraInfo extraInfo;

    public AppInfo appInfo = new AppInfo();

    public static AdSdkManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setExtraInfo(ExtraInfo extraInfo) {
        this.extraInfo = extraInfo;
        appInfo.appId = extraInfo.getLabel();
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    /**
     * The coin wording of the loaded app config, empty until it has loaded.
     */
    public String getCoinDesc() {
        return AppJsonConfig.getInstance().config == null ? "" : AppJsonConfig.getInstance().config.optString("coinDesc");
    }

    public boolean isReady() {
        SdkInfo info = getService(SdkInfo.class);
        return info != null && info.isSdkReady();
    }

    /**
     * Whether a failed ad still counts as watched; the app's config extras may turn it on.
     */
    public boolean isRewardOnFailure() {
        return extraInfo != null && extraInfo.getExtraData() != null && extraInfo.getExtraData().optBoolean("rewardOnFailure");
    }

    public void register(Service service) {
        services.put(service.getName(), service);
    }

    public <T> T getService(Class<T> type) {
        return type.cast(services.get(type.getName()));
    }

    public static ConfigProvider getConfigProvider() {
        return INSTANCE.getService(ConfigProvider.class);
    }

    public static UrlProvider getUrlProvider() {
        return INSTANCE.getService(UrlProvider.class);
    }

    public static UserLabelProvider getUserLabelProvider() {
        return INSTANCE.getService(UserLabelProvider.class);
    }

    public static AdRequestDispatcher getDispatcher() {
        return INSTANCE.getService(AdRequestDispatcher.class);
    }

    public static class AppInfo {
        public String appId;

        public String getAppId() {
            return appId;
        }
    }
}
