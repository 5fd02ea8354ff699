package app.statusbar.impl;

import android.view.Window;

import app.statusbar.util.RomDetector;

public class PropertyCheckProvider extends FallbackStatusBarProvider {

    @Override
    public boolean isDarkMode(Window window) {
        return RomDetector.getInstance().hasSystemPropertyFallback();
    }
}
