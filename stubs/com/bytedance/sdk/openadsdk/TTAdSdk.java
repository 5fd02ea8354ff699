// Stand-in for the Pangle (CSJ) ad SDK com.bytedance.sdk.openadsdk: SDK start-up, ready on the next main-loop turn.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class TTAdSdk {

    private static TTAdManager manager;

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(final Context context, final TTAdConfig config, final InitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (config == null || TextUtils.isEmpty(config.appId)) {
                if (callback != null) {
                    callback.fail(4000, "appId is empty");
                }
                return;
            }
            manager = new TTAdManager(context.getApplicationContext());
            if (callback != null) {
                callback.success();
            }
        });
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
