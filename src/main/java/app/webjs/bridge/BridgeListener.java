package app.webjs.bridge;

import app.sdk.common.service.AuthService;

public final class BridgeListener implements AuthService.Listener {
    public final WebJsBridge bridge;

    public BridgeListener(WebJsBridge webJsBridge) {
        bridge = webJsBridge;
    }

}
