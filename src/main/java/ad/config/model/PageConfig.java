package ad.config.model;

/**
 * Web page chrome from the "ext_webView_pageconfig" JSON, or from a WebViewParams: status bar, toolbar
 * and buttons.
 */
public class PageConfig {
    private Statusbar statusbar;
    private Toolbar toolbar;
    private ButtonInfo buttonInfo;

    public Statusbar getStatusbar() {
        return statusbar;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public ButtonInfo getButtonInfo() {
        return buttonInfo;
    }

    /**
     * The chrome that a WebViewParams ("ext_webView_model") asks for: a toolbar with its title and
     * colour unless toolbarStatus is 0, else that colour on the status bar, and its buttons.
     */
    public static PageConfig of(WebViewParams params) {
        PageConfig config = new PageConfig();
        if (params.getToolbarStatus() != 0) {
            config.toolbar = new Toolbar();
            config.toolbar.title = params.getTitle();
            config.toolbar.toolbarBgColor = params.getStatusBarColor();
        } else {
            config.statusbar = new Statusbar();
            config.statusbar.statusbarColor = params.getStatusBarColor();
        }
        config.buttonInfo = new ButtonInfo();
        config.buttonInfo.hasBack = params.isHasBack();
        config.buttonInfo.hasClose = params.isHasClose();
        config.buttonInfo.hasRefresh = params.isHasRefresh();
        config.buttonInfo.hasInterceptBackBtn = params.isHasInterceptBackBtn();
        return config;
    }

    public static class Statusbar {
        private String statusbarColor;
        private boolean isPenetrable;
        private boolean isDark;

        public String getStatusbarColor() {
            return statusbarColor;
        }

        public boolean isPenetrable() {
            return isPenetrable;
        }

        public boolean isDark() {
            return isDark;
        }
    }

    public static class Toolbar {
        private String toolbarBgColor;
        private String title;

        public String getToolbarBgColor() {
            return toolbarBgColor;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class ButtonInfo {
        private boolean hasBack, hasClose, hasRefresh, hasInterceptBackBtn, hasPullToRefresh;

        public boolean isHasBack() {
            return hasBack;
        }

        public boolean isHasClose() {
            return hasClose;
        }

        public boolean isHasRefresh() {
            return hasRefresh;
        }

        public boolean isHasInterceptBackBtn() {
            return hasInterceptBackBtn;
        }

        public boolean hasPullToRefresh() {
            return hasPullToRefresh;
        }
    }
}
