/*
 * Presents an already built Pdd template feed view as a mediation express ad. getExpressView
 * returns that view. render() sizes it to the screen width minus 76dp with a height of 80% of that
 * width, calls its b() and reports success or failure. onDestroy() calls a() on the view and drops
 * the reference, and isReadyStatus always reports ready.
 */
package adapter.pdd;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd;
import com.xunmeng.amiibo.feedsAD.template.view.FeedsBaseADView;

import ad.dispatch.DisplayUtil;
import ad.dispatch.LogUtil;

public class PddExpressFeedAd extends GMCustomNativeAd {
    public static final String TAG = "TMediationSDK_Acme_" + PddExpressFeedAd.class.getSimpleName();
    public FeedsBaseADView feedView;

    public PddExpressFeedAd(FeedsBaseADView feedView, Context context) {
        super();
        this.feedView = feedView;
    }

    @Override
    public boolean hasDislike() {
        return true;
    }

    @Override
    public View getExpressView() {
        return feedView;
    }

    @Override
    public void render() {
        LogUtil.logInfo(TAG, "render: AcmePddCustomerExpressFeed");
        int width = DisplayUtil.getScreenWidth(feedView.getContext()) - DisplayUtil.dpToPx(feedView.getContext(), 76.0F);
        int height = (int) (width * 0.8);
        // Exceptions while sizing the view or inside b() become a render failure with code -1 and
        // skip the success callback.
        try {
            feedView.setVisibility(View.VISIBLE);
            feedView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
            feedView.b();
        } catch (Exception e) {
            // 渲染异常时回调渲染失败
            callNativeRenderFail(null, e.getMessage(), -1);
            return;
        }
        //渲染成功的回调
        callNativeRenderSuccess(0, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (feedView != null) {
            feedView.a();
            // Nulling the field makes a repeated onDestroy skip the cleanup.
            feedView = null;
        }
    }

    @Override
    public GMAdConstant.AdIsReadyStatus isReadyStatus() {
        return GMAdConstant.AdIsReadyStatus.AD_IS_READY;
    }
}
