/*
 * Clears the express ad's container when the user picks a dislike reason, which removes the ad;
 * show and cancel events of the dislike dialog do nothing.
 */
package app.ads.provider;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public class DislikeCallback implements TTAdDislike.DislikeInteractionCallback {

    public final ExpressLoadListener loadListener;

    public DislikeCallback(ExpressLoadListener expressLoadListener) {
        loadListener = expressLoadListener;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        loadListener.group.removeAllViews();
    }

    @Override
    public void onCancel() {
    }
}
