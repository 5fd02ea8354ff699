/*
 * Reports SDK readiness from the initialized flag of adsdk.init's AdSdkManager, not the
 * app.service manager used elsewhere, and reads per-type daily limits from AdUtils.
 */
package video.ads.service;

import adsdk.init.AdSdkManager;

import app.remote.AdUtils;
import app.service.SdkInfo;
import app.service.SdkInfoDefaults;

public class SdkInfoProvider implements SdkInfo {
    @Override
    public boolean isSdkReady() {
        return AdSdkManager.isInitialized().get();
    }

    @Override
    public int getDailyLimit(int adType) {
        return AdUtils.getDailyLimit(adType);
    }

    @Override
    public String getName() {
        return SdkInfoDefaults.getName(this);
    }
}
