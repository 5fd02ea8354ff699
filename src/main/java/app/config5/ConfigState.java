/*
 * Two public flags with defaults of debug off and active on. There are no setters, so callers
 * change them by writing the fields directly.
 */
package app.config5;

public class ConfigState {
    public boolean debug = false;
    public boolean active = true;

    public ConfigState() {
        record("gqaaamcw", "fwsrera");
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isActive() {
        return active;
    }

    // No-op helper.
    public static void record(String key, String value) {
    }

}
