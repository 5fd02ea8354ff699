// Stand-in for the vivo ad SDK (renamed lib.partner.ads): a splash failure.
package lib.partner.ads.unified.config;

public class SplashError {
    private final int code;
    private final String message;

    public SplashError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
