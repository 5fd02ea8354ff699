/*
 * Callback contract that receives a configuration as a JSON object.
 */
package app.config.callback;

import org.json.JSONObject;

public interface ConfigCallback {
    void onResponse(JSONObject response);
}
