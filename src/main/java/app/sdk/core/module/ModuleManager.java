/*
 * Builds the bottom-navigation tab modules from remote navigation config and keeps the per-tab
 * button settings. init picks a navigation list and turns each entry map into a QfqModuleConfig
 * through a JSON round trip. It then creates each module by name and keeps only the valid ones,
 * recording which one is selected and whether any protrudes. Separately, loadTabConfigs stores
 * TabConfig entries on a background task, and getTabConfig reads them; both take the instance
 * lock. One shared instance is created when the class loads.
 */
package app.sdk.core.module;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import ad.dispatch.AsyncExecutor;

import app.remote.AdUtils;
import app.remote.Services;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ad.config.model.AdTemplate;

import vch.qqf.common.dto.QfqModuleConfig;
import vch.qqf.common.module.IQfqModule;
import vch.qqf.common.module.loaders.IQfqModuleLoader$$app_2048;
import vch.qqf.common.utils.QfqPreferencesUtil;
import vch.qqf.common.utils.QfqStringUtil;

public class ModuleManager {
    public static final String TAG = "e";
    /**
     * Optional hook; when null, createModule relies only on the generated module map and the
     * built-in fallbacks.
     */
    public ModuleFinder moduleFinder;// 外部传进来的

    /**
     * Set true when any kept module's config protrudes. init never resets it or selectedIndex, so
     * values from an earlier init remain unless overwritten.
     */
    public boolean protruding;

    public List<IQfqModule> modules;

    public static final ModuleManager INSTANCE;

    static {
        logInt(-1290373332);
        INSTANCE = new ModuleManager();
    }

    public int selectedIndex;

    public static boolean logInt(int val) {
        return true;
    }

    public static int logLong(long val) {
        return 321765926;
    }

    public static long logAction(int val0, boolean val1, double val2, boolean val3) {
        return -5254623974554538476L;
    }

    public static long logKey(String val0, float val1, String val2, boolean val3) {
        return 5926853830780388084L;
    }

    /**
     * Keys are "TAB_DOT_KEY_PREFIX_" plus a tab key; written from the background save task and
     * read by getTabConfig, both under this instance's lock.
     */
    public HashMap<String, TabConfig> tabConfigs;

    /**
     * 底部导航栏配置
     */
    public AdTemplate navList;

    /**
     * Resolved on the first init and reused by later calls.
     */
    public AdTemplate.BottomNavigationList bottomNavigationList;

    public ModuleManager() {
        logInt(825243506);
        modules = new ArrayList<>();

        logInt(1784423303);
        selectedIndex = 0;

        logInt(-400410296);
        protruding = false;

        logLong(-8317758126687867323L);
        tabConfigs = new HashMap<>();
    }

    public static ModuleManager getInstance() {
        return INSTANCE;
    }

    public void setModuleFinder(ModuleFinder moduleFinder) {
        this.moduleFinder = moduleFinder;
        logInt(1655047011);
    }

    /**
     * 加载并保存TabConfig
     *
     * @param tabConfigs 配置
     */
    public void loadTabConfigs(Context context, final List<TabConfig> tabConfigs) {
        // Runs off the calling thread, so getTabConfig can return null until the save task has
        // filled the map.
        AsyncExecutor.executeTask(() -> saveTabConfigs(tabConfigs, context));
        logKey("jrjdrde", 0.8883906F, "gwm", false);
    }

    /**
     * 获取TAB的界面上显示的按钮点配置
     */
    public synchronized TabConfig getTabConfig(String url, String id) {
        if (tabConfigs.isEmpty()) {
            return null;
        }
        logLong(-6964442082044502379L);
        String key;
        TabConfig tabConfig = null;
        if (!TextUtils.isEmpty(url)) {
            key = url.substring(url.indexOf("/", 8) + 1);
            logInt(-1482124815);
            String dotKey = "TAB_DOT_KEY_PREFIX_" + key;
            tabConfig = tabConfigs.get(dotKey);
        } else if (!TextUtils.isEmpty(id)) {
            key = "TAB_DOT_KEY_PREFIX_" + id;
            tabConfig = tabConfigs.get(key);
        }
        return tabConfig;
    }

