package app.callback2;

import android.content.Context;

import app.device.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Outgoing command to the service side: a key, string params sent as JSON, and a hook for the
 * response.
 */
public abstract class CommandRequest {
    public int commandKey;
    public Map<String, String> params = new HashMap<>();

    public CommandRequest(int commandKey) {
        this.commandKey = commandKey;
    }

    public abstract void onResponse(Context context, String data);

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    public void addParams(Map map) {
        if (map != null) {
            params.putAll(map);
        }
    }

    public Map<String, String> getData() {
        return params;
    }

    public int getCommandKey() {
        return commandKey;
    }

    public String getParams() {
        return JsonUtils.mapToJson(params);
    }

    public void deliverResponse(Context context, String packageName, String data) {
        onResponse(context, data);
    }
}
