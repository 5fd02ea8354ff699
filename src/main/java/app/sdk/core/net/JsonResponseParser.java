package app.sdk.core.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the JSON body of an answer into a response object.
 */
public abstract class JsonResponseParser {
    public abstract HttpResponse parse(JSONObject json) throws JSONException;
}
