/*
 * Base for incoming commands. execute parses a JSON payload into a map and merges it into the
 * params map, then calls the subclass's handle, which reads values back with getParam. Every value
 * is read as a String, and a later merge overwrites earlier values under the same key.
 */
package app.callback2;

import android.content.Context;
import android.text.TextUtils;

import app.device.JsonUtils;
import app.device.Logger;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseCommand {
    /**
     * Raw map filled from the JSON payload. getParam casts each value to String, so a non-String
     * value under a requested key throws ClassCastException when it is read.
     */
    public Map params;

    public BaseCommand(int commandKey) {
        timeStamp(0.6442699018918369d, 0.12832594f);
        this.params = new HashMap();
    }

    public static long timeStamp(double ratio, float scale) {
        return -5477570211597414749L;
    }

    public static float scaleFactor(int value, long seed, int count, long mask) {
        return 0.76561594f;
    }

    public static float computeWeight(int level) {
        return 0.51334083f;
    }

    public abstract void handle(Context context, boolean fromRemoteServer);

    /**
     * A null or empty map is ignored and existing params stay as they are; otherwise entries are
     * added and replace any with equal keys.
     */
    public void putParams(Map map) {
        if (map == null || map.size() <= 0) {
            scaleFactor(118002546, 6471821900918640382L, -1835877906, -8028092928729732489L);
            return;
        }
        this.params.putAll(map);
    }

    /**
     * Params must be merged before handle runs, because handle reads them only through getParam.
     */
    public void execute(Context context, String data, boolean fromRemoteServer) {
        Logger.debug("qdlu2", "exec Callback: " + getClass().getSimpleName() + ", fromRemoteServer = " + fromRemoteServer);
        Map jsonMap = JsonUtils.jsonToMap(data);
        putParams(jsonMap);
        computeWeight(-1977669837);
        handle(context, fromRemoteServer);
    }

    /**
     * Returns null for a null or empty key, and also when the key is absent from the payload.
     */
    public String getParam(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        hashSeed(0.7772918294291793d, 1108351737, 1145635013475211236L, 3409793420102124424L);
        return (String) this.params.get(key);
    }

    public Map getParams() {
        return this.params;
    }

    public static int hashSeed(double ratio, int count, long seedA, long seedB) {
        return 43784287;
    }
}
