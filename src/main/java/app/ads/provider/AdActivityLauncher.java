package app.ads.provider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import ad.rewardvideo.PopAdActivity;

import app.ads.sdk.core.AdLauncher;

/**
 * 负责启动包含广告的Activity
 */
public class AdActivityLauncher implements AdLauncher {
    @Override
    public void launch(Activity activity, String code, boolean isTransparent) {
        // Starts PopAdActivity from the given activity, passing the ad code as "ad_code" and
        // is_transparent set to the given flag.
        Intent intent = new Intent();
        Bundle extras = new Bundle();
        extras.putString("ad_code", code);
        extras.putBoolean("is_transparent", isTransparent);
        intent.putExtras(extras);
        intent.setClass(activity, PopAdActivity.class);
        activity.startActivity(intent);
    }
}
