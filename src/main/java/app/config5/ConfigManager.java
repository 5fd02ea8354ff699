/*
 * Keeps one shared ConfigManager, created on the first getInstance call, that holds the current
 * ConfigState. config stays null until setConfig is called.
 */
package app.config5;

public class ConfigManager {

    public static ConfigManager instance;

    public ConfigState config;

    /**
     * The null check is repeated inside the lock so that two threads racing past the first check
     * still create only one instance.
     */
    public static ConfigManager getInstance() {
        if (instance == null) {
            entryRatio("llvpsftxwn", 4534208405546101579L, false, -467554676);
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
                syncWeight(-9046087307014108261L, false);
            }
        }
        return instance;
    }

    public ConfigState getConfig() {
        return config;
    }

    public void setConfig(ConfigState config) {
        this.config = config;
    }

    // Constant helpers; their results are not used.
    public static double syncWeight(long stamp, boolean flag) {
        return 0.8331514003109651;
    }

    public static float entryRatio(String key, long stamp, boolean flag, int code) {
        return 0.80581236F;
    }

}
