package app.statusbar.impl;

import android.view.Window;

import app.statusbar.api.BaseStatusBarProvider;
import app.statusbar.util.DisplayUtils;

/**
 * 无刘海: 高度取系统状态栏高度
 */
public class FallbackStatusBarProvider extends BaseStatusBarProvider {

    @Override
    public int getStatusBarHeight(Window window) {
        return DisplayUtils.getStatusBarHeight(window.getContext());
    }

    @Override
    public boolean isDarkMode(Window window) {
        return false;
    }
}
