/*
 * Decodes the attribution server's JSON reply into a ChannelResponse carrying code, msg and data.
 * A response object is always returned. A null JSON gives one with no fields set, and a parse
 * exception keeps whatever fields were set before it was thrown.
 */
package app.channel;

import org.json.JSONObject;

import app.device.JsonUtils;
import app.device.Logger;
import app.sdk.core.net.HttpResponse;
import app.sdk.core.net.JsonResponseParser;
import app.playtime.ChannelResponse;

public final class ChannelInfoParser extends JsonResponseParser {
    @Override
    public HttpResponse parse(JSONObject json) {
        ChannelResponse response = new ChannelResponse();
        try {
            if (json != null) {
                response.setCode(JsonUtils.jsonInt(json, "code"));
                response.setMsg(JsonUtils.jsonString(json, "msg"));
                response.setData(JsonUtils.jsonString(json, "data"));
            }
        } catch (Exception e) {
            Logger.logException("NetChannelReader", "parseData, data parse error!", e);
        }
        return response;
    }
}
