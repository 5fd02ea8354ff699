// Stand-in for the GroMore mediation SDK com.bytedance.msdk: who served the shown ad; placeholder ads come from "pangle" with no price.
package com.bytedance.msdk.api;

public class GMAdEcpmInfo {
    private final String ritId, requestId;

    public GMAdEcpmInfo(String ritId, String requestId) {
        this.ritId = ritId;
        this.requestId = requestId;
    }

    public String getAdNetworkPlatformName() {
        return "pangle";
    }

    public String getCustomAdNetworkPlatformName() {
        return null;
    }

    public String getAdNetworkRitId() {
        return ritId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getPreEcpm() {
        return "0";
    }
}
