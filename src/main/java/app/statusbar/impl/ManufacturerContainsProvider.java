package app.statusbar.impl;

import android.view.Window;

import app.statusbar.util.DisplayUtils;

/**
 * 刘海屏的状态栏高于标准的 24dp
 */
public class ManufacturerContainsProvider extends FallbackStatusBarProvider {

    @Override
    public boolean isDarkMode(Window window) {
        return getStatusBarHeight(window) > DisplayUtils.dpToPx(window.getContext(), 24);
    }
}
