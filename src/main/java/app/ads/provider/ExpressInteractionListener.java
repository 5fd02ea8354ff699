/*
 * Handles the click, render-failure and render-success events of a loaded express ad. A click or a
 * render failure is reported and passed to the caller's callback. A successful render puts the
 * rendered view into the container. This happens at once, or after the delay in a DelayConfig tag
 * on the container, by way of RenderRunnable and ShowRunnable.
 */
package app.ads.provider;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.config3.DelayConfig;

public class ExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {

    public final ExpressLoadListener loadListener;

    public ExpressInteractionListener(ExpressLoadListener expressLoadListener) {
        loadListener = expressLoadListener;
    }

    @Override
    public void onAdClicked(View view, int type) {
        loadListener.loader.reportEvent("QFQFeedAd", "onAdClicked", "");
        loadListener.callback.onAdClicked();
    }

    @Override
    public void onAdShow(View view, int type) {
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        loadListener.loader.reportEvent("QFQFeedAd", "onRenderFail", "填充成功，展示失败");
        loadListener.callback.onError(2000, "信息流异常");
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // 容器带有延迟配置时 延迟展示
        DelayConfig delayConfig = (DelayConfig) loadListener.group.getTag();
        // The delay is multiplied by 1000, so a delay of 3 becomes 3000 in the postDelayed call.
        // The delayed path ends in ShowRunnable, which repeats the steps of the else branch.
        if (delayConfig != null) {
            loadListener.loader.handler.postDelayed(new RenderRunnable(this, view), delayConfig.delay * 1000);
        } else {
            loadListener.group.removeAllViews();
            loadListener.group.addView(view);
            loadListener.loader.reportEvent("QFQFeedAd", "onAdShow", "");
            loadListener.callback.onAdShow();
            loadListener.loader.sendDelayed(loadListener.loader.getAdConfig().getChannel(), 0);
        }
    }
}
