// Stand-in for the GroMore mediation SDK com.bytedance.msdk: the fallback Pangle splash slot (app id, code id).
package com.bytedance.msdk.adapter.pangle;

public class PangleNetworkRequestInfo {
    public final String appId, codeId;

    public PangleNetworkRequestInfo(String appId, String codeId) {
        this.appId = appId;
        this.codeId = codeId;
    }
}
