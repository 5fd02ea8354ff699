package ad.callback;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * A loaded Pangle full-screen video.
 */
public interface FullScreenAdCallback extends AdLoadCallback {
    void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
}
