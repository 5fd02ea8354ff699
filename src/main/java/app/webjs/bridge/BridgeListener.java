/*
 * Serves as the AuthProvider.AuthCallback that WebJsBridge passes to startAuth, and holds that
 * bridge.
 */
package app.webjs.bridge;

import app.service.AuthProvider;

public final class BridgeListener implements AuthProvider.AuthCallback {
    public final WebJsBridge bridge;

    public BridgeListener(WebJsBridge webJsBridge) {
        bridge = webJsBridge;
    }

}
