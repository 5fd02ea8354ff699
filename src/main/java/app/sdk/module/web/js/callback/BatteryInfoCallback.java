package app.sdk.module.web.js.callback;

public interface BatteryInfoCallback {
    void onBatteryCallbackRegistered(String callback);
}
