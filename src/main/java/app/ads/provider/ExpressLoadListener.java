/*
 * Receives the result of an express ad request and prepares the first returned ad. It stores the
 * ad on the loader and attaches dislike and interaction listeners, plus a download listener for
 * download ads; all of them share this object's loader, callback and container. It then starts
 * rendering, and the outcome arrives in ExpressInteractionListener. An error or an empty result is
 * reported and sent to the callback as error 2000.
 */
package app.ads.provider;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import app.ads.sdk.core.FeedAdApi;

public class ExpressLoadListener implements TTAdNative.NativeExpressAdListener {

    public final FeedAdLoader loader;
    public final FeedAdApi.FeedAdCallback callback;
    public final ViewGroup group;

    public ExpressLoadListener(FeedAdLoader feedAdLoader, FeedAdApi.FeedAdCallback feedAdCallback, ViewGroup viewGroup) {
        loader = feedAdLoader;
        callback = feedAdCallback;
        group = viewGroup;
    }

    @Override
    public void onError(int code, String message) {
        loader.reportEvent("QFQFeedAd", "onError", message);
        callback.onError(2000, "信息流异常");
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads != null && ads.size() > 0) {
            // Only the first ad is used, matching the single-ad request from buildAdSlot. It
            // replaces any earlier expressAd, and that field is what destroy later releases.
            loader.expressAd = ads.get(0);

            // 设置不喜欢回调
            Context context = group.getContext();
            if (context instanceof Activity) {
                loader.expressAd.setDislikeCallback((Activity) context, new DislikeCallback(this));
            }

            loader.expressAd.setExpressInteractionListener(new ExpressInteractionListener(this));

            // 如果是需要下载的广告(交互类型4) 则进行回调
            if (loader.expressAd.getInteractionType() == 4) {
                loader.expressAd.setDownloadListener(new DownloadListener2(this));
            }

            // 开始渲染广告
            loader.expressAd.render();
        } else {
            loader.reportEvent("QFQFeedAd", "onError", "信息流异常");
            callback.onError(2000, "信息流异常");
        }
    }
}
