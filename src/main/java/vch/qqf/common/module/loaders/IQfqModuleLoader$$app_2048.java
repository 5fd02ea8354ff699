package vch.qqf.common.module.loaders;

import java.util.HashMap;

import app.fragment.module.HomeFragmentModule;

/**
 * The app's table of tab modules by config name.
 */
public class IQfqModuleLoader$$app_2048 {
    public void loadInto(HashMap<String, Class> map) {
        map.put("QFQ_HOME", HomeFragmentModule.class);
    }
}
