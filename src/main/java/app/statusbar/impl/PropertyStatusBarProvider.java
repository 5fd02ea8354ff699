package app.statusbar.impl;

import android.view.Window;

import app.statusbar.util.RomDetector;

/**
 * 由系统属性判断刘海
 */
public class PropertyStatusBarProvider extends FallbackStatusBarProvider {

    @Override
    public boolean isDarkMode(Window window) {
        return RomDetector.getInstance().hasSystemProperty();
    }
}
