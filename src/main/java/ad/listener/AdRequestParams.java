package ad.listener;

import android.view.ViewGroup;

/**
 * One ad request from the app: code, container, caching, backup codes and video type.
 */
public class AdRequestParams {
    private ViewGroup container;
    private String adCode, firstCode, secondCode;
    private boolean cacheEnabled = true;
    private boolean backupEnabled, intercept, clearOnClick;
    private int adType, orientation;

    public ViewGroup getContainer() {
        return container;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setCode(String adCode) {
        this.adCode = adCode;
    }

    public void setAutoCache(boolean cache) {
        this.cacheEnabled = cache;
    }

    public void setCacheEnabled(boolean cache) {
        this.cacheEnabled = cache;
    }

    public void setPreload(boolean preload) {
        this.cacheEnabled = preload;
    }

    /**
     * Passed to the loaders as their cache flag (false drops pending cached loads first).
     */
    public boolean getLoadTimeout() {
        return cacheEnabled;
    }

    public void setAutoBackup(boolean backup) {
        this.backupEnabled = backup;
    }

    public void setBackupActive(boolean backup) {
        this.backupEnabled = backup;
    }

    public boolean isBackupEnabled() {
        return backupEnabled;
    }

    public String getFirstCode() {
        return firstCode;
    }

    public void setFirstCode(String firstCode) {
        this.firstCode = firstCode;
    }

    public String getSecondCode() {
        return secondCode;
    }

    public void setSecondCode(String secondCode) {
        this.secondCode = secondCode;
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    public boolean isClearOnClick() {
        return clearOnClick;
    }

    /**
     * A full-screen video (type 5) rather than a reward video (type 1).
     */
    public void setVideo(boolean fullScreen) {
        this.adType = fullScreen ? 5 : 1;
    }

    public int getAdType() {
        return adType;
    }

    public int getOrientation() {
        return orientation;
    }

    public boolean isVertical() {
        return orientation == 0;
    }
}
