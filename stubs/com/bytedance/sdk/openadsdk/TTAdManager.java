// Stand-in for the Pangle (CSJ) ad SDK com.bytedance.sdk.openadsdk: the started SDK.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    private final Context context;

    TTAdManager(Context context) {
        this.context = context;
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context != null ? context : this.context);
    }
}
