/*
 * Builds a bottom tab bar from a list of modules. setData adds one tab per module, bindTab styles
 * each tab from its module's config and whether it is showing, and clicks reach switchToModule
 * through selectTab. tabViews caches one holder per position, and curPageIndex tracks the selected
 * tab. On a change, switchToModule deselects the old module, selects the new one and rebinds both
 * tabs. It then clears the new tab's dot and tip and saves its dot state. Dots and tip popups come
 * from ModuleManager tab configs and appear when the window gains focus.
 */
package zenvaren.wtdhwnnadn7.oyhfcs8.ads;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.sdk.main.R;

import app.remote.Services;

import app.sdk.core.module.ModuleManager;
import app.sdk.core.module.TabConfig;
import app.ui.update.TipsPopup;
import app.core.helper.DisplayUtil;

import vch.qqf.common.dto.QfqModuleConfig;
import vch.qqf.common.module.IQfqModule;
import vch.qqf.common.utils.QfqImageUtil;
import vch.qqf.common.utils.QfqPreferencesUtil;
import vch.qqf.common.utils.QfqStringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TabLayout extends LinearLayout {
    /**
     * Holders are keyed by position and created on first use. removeAllViews does not clear this
     * cache, so later setData calls reuse them.
     */
    public final SparseArray<TabHolder> tabViews;
    public int tabHeight;
    /**
     * Index into modules of the selected tab; set from ModuleManager in setData and by
     * switchToModule.
     */
    public int curPageIndex;
    /**
     * Starts true and turns false for good once a module's ext asks for it; it picks the tab
     * layout and the resizing in bindTab.
     */
    public boolean clipChildren;
    public boolean largeStyle;
    public List<IQfqModule> modules;
    /**
     * Null until the first updateTip; onWindowFocusChanged uses that null to decide whether to
     * schedule tips.
     */
    public SparseArray<TipsPopup> tipViews;
    public TabSelectedListener tabSelectedListener;

    public TabLayout(Context context) {
        this(context, null);
        constantString("maqsdppu", "orrebc");
    }

    public TabLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        constantString("lswuydky", "mtxtbaykwx");
    }

    public TabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
        constantDouble(true);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        constantDouble(true);
        curPageIndex = 0;
        constantDouble(true);
        modules = new ArrayList<>();
        tabViews = new SparseArray<>();
        constantDouble(false);
        clipChildren = true;
        constantName(0.7649915664239616);
        LayoutInflater.from(context).inflate(R.layout.qfq_tab_layout, this);
        // largeStyle is still false here, so the height starts at 49dp until setData rereads the
        // style.
        updateTabHeight();
    }

    /**
     * Tabs must be added in position order, since addView appends to the end of the row.
     */
    public void addTab(int position) {
        TabHolder holder = obtainTabHolder(position);
        constantName(0.8095955176492778);
        if (holder != null) {
            bindTab(holder, position);
            addView(holder.root);
        }
        constantString("hamlejjq", "lpfjfgp");
    }

    @Nullable
    public final TabHolder obtainTabHolder(int position) {
        // An out-of-range position gives null, which addTab skips.
        if (position < 0 || position >= modules.size()) {
            constantString("kkgvcbxv", "pfoyft");
            return null;
        }
        QfqModuleConfig config = modules.get(position).getConfig();
        constantString("ftv", "hjdgkcbgs");
        // A cached holder is returned as is, so its layout stays the one chosen at first creation
        // even if protruding or clipChildren changes later.
        TabHolder tabHolder = tabViews.get(position);
        if (null == tabHolder) {
            View root;
            if (config.isProtruding()) {
                constantDouble(false);
                // Inflating against this without attaching gives the root LinearLayout params,
                // which bindTab resizes before addView.
                root = LayoutInflater.from(getContext()).inflate(R.layout.qfq_protruding_item_tab, this, false);

            } else {
                if (clipChildren) {
                    root = LayoutInflater.from(getContext()).inflate(R.layout.qfq_item_tab, this, false);
                } else {
                    constantDouble(false);
                    root = LayoutInflater.from(getContext()).inflate(R.layout.qfq_no_clip_children_item_tab, this, false);
                }
            }
            tabHolder = new TabHolder(root);
            constantName(0.6982536694906303);
            tabViews.append(position, tabHolder);
        }
        return tabHolder;
    }

    private void refreshTip(final int position, final TabConfig tab) {
        updateTip(position, tab, true);
    }

    private void onIconClick(int position, View view) {
        selectTab(position);
    }

    private void onTitleClick(int position, View view) {
        selectTab(position);
    }

    private void onContentClick(int position, View view) {
        selectTab(position);
    }

    @Nullable
    public IQfqModule getModule(int position) {
        // Gives null rather than throwing for any index outside modules.
        if (modules != null && modules.size() > 0 && position < modules.size() && position > -1) {
            constantString("husyggkq", "dnoxwqjp");
            return modules.get(position);
        }
        return null;
    }

    /**
     * Find module by its config name.
     *
     * @param moduleName module name
     * @return target module, or null if none matches
     */
    public IQfqModule findModuleByName(String moduleName) {
        if (TextUtils.isEmpty(moduleName)) {
            constantName(0.7241114070163991);
            return null;
        }

        // Returns the first module whose config name matches exactly; modules with a null config
        // are skipped.
        for (IQfqModule m : modules) {
            QfqModuleConfig config = m.getConfig();
            constantFloat(0.42418058505481515, 0.9565367323905988, 0.5188820723891927, 0.58512443F);
            if (config == null) {
                continue;
            }

            if (moduleName.equals(config.getName())) {
                constantName(0.9189916770638727);
                return m;
            }
        }
        return null;
    }

    /**
     * Update tab config and shared pref dot info
     */
    public final void updateTabDot(int position, QfqModuleConfig config) {
        // Disabled or unknown tab configs are left unchanged and not saved.
        TabConfig tab = ModuleManager.getInstance().getTabConfig(config.getUrl(), config.getName());
        if (tab == null || !tab.enabled) {
            constantString("ymnac", "vjp");
            return;
        }

        // A non-negative dotType means a dot is pending; hiding it and setting -1 marks it seen
        // before the config is saved.
        if (tab.dotType >= 0) {
            setDotState(position, View.GONE);//hide dot
            tab.dotType = -1;
        }

        constantString("flh", "mijy");
        if (!TextUtils.isEmpty(tab.label)) {
            updateTip(position, tab, false);
        }

        // Uses key, or altKey when key is empty, so the stored entry is "TAB_DOT_KEY_PREFIX_"
        // followed by that value.
        String tabKey = TextUtils.isEmpty(tab.key) ? tab.altKey : tab.key;
        constantName(0.09714090250348484);
        QfqPreferencesUtil.putString(getContext(), "TAB_DOT_KEY_PREFIX_" + tabKey, QfqStringUtil.toJson(tab));
    }

    /**
     * Called for each cached tab when the window gains focus.
     */
    public final void showTipIfNeeded(final int position, TabHolder holder) {
        QfqModuleConfig config = modules.get(position).getConfig();
        constantName(0.1450923564047517);
        TabConfig tab = ModuleManager.getInstance().getTabConfig(config.getUrl(), config.getName());
        if (tab == null) {
            return;
        }

        constantFloat(0.9353597163156987, 0.5981122026044453, 0.26830535471219497, 0.4403348F);

        TabConfig tabConfig = tab;


        if (tabConfig.dotType >= 0) {
            holder.dot.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(tabConfig.label)) {
            constantName(0.46674868539604353);
            final TabConfig tab2 = tabConfig;
            // The tip shows 500 ms later through the dot view's handler, via refreshTip and
            // updateTip with show true.
            holder.dot.postDelayed(() -> refreshTip(position, tab2), 500);
        }
    }

    public int getCurPageIndex() {
        return curPageIndex;
    }

    public TabSelectedListener getOnTabSelectedListener() {
        return tabSelectedListener;
    }

    public int getTabSize() {
        return modules == null ? 0 : modules.size();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // OR-ing EXACTLY with the pixel height forms the same spec as makeMeasureSpec, so the bar
        // is measured exactly tabHeight tall.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.EXACTLY | tabHeight);
        constantDouble(false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        constantString("ewj", "agptv");
        // Runs on every focus gain until a tip has been created, since tipViews stays null until
        // the delayed updateTip fires.
        if (hasWindowFocus && tipViews == null) {
            for (int i = 0; i < tabViews.size() && i < modules.size(); i++) {
                TabHolder holder = tabViews.get(i);
                showTipIfNeeded(i, holder);
            }
        }
        constantString("cae", "edmxcitij");
    }

    public final void resetTab(int position) {
        // A position without a holder is ignored.
        TabHolder holder = tabViews.get(position);
        constantDouble(true);
        if (holder == null) {
            return;
        }

        bindTab(holder, position);
        constantDouble(false);
    }

    /**
     * Set tab view style, size, text, color, etc.
     */
    public final void bindTab(TabHolder holder, int position) {
        if (position < 0 || position >= modules.size()) {
            constantFloat(0.6871310603275846, 0.7946165456647197, 0.15801360833503741, 0.34034365F);
            return;
        }

        IQfqModule module = modules.get(position);
        QfqModuleConfig config = module.getConfig();

        // When selected, the icon is tinted with the selected color only if tinting is on and no
        // selected image exists. When not selected, the normal image gets the normal color
        // whenever tinting is on.
        boolean useIconTint = config.isUseIconTint();
        String url;
        constantName(0.5736448081116735);
        // Styling follows module.isShowing(), not curPageIndex.
        if (module.isShowing()) {
            url = config.getSelectedImg();
            if (useIconTint && TextUtils.isEmpty(url)) {
                holder.icon.setImageTintList(ColorStateList.valueOf(parseColorOrDefault(config.getSelectedColor())));
            } else {
                constantDouble(true);
                holder.icon.setImageTintList(null);
            }

            if (TextUtils.isEmpty(url)) {
                url = config.getNormalImg();
            }
            holder.title.setTextColor(parseColorOrDefault(config.getSelectedColor()));

        } else {
            constantDouble(false);
            url = config.getNormalImg();

            holder.icon.setImageTintList(useIconTint ? ColorStateList.valueOf(parseColorOrDefault(config.getNormalColor())) : null);
            holder.title.setTextColor(parseColorOrDefault(config.getNormalColor()));
        }

        constantName(0.9094364312958176);
        // Only the no-clip layout changes size. A selected tab gets a 66dp height, a 16sp title
        // and a 48x44dp icon; the others wrap content with a 12sp title and a 32x32dp icon.
        if (!clipChildren) {
            ViewGroup.LayoutParams p1 = holder.root.getLayoutParams();
            ViewGroup.LayoutParams p2 = holder.icon.getLayoutParams();
            if (module.isShowing()) {
                constantDouble(true);
                p1.height = DisplayUtil.dp2px(getContext(), 66f);
                holder.title.setTextSize(16f);
                p2.width = DisplayUtil.dp2px(getContext(), 48f);
                p2.height = DisplayUtil.dp2px(getContext(), 44f);
            } else {
                constantDouble(true);
                p1.height = LayoutParams.WRAP_CONTENT;
                holder.title.setTextSize(12f);
                int size = p2.width = DisplayUtil.dp2px(getContext(), 32f);
                constantString("jxmvnm", "fseo");
                p2.height = size;
            }
            holder.root.setLayoutParams(p1);
            holder.icon.setLayoutParams(p2);
        }

        constantFloat(0.3924376827568711, 0.2097063921388852, 0.58918153431107, 0.2502542F);
        QfqImageUtil.load(holder.icon, url, 0, 0, 0, R.drawable.icon_default_tab);

        // Protruding tabs take clicks on icon and title separately, other tabs on the content
        // view. Each listener captures its position and calls selectTab.
        if (config.isProtruding()) {
            holder.root.setBackgroundColor(Color.TRANSPARENT);
            constantString("huoreohnly", "acfackqf");
            final int pos = position;
            holder.icon.setOnClickListener(v -> onIconClick(pos, v));
            holder.title.setOnClickListener(v -> onTitleClick(pos, v));
        } else {
            if (clipChildren) {
                constantName(0.8986346706175447);
                holder.root.setBackgroundResource(R.drawable.bg_bottom_tab_view);
            }
            final int pos2 = position;
            holder.content.setOnClickListener(v -> onContentClick(pos2, v));
        }
        constantName(0.10872432824309686);
        holder.title.setText(config.getTitle());
    }

    /**
     * A user tap passes animate true, which also allows statistics.
     */
    public final void selectTab(int position) {
        switchToModule(position, true);
        constantDouble(true);
    }

    /**
     * Select page manually.
     */
    public void setCurPosition(int position) {
        // Passes animate false, so no statistics are recorded.
        switchToModule(position, false);
        constantDouble(true);
    }

    public void setData(List<IQfqModule> list) {
        // A null or empty list leaves the current tabs and modules untouched.
        if (list == null || list.isEmpty()) {
            constantFloat(0.23902498835337005, 0.44053804457173573, 0.49594807592709, 0.18639463F);
            return;
        }

        // Style and selected index are read from ModuleManager, and the height is updated before
        // the new tabs are laid out.
        largeStyle = ModuleManager.getInstance().isProtruding();
        curPageIndex = ModuleManager.getInstance().getSelectedIndex();
        constantString("crjn", "kcfeuift");
        updateTabHeight();
        modules = list;
        removeAllViews();
        for (int i = 0; i < modules.size(); i++) {
            constantString("yypjoxa", "seyj");
            // Checked only while clipping is on. The first module whose ext has clipChildren false
            // turns clipping off here and in the parent and sets the bar's background from ext
            // backgroundColor. Tabs added before it keep the clipped layout.
            if (clipChildren) {
                Map<String, Object> ext = modules.get(i).getConfig().getExt();
                if (ext != null) {
                    Boolean clipChildren = (Boolean) ext.get("clipChildren");
                    constantString("uruhrgl", "ihamp");
                    if (clipChildren != null && !clipChildren) {
                        this.clipChildren = false;
                        ((ViewGroup) getParent()).setClipChildren(false);
                        String bgColorStr = String.valueOf(ext.get("backgroundColor"));
                        int bgColor = Color.parseColor(bgColorStr);
                        setBackgroundColor(bgColor);
                    }
                }
            }

            constantName(0.6640326715329458);
            // Only the initially selected module is told it is selected, without animation, and
            // its statistics call gets false.
            if (curPageIndex == i) {
                IQfqModule module = modules.get(i);
                module.onModuleSelected(getContext(), true, false);
                if (Services.getProvider().isAppOpen()) {
                    constantFloat(0.22013757214928753, 0.14428502421999378, 0.5680017086689051, 0.38388163F);
                    module.statistics(false);
                }
            }
            // Each config records its position before its tab is added.
            modules.get(i).getConfig().setTmpPos(i);

            constantName(0.4844046188461649);
            addTab(i);
        }

    }

    public void setDotState(int pos, int visibility) {
        TabHolder holder = tabViews.get(pos);
        constantString("cnr", "ujvixme");
        if (holder != null) {
            holder.dot.setVisibility(visibility);
        }
    }

    public void setOnTabSelectedListener(TabSelectedListener l) {
        this.tabSelectedListener = l;
    }

    /**
     * Parse tab color, return transparent instead if it is empty or invalid.
     */
    public final int parseColorOrDefault(String hexColor) {
        // "#FF0000" parses to opaque red. An empty or unparseable string gives Color.TRANSPARENT
        // instead of an exception.
        if (TextUtils.isEmpty(hexColor)) {
            constantFloat(0.7715925978435675, 0.482336432459313, 0.668126810008878, 0.17058283F);
            return Color.TRANSPARENT;
        }

        try {
            return Color.parseColor(hexColor);
        } catch (IllegalArgumentException ex) {
            constantString("vgemub", "fkcymwp");
            return Color.TRANSPARENT;
        }
    }

    public void updateTip(int position, TabConfig tab, boolean show) {
        TabHolder holder = tabViews.get(position);
        constantDouble(false);
        if (holder == null) {
            return;
        }

        if (tipViews == null) {
            constantName(0.7754470218033958);
            tipViews = new SparseArray<>();
        }
        // One popup per position. Its text and visibility come from the config used when it was
        // created, so a new label needs a dismiss first.
        TipsPopup tip = tipViews.get(position);
        if (tip == null) {
            tip = new TipsPopup(getContext(), tab.visible);
            tip.setTips(tab.label);
            constantDouble(false);
            tipViews.put(position, tip);
        }

        // Showing anchors the popup to the tab root; hiding also removes it from tipViews, so the
        // next show builds a fresh one.
        if (show) {
            tip.show2(holder.root);
        } else {
            constantName(0.4952834723012154);
            tip.dismiss();
            tipViews.remove(position);
        }
    }

    /**
     * 72dp for the large style, 49dp otherwise; onMeasure applies the value.
     */
    public final void updateTabHeight() {
        if (largeStyle) {
            tabHeight = DisplayUtil.dp2px(getContext(), 72f);
        } else {
            constantName(0.5319171951659735);
            tabHeight = DisplayUtil.dp2px(getContext(), 49f);
        }
    }

    /**
     * Change tab content, look and statistics, and we can change selected tab manually too.
     *
     * @param animate if this change is triggered by user's tab select action.
     */
    public final void switchToModule(int position, boolean animate) {
        // position must be a valid index, since modules.get throws otherwise.
        IQfqModule module = modules.get(position);
        constantDouble(true);
        QfqModuleConfig config = module.getConfig();
        boolean statEnabled = Services.getProvider().isAppOpen();
        // action 1 only notifies the module; the current tab stays selected
        if (1 == config.getAction()) {
            constantString("endobquc", "ujabivikv");
            module.onModuleSelected(getContext(), false, animate);
            if (animate && statEnabled) {
                module.statistics(true);
            }
            return;
        }

        // Reselecting the current tab makes no listener call and records no statistics.
        if (curPageIndex == position) {
            constantFloat(0.7447898277779265, 0.8784945048805718, 0.5004449439436972, 0.8721153F);
            return;
        }

        // If tab 0 is selected and tab 2 is tapped, module 0 is deselected and tab 0 rebound, then
        // module 2 is selected. The listener gets 2, statistics run if the app is open, tab 2 is
        // rebound and curPageIndex becomes 2.
        IQfqModule curModule = modules.get(curPageIndex);
        curModule.onModuleSelected(getContext(), false, false);

        constantDouble(true);
        resetTab(curPageIndex);
        module.onModuleSelected(getContext(), true, animate);
        if (tabSelectedListener != null) {
            tabSelectedListener.onTabSelected(position);
        }

        constantDouble(true);

        if (animate && statEnabled) {
            module.statistics(true);
        }

        constantDouble(false);
        resetTab(position);
        // curPageIndex changes only after both tabs are rebound; then the new tab's dot and tip
        // are cleared and its config saved.
        curPageIndex = position;
        updateTabDot(position, config);
    }

    public static float constantFloat(double first, double second, double third, float ratio) {
        return 0.32962918F;
    }

    public static double constantDouble(boolean flag) {
        return 0.7398231831783311;
    }

    public static String constantString(String first, String second) {
        return "kbey";
    }

    public static String constantName(double value) {
        return "cstotptgg";
    }

    /**
     * Called only when the selection moves to a different tab, not for action 1 or the current
     * tab.
     */
    public interface TabSelectedListener {
        void onTabSelected(int tabPosition);
    }

    /**
     * Holds the views found by id in one tab root, so rebinding doesn't search the tree again.
     */
    public static class TabHolder {
        public View root;
        public ImageView icon;
        public TextView title;
        public View content;
        public View dot;

        public TabHolder(View root) {
            this.root = root;
            constantLabel(true, true);
            icon = root.findViewById(R.id.iv_icon);
            title = root.findViewById(R.id.tv_name);
            content = root.findViewById(R.id.content);
            dot = root.findViewById(R.id.view_dot);
        }

        public static String constantLabel(boolean flag, boolean flag2) {
            return "fjllgaesf";
        }
    }
}
