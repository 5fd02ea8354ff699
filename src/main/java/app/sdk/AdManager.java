package app.sdk;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import ads.base.core.api.InitCallback;
import ads.base.core.api.SdkInitConfig;

/**
 * Starts the ad SDK with an app key (ads.base.core.api.AdManager does the work).
 */
public class AdManager {
    private static final AdManager instance = new AdManager();

    public static AdManager getInstance() {
        return instance;
    }

    public void init(Context context, String appKey) {
        SdkInitConfig config = new SdkInitConfig.Builder().setAppId(appKey).setPackageName(context.getPackageName()).build();
        ads.base.core.api.AdManager.init((Application) context.getApplicationContext(), config, new InitCallback() {
            @Override
            public void onSuccess() {
                Log.i("AdManager", "ad sdk ready");
            }

            @Override
            public void onFailure(String errorMsg) {
                Log.w("AdManager", "ad sdk init failed: " + errorMsg);
            }
        });
    }
}