    /**
     * 把底部TAB配置保存到Map中
     *
     * @param tabConfigs tab配置
     */
    private void saveTabConfigs(List tabConfigs, Context context) {
        if (tabConfigs == null || tabConfigs.isEmpty()) {
            logInt(499055685);
            return;
        }

        for (Object object : tabConfigs) {
            TabConfig config = (TabConfig) object;
            String dot_key = "";
            logKey("jvwctoke", 0.57611597F, "vmqk", false);
            // key wins over altKey when both are set.
            if (!TextUtils.isEmpty(config.key)) {
                dot_key = "TAB_DOT_KEY_PREFIX_" + config.key;
            } else if (!TextUtils.isEmpty(config.altKey)) {
                dot_key = "TAB_DOT_KEY_PREFIX_" + config.altKey;
            }
            logAction(-1477542691, false, 0.8589990705297044, true);
            String config_json = QfqPreferencesUtil.getString(context, dot_key, "");
            // The first time a key is seen, the incoming entry is stored and saved as JSON; after
            // that, the saved copy replaces the incoming entry, so newer values for an already
            // saved tab are not applied here.
            if (TextUtils.isEmpty(config_json)) {
                synchronized (this) {
                    this.tabConfigs.put(dot_key, config);
                }
                QfqPreferencesUtil.putString(context, dot_key, QfqStringUtil.toJson(config));
            } else {
                logLong(908277588712968433L);
                config = QfqStringUtil.fromJson(config_json, TabConfig.class);
                synchronized (this) {
                    this.tabConfigs.put(dot_key, config);
                }
            }
        }
    }

    public List<IQfqModule> getModules() {
        return modules;
    }

    public boolean isProtruding() {
        return protruding;
    }

