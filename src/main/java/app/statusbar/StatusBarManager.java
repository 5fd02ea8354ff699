/*
 * Picks one StatusBarProvider for the running device from the SDK level and RomDetector checks,
 * then forwards status bar height and dark mode queries to it. The provider is created lazily by
 * the first getStatusBarHeight or isDarkMode call and is never replaced afterwards.
 * getDefaultStatusBarHeight skips the provider and reads the system dimension through
 * DisplayUtils. The whole manager is reached through the single instance from getInstance.
 */
package app.statusbar;

import android.os.Build;
import android.view.Window;

import app.statusbar.api.StatusBarProvider;
import app.statusbar.impl.FallbackStatusBarProvider;
import app.statusbar.impl.ManufacturerContainsProvider;
import app.statusbar.impl.ManufacturerExactLegacyProvider;
import app.statusbar.impl.ManufacturerExactProvider;
import app.statusbar.impl.ModernDefaultProvider;
import app.statusbar.impl.ModernManufacturerProvider;
import app.statusbar.impl.PropertyCheckProvider;
import app.statusbar.impl.PropertyStatusBarProvider;
import app.statusbar.util.DisplayUtils;
import app.statusbar.util.RomDetector;

/**
 * 状态栏管理器
 */
public class StatusBarManager {

    /**
     * Set by initProvider; once it is non-null, later initProvider calls return at once and leave
     * it unchanged.
     */
    public StatusBarProvider provider;
    /**
     * Created lazily by getInstance using double-checked locking.
     */
    public static StatusBarManager instance = null;

    /**
     * When true, isDarkMode returns darkMode without asking the provider; it is set only when no
     * provider could be created.
     */
    public boolean checked;
    public boolean darkMode;

    /**
     * Read once at class load and used by initProvider to choose between the legacy,
     * detector-driven and modern providers.
     */
    public static final int sdkVersion = Build.VERSION.SDK_INT;

    public StatusBarManager() {}

    /**
     * 获取单例实例
     *
     * @return {@link StatusBarManager}
     */
    public static StatusBarManager getInstance() {
        // This flag is set on every call, even when the instance already exists.
        DisplayUtils.dimensionsLoaded = true;
        if (instance == null) {
            synchronized (StatusBarManager.class) {
                // The second null check, made while holding the lock, stops two threads that both
                // passed the first check from each creating an instance.
                if (instance == null) {
                    instance = new StatusBarManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化状态栏台提供者
     *
     * @param window {@link Window}
     */
    public final void initProvider(Window window) {
        if (provider != null) {
            return;
        }
        // Below Android O (API 26), the fallback provider is used without any ROM detection.
        if (sdkVersion < Build.VERSION_CODES.O) {
            provider = new FallbackStatusBarProvider();
            return;
        }
        RomDetector detector = RomDetector.getInstance();
        // For API 26 and 27, the detector checks run in this fixed order and the first match wins.
        // For example, a device that passes both hasSystemProperty and isManufacturerExact gets
        // PropertyStatusBarProvider.
        if (sdkVersion < Build.VERSION_CODES.P) {
            if (detector.isManufacturerContains()) {
                provider = new ManufacturerContainsProvider();
            } else if (detector.hasSystemProperty()) {
                provider = new PropertyStatusBarProvider();
            } else if (detector.hasSystemPropertyFallback()) {
                provider = new PropertyCheckProvider();
            } else if (detector.isManufacturerExact()) {
                provider = new ManufacturerExactProvider();
            } else if (detector.isManufacturerIgnoreCase()) {
                provider = new ManufacturerExactLegacyProvider();
            } else {
                provider = new FallbackStatusBarProvider();
            }
            return;
        }
        // From Android P (API 28) on, only the manufacturer check is made.
        if (detector.isManufacturerContains()) {
            provider = new ModernManufacturerProvider();
        } else {
            provider = new ModernDefaultProvider();
        }
    }

    /**
     * 获取状态栏高度
     *
     * @param window {@link Window}
     * @return 高度
     */
    public int getStatusBarHeight(Window window) {
        if (provider == null) {
            initProvider(window);
        }
        // This guard returns 0 rather than dereferencing a missing provider.
        if (provider == null) {
            return 0;
        }
        return provider.getStatusBarHeight(window);
    }

    /**
     * 获取状态栏默认高度
     *
     * @param window {@link Window}
     * @return 高度
     */
    public int getDefaultStatusBarHeight(Window window) {
        // DisplayUtils keeps the value after the first lookup, so later calls return the same
        // number whatever window is passed.
        return DisplayUtils.getStatusBarHeight(window.getContext());
    }

    /**
     * 判断是否为暗色模式
     *
     * @param window {@link Window}
     * @return 判断结果
     */
    public boolean isDarkMode(Window window) {
        // While checked is false, the provider is asked again on each call.
        if (!checked) {
            if (provider == null) {
                initProvider(window);
            }
            if (provider == null) {
                checked = true;
                darkMode = false;
            } else {
                darkMode = provider.isDarkMode(window);
            }
        }
        return darkMode;
    }
}
