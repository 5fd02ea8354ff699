package app.statusbar.impl;

import android.view.Window;

/**
 * API 28+: DisplayCutout, 窗口未附着时按状态栏高度判断
 */
public class ModernManufacturerProvider extends ModernDefaultProvider {

    public final ManufacturerContainsProvider legacy = new ManufacturerContainsProvider();

    @Override
    public boolean isDarkMode(Window window) {
        return getCutout(window) == null ? legacy.isDarkMode(window) : super.isDarkMode(window);
    }
}
