package ad.callback;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * A loaded Pangle reward video.
 */
public interface RewardAdCallback extends AdLoadCallback {
    void onRewardVideoAdLoad(TTRewardVideoAd ad);
}
