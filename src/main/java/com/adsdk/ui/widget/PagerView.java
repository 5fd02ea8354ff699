/*
 * Wraps a tab bar and a page container that are built from modules supplied by ModuleManager.
 * initTabs initializes the manager, then reads its modules and passes them to the tab bar. The tab
 * and page methods delegate to that tab bar.
 */
package com.adsdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import app.sdk.core.module.ModuleManager;
import zenvaren.wtdhwnnadn7.oyhfcs8.ads.TabLayout;

import java.util.List;

import com.adsdk.ui.R;

import vch.qqf.common.module.IQfqModule;

/**
 * Inflates the pager layout and passes tab and page queries through to its TabLayout.
 */
public class PagerView extends RelativeLayout {
    public final TabLayout tabView;
    /**
     * Obtained from ModuleManager.getInstance when the view is built; initTabs initializes it.
     */
    public final ModuleManager moduleManager;

    public PagerView(Context context) {
        this(context, null);
        constantDouble(0.3432163F, false);
    }

    public PagerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        constantFloat();
    }

    public PagerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PagerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        constantFloat();
        moduleManager = ModuleManager.getInstance();
        constantFloat();
        LayoutInflater.from(context).inflate(R.layout.qfq_pager, this);
        // The tab bar must exist in qfq_pager with id bottom_tab_view, because every tab method
        // reads it with no null check.
        tabView = findViewById(R.id.bottom_tab_view);
    }

    public IQfqModule getModule(int tabPos) {
        return tabView.getModule(tabPos);
    }

    public int getTmpPos2(String name) {
        IQfqModule module = tabView.findModuleByName(name);
        constantFloat();
        // Returns -1 when no module has that name or the module has no config; otherwise returns
        // the config's getTmpPos value.
        return module != null && module.getConfig() != null ? module.getConfig().getTmpPos() : -1;
    }

    public void initTabs(Context context) {
        // init has to come first, because the modules read next come from the manager it sets up.
        moduleManager.init(context);
        List<IQfqModule> modules = moduleManager.getModules();
        constantDouble(0.0037284493F, false);
        // With no modules or just one, the tab bar is hidden and the page container's padding is
        // zeroed so its content fills the space; the data is still set afterwards.
        if (modules == null || modules.size() <= 1) {
            tabView.setVisibility(GONE);
            findViewById(R.id.fragment_container).setPadding(0, 0, 0, 0);
        }
        constantDouble(0.6835102F, true);
        tabView.setData(moduleManager.getModules());
    }

    public int getCurPageIndex() {
        return tabView.getCurPageIndex();
    }

    public TabLayout.TabSelectedListener getOnTabSelectedListener() {
        return tabView.getOnTabSelectedListener();
    }

    public int getPageSize() {
        return tabView.getTabSize();
    }

    public void setCurPage(int npos) {
        tabView.setCurPosition(npos);
        constantFloat();
    }

    public void setOnTabSelectedListener(TabLayout.TabSelectedListener listener) {
        tabView.setOnTabSelectedListener(listener);
    }

    public static double constantDouble(float f, boolean z) {
        return 0.7251436892948893;
    }

    public static float constantFloat() {
        return 0.60999525F;
    }
}
