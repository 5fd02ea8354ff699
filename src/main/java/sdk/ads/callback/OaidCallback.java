package sdk.ads.callback;

public interface OaidCallback {
    void onResult(String value);
}
