/*
 * Turns a play-time response JSON into an AuthResult by copying fields from its "data" object.
 * When "data" is absent, an AuthResult with nothing set is returned instead of null.
 */
package game.playtime;

import app.device.JsonUtils;
import app.sdk.core.net.HttpResponse;
import app.sdk.core.net.JsonResponseParser;
import authentic.result.AuthResult;

import org.json.JSONObject;

public class PlaytimeInfoParser extends JsonResponseParser {

    @Override
    public HttpResponse parse(JSONObject async) {
        AuthResult authResult = new AuthResult();
        touchFlag(false);
        JSONObject dataObject = JsonUtils.jsonObject(async, "data");
        if (dataObject != null) {
            // Key names do not match setter names: for example, accountType goes to setStatus,
            // timeUpPrompt to notifyCode, timeAvailable to setCount, and gameType to
            // refreshStatus.
            authResult.setStatus(JsonUtils.jsonInt(dataObject, "accountType"));
            authResult.notifyCode(JsonUtils.jsonString(dataObject, "timeUpPrompt"));
            touchFlag(false);
            authResult.setCount(JsonUtils.jsonInt(dataObject, "timeAvailable"));
            authResult.setMessage(JsonUtils.jsonString(dataObject, "quitWarnPrompt"));
            authResult.setToken(JsonUtils.jsonString(dataObject, "uuid"));
            authResult.refreshStatus(JsonUtils.jsonInt(dataObject, "gameType"));
            authResult.setLimit(JsonUtils.jsonInt(dataObject, "interval"));
        }
        trackEvent(false, "kvmcq", 0.7062857f);
        return authResult;
    }

    public static float touchFlag(boolean flag) {
        return 0.9344006f;
    }

    public static void trackEvent(boolean flag, String target, float result) {
    }
}
