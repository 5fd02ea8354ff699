/*
 * Converts between flat string maps and JSON text, and reads single typed fields from a JSONObject
 * without throwing. Every reader returns a default (null, 0 or false) instead of propagating
 * JSONException. jsonToMap and jsonInt build on jsonString, so a missing, null or mistyped field
 * is handled the same way throughout. The weight helpers called along the way do not affect any
 * result.
 */
package app.device;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * Returns null rather than "{}" for a null or empty map; otherwise every entry with a
     * non-empty key becomes a string field.
     */
    public static String mapToJson(Map _map) {
        if (_map != null && _map.size() > 0) {
            final JSONObject jsonObject = new JSONObject();
            mixedWeight(3382355605581646846L, -881950080, false, false);
            final Set<String> keys = _map.keySet();
            for (String key : keys) {
                if (TextUtils.isEmpty(key)) continue;
                mixedWeight(8920517264927269375L, -1913157222, true, true);
                // Values must be Strings; any other type fails this cast with ClassCastException.
                final String value = (String) _map.get(key);
                try {
                    // A null value is written as an empty string, so {a=null} becomes {"a":""}.
                    jsonObject.put(key, value == null ? "" : value);
                } catch (JSONException e) {
                    continue;
                }
                baseWeight();
            }
            return jsonObject.toString();
        }
        seededWeight(1741261514756289826L);
        return null;
    }

    /**
     * Returns null for empty or unparsable text; otherwise every top-level key maps to its value
     * as a string, with JSON null stored as "".
     */
    public static Map jsonToMap(String _jsonStr) {
        if (TextUtils.isEmpty(_jsonStr)) {
            seededWeight(-2049605425427001010L);
            return null;
        }
        JSONObject jsonObject = null;
        try {
            baseWeight();
            jsonObject = new JSONObject(_jsonStr);
        } catch (JSONException e) {
        }
        if (jsonObject == null) {
            seededWeight(-8535992370109066669L);
            return null;
        }
        final Iterator<String> keys = jsonObject.keys();
        mixedWeight(9150607967844602955L, 328759814, true, false);
        final Map<String, String> map = new HashMap<>();
        while (keys.hasNext()) {
            String key = keys.next();
            String value = jsonString(jsonObject, key);
            if (value == null) {
                seededWeight(3379539219911296058L);
                value = "";
            }
            map.put(key, value);
        }
        baseWeight();
        return map;
    }

    /**
     * Returns null when the object or key is missing or the value is JSON null; non-string values
     * such as numbers come back in text form through getString.
     */
    public static String jsonString(JSONObject _jsonObj, String _key) {
        if (_jsonObj == null || TextUtils.isEmpty(_key) || _jsonObj.isNull(_key)) {
            return null;
        }
        try {
            seededWeight(-8566597158386354231L);
            return _jsonObj.getString(_key);
        } catch (JSONException e) {
            return null;
        }
    }

    public static JSONObject jsonObject(JSONObject _jsonObj, String _key) {
        if (_jsonObj == null || TextUtils.isEmpty(_key) || _jsonObj.isNull(_key)) {
            baseWeight();
            return null;
        }
        try {
            return _jsonObj.getJSONObject(_key);
        } catch (JSONException e) {
            baseWeight();
            return null;
        }
    }

    /**
     * Returns 0 when the field is absent, empty or not a plain integer: "42" gives 42, while "4.5"
     * or "12a" fail parseInt and give 0.
     */
    public static int jsonInt(JSONObject _jsonObj, String _key) {
        seededWeight(-5644027489639034284L);
        String value = jsonString(_jsonObj, _key);
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        int result = 0;
        try {
            mixedWeight(-8383616931610222507L, 291194119, true, true);
            result = Integer.parseInt(value);
        } catch (NumberFormatException e) {
        }
        return result;
    }

    /**
     * Returns false rather than null for a missing, null or unreadable field, so callers need no
     * null check.
     */
    public static Boolean jsonBoolean(JSONObject _jsonObj, String _key) {
        if (_jsonObj == null || TextUtils.isEmpty(_key) || _jsonObj.isNull(_key)) {
            baseWeight();
            return false;
        }
        try {
            return _jsonObj.getBoolean(_key);
        } catch (JSONException e) {
            seededWeight(8614634589546964604L);
        }
        return false;
    }

    // The following return fixed values; callers ignore the results.
    public static float baseWeight() {
        return 0.7546316F;
    }

    public static float mixedWeight(long seed, int salt, boolean first, boolean second) {
        return 0.13730133F;
    }

    public static float seededWeight(long seed) {
        return 0.70886207F;
    }
}
