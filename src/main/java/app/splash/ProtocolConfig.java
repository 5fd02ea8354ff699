/*
 * Holds the splash settings that ConfigManager reads: the splash activity, the load timeout,
 * caching, the permission tips and the background-return rules, plus texts for the loading screen.
 * The instance initializer sets defaults before either constructor body runs, so both constructors
 * start with caching, protocol agreement and the background-return splash on, and a 30-second
 * limit. ConfigManager.loadConfig may also build it from cached JSON instead of using the instance
 * the caller passed.
 */
package app.splash;

import android.app.Activity;

import app.bridge.Filter;

public class ProtocolConfig {

    private Filter intercept;
    private boolean mustAgreeProtocol;
    private Class<? extends Activity> splashActivity; //启动类

    private boolean shouldCache; //是否需要缓存处理

    private String loadSplashTips;// 广告转圈圈时提示语
    private String reloadSplashTips;
    private String loadSplashErrorTips;

    /**
     * Milliseconds for the primary-load timer; the default 0, or any negative value, makes
     * ConfigManager use 15000.
     */
    private long loadSplashTimeout; //广告加载超时时间

    /**
     * Each tip has the form "title\ndescription"; loadConfig splits it at the first newline into
     * one permission row, and an empty tip adds no row.
     */
    private String storagePermissionTips;
    private String phonePermissionTips;

    /**
     * When false, isBackgroundTimeout always returns false, whatever maxTimeout is.
     */
    private boolean supportTimeoutStarted;
    /**
     * Compared with a strict greater-than, so a background gap exactly equal to this value does
     * not start a splash.
     */
    private long maxTimeout; //后台超过该毫秒数后回到前台需加载闪屏

    public long getLoadSplashTimeout() {
        return loadSplashTimeout;
    }

    public boolean isMustAgreeProtocol() {
        return mustAgreeProtocol;
    }

    public long getMaxTimeout() {
        return maxTimeout;
    }

    public boolean isShouldCache() {
        return shouldCache;
    }

    public String getLoadSplashTips() {
        return loadSplashTips;
    }

    public Class<? extends Activity> getSplashActivity() {
        // Falls back to DefaultSplashActivity while unset, so startSplashWithCode always has a
        // class to launch.
        return splashActivity == null ? DefaultSplashActivity.class : splashActivity;
    }

    public String getReloadSplashTips() {
        return reloadSplashTips;
    }

    public String getLoadSplashErrorTips() {
        return loadSplashErrorTips;
    }

    public String getStoragePermissionTips() {
        return storagePermissionTips;
    }

    public String getPhonePermissionTips() {
        return phonePermissionTips;
    }

    public Filter getIntercept() {
        return intercept;
    }

    public boolean isSupportTimeoutStarted() {
        return supportTimeoutStarted;
    }

    public void setLoadSplashTimeout(long loadSplashTimeout) {
        this.loadSplashTimeout = loadSplashTimeout;
        placeholderTrue();
    }

    public void setMustAgreeProtocol(boolean mustAgreeProtocol) {
        this.mustAgreeProtocol = mustAgreeProtocol;
    }

    public void setMaxTimeout(long maxTimeout) {
        this.maxTimeout = maxTimeout;
        placeholderText(0.58935004F, true, 2467941140356186194L);
    }

    public void setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
        placeholderText(0.4358793F, false, 3069399665695125073L);
    }

    public void setLoadSplashTips(String loadSplashTips) {
        this.loadSplashTips = loadSplashTips;
        placeholderTrue();
    }

    public void setReloadSplashTips(String reloadSplashTips) {
        this.reloadSplashTips = reloadSplashTips;
    }

    public void setLoadSplashErrorTips(String loadSplashErrorTips) {
        this.loadSplashErrorTips = loadSplashErrorTips;
    }

    public void setStoragePermissionTips(String storagePermissionTips) {
        this.storagePermissionTips = storagePermissionTips;
        placeholderText(0.5966121F, true, 4344945064326022203L);
    }

    public void setPhonePermissionTips(String phonePermissionTips) {
        this.phonePermissionTips = phonePermissionTips;
        placeholderTrue();
    }

    public void setSplashActivity(Class<? extends Activity> splashActivity) {
        this.splashActivity = splashActivity;
        placeholderTrue();
    }

    public void setIntercept(Filter intercept) {
        this.intercept = intercept;
    }

    public void setSupportTimeoutStarted(boolean supportTimeoutStarted) {
        this.supportTimeoutStarted = supportTimeoutStarted;
        placeholderText(0.075793624F, false, -3834370645947475493L);
    }

    {
        // These run before any constructor body; loadSplashTimeout, the tips and the activity stay
        // zero or null unless set.
        shouldCache = true;
        mustAgreeProtocol = true;
        supportTimeoutStarted = true;
        // 30 * 1000 = 30000 ms, so returning after more than 30 seconds in the background triggers
        // a splash.
        maxTimeout = 30 * 1000;
    }

    public ProtocolConfig() {
        placeholderText(0.05042851F, true, -4086488962798332725L);
        placeholderTrue();
    }

    /**
     * Sets only the three loading-screen texts; every other field keeps its initializer default.
     */
    public ProtocolConfig(String loadSplashTips, String reloadSplashTips, String loadSplashErrorTips) {
        placeholderText(0.9606999F, true, 3846264954017498603L);
        placeholderText(0.3169071F, false, 1816124271820441601L);

        this.loadSplashTips = loadSplashTips;
        this.reloadSplashTips = reloadSplashTips;
        this.loadSplashErrorTips = loadSplashErrorTips;
    }

    public static String placeholderText(float f, boolean z, long j) {
        return "nsgso";
    }

    public static boolean placeholderTrue() {
        return true;
    }
}
