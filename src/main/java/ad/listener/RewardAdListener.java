/*
 * Extends BaseAdListener with a single onRewardGranted callback for ads that grant a reward.
 */
package ad.listener;

public interface RewardAdListener extends BaseAdListener {
    void onRewardGranted();
}
