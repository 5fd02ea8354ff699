package app.playtime;

import app.sdk.core.net.HttpResponse;

/**
 * Attribution answer: code, msg and the channel string in data.
 */
public class ChannelResponse extends HttpResponse {
    public int code;
    public String msg;
    public String data;

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getChannel() {
        return data;
    }
}
