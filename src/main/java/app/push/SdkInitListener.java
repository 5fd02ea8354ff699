package app.push;

public interface SdkInitListener {
    void onFailure();
}
