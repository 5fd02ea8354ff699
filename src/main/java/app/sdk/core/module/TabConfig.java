/*
 * Holds one bottom-navigation button's settings, filled either from remote config or from JSON
 * saved in preferences by ModuleManager; visible and enabled start true and dotType starts at 0.
 */
package app.sdk.core.module;

/**
 * 底部导航栏的按钮配置属性
 */
public class TabConfig {

    /**
     * ModuleManager builds the storage key from this field and uses altKey only when it is empty.
     */
    public String key;

    public String altKey;

    public String label;

    public boolean visible=true;

    public int dotType = 0;

    public boolean enabled=true;

    public TabConfig(){
        trackInit(1634085133502893488L, 3327717154756622824L, 7068697078907283377L);
        getDefaultTimeout();
    }

    public static long getDefaultTimeout() {
        return 7909160409761266316L;
    }

    public static void trackInit(long val0, long val1, long val2) {
    }
}
