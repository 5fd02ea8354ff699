package vch.qqf.common;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One analytics event: create, add params, send through the loader given to init.
 */
public class QfqStatistics {
    public static Loader loader;

    public final String event;
    public final JSONObject params = new JSONObject();

    public QfqStatistics(String event) {
        this.event = event;
    }

    public static void init(Loader statisticsLoader) {
        loader = statisticsLoader;
    }

    public static QfqStatistics create(String event) {
        return new QfqStatistics(event);
    }

    public QfqStatistics params(String key, Object value) {
        try {
            params.put(key, value);
        } catch (JSONException e) {
        }
        return this;
    }

    public void send() {
        if (loader != null) {
            loader.track(event, params);
        }
    }

    public interface Loader {
        void track(String event, JSONObject params);
    }
}
