package ads.base.core.api;

import java.util.Set;

/**
 * Start-up settings of the ad SDK, made by LoginManager.initSdk and read by AdSdkManager.
 */
public class SdkInitConfig {

    public String appKey, appName, channel, versionName, packageName, appSecret;
    public boolean debug, visible;
    public Set<String> supportEvents;

    public String getAppKey() {
        return appKey;
    }

    public String getAppName() {
        return appName;
    }

    public String getChannel() {
        return channel;
    }

    public String getChannelKey() {
        return channel;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public boolean isDebug() {
        return debug;
    }

    /**
     * Debug builds talk to the test servers.
     */
    public boolean isEnabled() {
        return debug;
    }

    public boolean isTestMode() {
        return debug;
    }

    public boolean isTestServer() {
        return debug;
    }

    public static class Builder {
        public final SdkInitConfig config = new SdkInitConfig();

        public Builder setAppId(String appId) {
            config.appKey = appId;
            return this;
        }

        public Builder setAppName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder setChannel(String channel) {
            config.channel = channel;
            return this;
        }

        public Builder setVersionName(String versionName) {
            config.versionName = versionName;
            return this;
        }

        public Builder setPackageName(String packageName) {
            config.packageName = packageName;
            return this;
        }

        public Builder setAppMd5(String appMd5) {
            config.appSecret = appMd5;
            return this;
        }

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder setVisible(boolean visible) {
            config.visible = visible;
            return this;
        }

        public Builder setSupportEvents(Set<String> supportEvents) {
            config.supportEvents = supportEvents;
            return this;
        }

        public SdkInitConfig build() {
            return config;
        }
    }
}
