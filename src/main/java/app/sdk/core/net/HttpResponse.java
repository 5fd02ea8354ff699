package app.sdk.core.net;

/**
 * A parsed answer: status code and message, the raw body and whatever a parser made of it.
 */
public class HttpResponse {
    public int code;
    public String message;
    public Object body;
    public Object data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getBody() {
        return body;
    }

    public void setBody(Object body) {
        this.body = body;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