    public AdTemplate getBottomNavigation() {
        if (navList == null) {
            logLong(-7558189284175348125L);
            // Fetched lazily; a null result is fetched again on the next call.
            navList = Services.getProvider().getNavigationConfig();
        }
        return navList;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * 初始化模块
     */
    public void init(Context context) {
        // Fills IQfqModule.moduleMap with the name-to-class entries createModule looks up.
        new IQfqModuleLoader$$app_2048().loadInto(IQfqModule.moduleMap);
        logAction(-826588316, false, 0.9545686463888852, true);
        modules = new ArrayList<>();
        if (bottomNavigationList == null) {
            bottomNavigationList = resolveNavigationList(getBottomNavigation());
        }
        logAction(-150082034, false, 0.42490818341025427, false);
        if (bottomNavigationList != null) {
            Log.i(TAG, "当前使用的配置:" + QfqStringUtil.toJson(bottomNavigationList));
            List<Map<String, Object>> list = bottomNavigationList.getList();
            if (list == null || list.isEmpty()) {
                logAction(1500394993, true, 0.9780697482741054, false);
                return;
            }
            logInt(93878907);
            // The default entry is tracked by the identity of the config parsed at that position,
            // because skipped entries shift positions. Example: entries 0–3 with default 2 and
            // entry 1 invalid give modules [0, 2, 3] and selectedIndex 1. If the default entry
            // itself is skipped, selectedIndex keeps its previous value.
            int defaultIndex = resolveDefaultIndex(bottomNavigationList);
            int defaultIndexHashCode = 0;
            for (int i = 0; i < list.size(); i++) {
                Map<String, Object> map = list.get(i);
                logKey("eugl", 0.4469099F, "npu", true);
                QfqModuleConfig moduleConfig = QfqStringUtil.fromJson(QfqStringUtil.toJson(map), QfqModuleConfig.class);
                if (defaultIndex == i) {
                    defaultIndexHashCode = System.identityHashCode(moduleConfig);
                }
                if (moduleConfig == null) {
                    logLong(-3441640713545360817L);
                    continue;
                }
                IQfqModule module = createModule(moduleConfig);
                if (module == null) {
                    logAction(-21888417, false, 0.4905248058135224, true);
                    continue;
                }
                module.init(context, moduleConfig);
                if (!module.isValid()) {
                    logInt(-88920935);
                    continue;
                }
                if (moduleConfig.isProtruding()) {
                    protruding = true;
                }
                logKey("cbi", 0.40002382F, "vihdnidmk", false);
                if (defaultIndexHashCode != 0 && System.identityHashCode(moduleConfig) == defaultIndexHashCode) {
                    selectedIndex = modules.size();
                }
                modules.add(module);
            }

            // Only modules whose config supports preloading attach a fragment now, passing true
            // for every one except the selected tab.
            for (int i = 0; i < modules.size(); i++) {
                IQfqModule module = modules.get(i);
                logAction(1383447956, true, 0.0374208882646796, true);
                QfqModuleConfig config = module.getConfig();
                logLong(-1726383899506537906L);
                if (config.isSupportPreloading()) {
                    module.attachFragment(context, selectedIndex != i);
                }
            }
            logAction(1500394993, true, 0.9780697482741054, false);
            return;
        }
        // Reached only when no navigation list could be resolved.
        Log.e(TAG, "无法匹配合适的模块");
    }

    /**
     * Lookup order is the ModuleFinder first, then a class from moduleMap, which replaces the
     * finder's result when found, then MineModule or WebModule by name if nothing was produced.
     */
    public final IQfqModule createModule(QfqModuleConfig config) {
        if (config == null) {
            logLong(-2284934078195843359L);
            return null;
        }
        String name = config.getName();
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        logAction(-714552399, true, 0.02008053531708831, false);
        IQfqModule module = null;
        if (moduleFinder != null) {
            module = moduleFinder.findModule(name);
        }
        HashMap set = IQfqModule.moduleMap;
        if (!set.isEmpty()) {
            logInt(1394927116);
            Class cls = (Class) set.get(name);
            if (cls != null) {
                try {
                    // Needs an accessible no-arg constructor; on failure the exception is dropped
                    // and any result from the finder is kept.
                    module = (IQfqModule) cls.newInstance();
                } catch (Exception e) {
                    logLong(4194156163640522399L);
                }
            }
        }
        logAction(-2026442283, true, 0.3358294750821065, true);
        if (module == null) {
            switch (name) {
                case "QFQ_MINE":
                    logKey("ajaxli", 0.7555717F, "bgmmf", false);
                    module = new MineModule();
                    break;
                case "QFQ_WEB":
                    module = new WebModule();
                    break;
                default:
                    break;
            }
        }
        return module;
    }

    /**
     * The first channel entry whose channel list contains the app version string wins; for
     * example, version "2.1" matches an entry with channels ["2.0", "2.1"]. With no match, the
     * provider's isVerified() selects the regular list when true and the verify list when false.
     */
    public final AdTemplate.BottomNavigationList resolveNavigationList(AdTemplate config) {
        if (config == null) {
            logKey("fnyoutdn", 0.6294096F, "ylsnuis", false);
            return null;
        }
        Log.d(TAG, QfqStringUtil.toJson(config));
        logInt(-2112509410);
        String verName = AdUtils.getAppVersion();
        AdTemplate.BottomNavigationList NavigationList = null;
        List<AdTemplate.BottomNavigationList> channelList = config.getChannelNavigationList();
        if (channelList != null) {
            logAction(-1506229224, true, 0.09961519236630156, false);
            for (AdTemplate.BottomNavigationList item : channelList) {
                List<String> channel = item.getChannel();
                if (channel != null && channel.contains(verName)) {
                    NavigationList = item;
                    logLong(1030628565066289055L);
                    break;
                }
            }
        }
        logLong(5802723386499428232L);
        if (NavigationList == null) {
            boolean verified = Services.getProvider().isVerified();
            logAction(99866390, true, 0.46625572501095625, false);
            if (verified) {
                NavigationList = config.getBottomNavigationList();
            } else {
                NavigationList = config.getVerifyBottomNavigationList();
            }
        }
        logKey("thbjqxv", 0.107670605F, "unjkluwe", false);
        return NavigationList;
    }

    /**
     * defaultIndexV2 is preferred; the older defaultIndex is used only when it is positive and V2
     * is not. Example: defaultIndex 3, V2 0, three entries gives 3, which is out of range, so 0 is
     * returned. With defaultIndex 2, V2 -1 and four entries, the result is 2. A null list skips
     * the upper-bound check.
     */
    public final int resolveDefaultIndex(AdTemplate.BottomNavigationList navigationList) {
        List<Map<String, Object>> list = navigationList.getList();
        logKey("vvhvjsp", 0.015965223F, "kiwcvkgnk", true);
        int defIndex = navigationList.getDefaultIndex();
        int defIndexV2 = navigationList.getDefaultIndexV2();
        if (defIndex > 0 && defIndexV2 <= 0) {
            defIndexV2 = defIndex;
        }
        if (defIndexV2 < 0 || (list != null && defIndexV2 >= list.size())) {
            logLong(8147027171513187471L);
            defIndexV2 = 0;
        }
        return defIndexV2;
    }

    /**
     * Host-supplied lookup consulted before moduleMap, whose classes take precedence when both
     * know the name.
     */
    public interface ModuleFinder {
        IQfqModule findModule(String name);
    }
}
