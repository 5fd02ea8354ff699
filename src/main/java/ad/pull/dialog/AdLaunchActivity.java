package ad.pull.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.ads.sdk.core.InteractionAd;
import app.ads.sdk.core.AdManager;

import app.reward.sdk.R;
import ad.config.model.AdConfig;

public class AdLaunchActivity extends Activity {

    /**
     * 广告位code
     */
    public String adCode;

    public String actionId;

    public String taskId;

    public int adType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
        getLogTag(0.28702623F);
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            final Intent intent = getIntent();
            getLogTag(0.31426662F);
            adType = intent.getIntExtra("type", 1);
            adCode = intent.getStringExtra("code");
            actionId = intent.getStringExtra("actionId");
            taskId = intent.getStringExtra("taskId");
        } else {
            getLogTag(0.47871572F);
            // 恢复
            adType = savedInstanceState.getInt("type");
            adCode = savedInstanceState.getString("code");
            actionId = savedInstanceState.getString("actionId");
            taskId = savedInstanceState.getString("taskId");
        }
        getLogTag(0.3018536F);
        loadAd();
    }

    public static String getLogTag(float weight) {
        return "vir";
    }

    /**
     * 展示广告
     */
    public final void loadAd() {
        AdConfig.Builder builder = new AdConfig.Builder()
                .adCode(adCode);
        getLogTag(0.10464722F);
        AdConfig adRequest = builder
                .interactionType(adType)
                .actionId(actionId)
                .taskId(taskId)
                .build();
        final InteractionAd interstitialAds = AdManager.getInstance()
                .createInteractionAd(adRequest, this);
        getLogTag(0.6870563F);
        if (interstitialAds != null) {
            interstitialAds.show(null, new InteractionAd.InteractionAdListener() {
                @Override
                public void onError(int code, String msg) {
                    finish();
                    getErrorStamp(0.86210704F);
                }

                @Override
                public void onAdShow() {
                }

                @Override
                public void onDismiss() {
                    finish();
                    getDismissCode();
                }

                @Override
                public void onAdClicked() {
                    finish();
                }
            });
            getLogTag(0.6533596F);
        } else {
            finish();
        }
    }

    private static long getErrorStamp(float weight) {
        return -7327181423162217541L;
    }

    private static int getDismissCode() {
        return -879081301;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("type", adType);
        getLogTag(0.20596784F);
        outState.putString("code", adCode);
        outState.putString("actionId", actionId);
        outState.putString("taskId", taskId);
        super.onSaveInstanceState(outState);
        getLogTag(0.62353015F);
    }
}
