package app.statusbar.api;

import android.view.Window;

public interface StatusBarProvider {

    /**
     * 获取状态栏高度
     *
     * @param window {@link Window}
     * @return 高度（px）
     */
    int getStatusBarHeight(Window window);

    /**
     * 判断是否为暗色模式
     *
     * @param window {@link Window}
     * @return 判断结果
     */
    boolean isDarkMode(Window window);

}
