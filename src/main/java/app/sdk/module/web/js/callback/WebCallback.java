package app.sdk.module.web.js.callback;

import video.ads.model.AdPlacement;

public interface WebCallback {
    void finish();

    void onBackPressedRegistered();

    void handleAdvert(AdPlacement placement);

    void setBindResultFunction(String function);

    void runJavascript(String script);
}
