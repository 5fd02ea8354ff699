/*
 * Turns the server reply into a flat string map. The config arrives as JSON text inside
 * data.value, which is parsed a second time, and each of its keys is copied with its string value
 * into the HttpResponse data.
 */
package union.config;

import android.content.Context;

import app.sdk.core.net.HttpResponse;
import app.sdk.core.net.JsonResponseParser;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigRequestParser extends JsonResponseParser {

    public ConfigRequestParser(Context context) {
    }

    @Override
    public HttpResponse parse(JSONObject jsonObject) throws JSONException {
        // Example: {"data":{"value":"{\"interval\":\"30\"}"}} yields a map holding interval ->
        // "30". A missing data or value field throws JSONException.
        String value = jsonObject.getJSONObject("data").getString("value");
        JSONObject config = new JSONObject(value);
        Map<String, String> map = new HashMap<>();
        for (Iterator it = config.keys(); it.hasNext(); ) {
            String key = (String) it.next();
            map.put(key, config.getString(key));
        }
        HttpResponse response = new HttpResponse();
        response.setData(map);
        return response;
    }
}
