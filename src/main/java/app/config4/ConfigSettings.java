package app.config4;

import org.json.JSONObject;

/**
 * Settings read from the pull-up config.
 */
public class ConfigSettings {
    public final JSONObject json;

    public ConfigSettings(JSONObject json) {
        this.json = json;
    }

    public int getTabClickInterval() {
        return json.optInt("tabClickInterval");
    }
}
