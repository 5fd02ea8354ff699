// Stand-in for the vivo ad SDK (renamed lib.partner.ads): splash request parameters.
package lib.partner.ads.unified.config;

import lib.partner.ads.model.BackUrlInfo;

public class SplashParams {
    public String positionId;
    public int fetchTimeout;
    public String appName;
    public String appVersion;
    public BackUrlInfo backUrlInfo;
    public int orientation;

    public static class Builder {
        private final SplashParams params = new SplashParams();

        public Builder(String positionId) {
            params.positionId = positionId;
        }

        public Builder setFetchTimeout(int timeout) {
            params.fetchTimeout = timeout;
            return this;
        }

        public Builder setAppName(String appName) {
            params.appName = appName;
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            params.appVersion = appVersion;
            return this;
        }

        public Builder setBackUrlInfo(BackUrlInfo info) {
            params.backUrlInfo = info;
            return this;
        }

        public Builder setSplashOrientation(int orientation) {
            params.orientation = orientation;
            return this;
        }

        public SplashParams build() {
            return params;
        }
    }
}
