/*
 * Answers QfqDataLoader with fixed false values for install expiry and manual ad opening, and
 * returns cached ad info from AdUtils.
 */
package app.loader;

import app.remote.AdUtils;

import vch.qqf.common.loader.QfqDataLoader;

public class DataLoader implements QfqDataLoader {
    public DataLoader() {
    }

    @Override
    public boolean isInstallExpired() {
        return false;
    }

    @Override
    public boolean isManualAdOpen() {
        return false;
    }

    @Override
    public String getConfig() {
        return AdUtils.getCachedAdInfo();
    }
}
