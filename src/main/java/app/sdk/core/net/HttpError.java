package app.sdk.core.net;

/**
 * A failed request: the HTTP status (0 when no answer came) and what went wrong.
 */
public class HttpError extends Exception {
    public final int code;

    public HttpError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "HttpError{code=" + code + ", message=" + getMessage() + "}";
    }
}
