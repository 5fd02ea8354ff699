/*
 * Adapts a Baidu express (template) ad response to the mediation custom native ad. The constructor
 * wires the response's dislike listener to the mediation dislike callbacks and its interaction
 * listener to the click, show and render-fail callbacks. getExpressView hands out the response's
 * own ad view. render() sizes that view, asks Baidu to render it and reports success unless an
 * exception is thrown.
 */
package adapter.baidu;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd;

import ad.dispatch.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class BaiduExpressAd extends GMCustomNativeAd {
    public final ExpressResponse expressResponse;
    /**
     * A selected dislike reason is reported with its position in this list, so Baidu text that is
     * not listed here gets index -1 from indexOf.
     */
    public static final List<String> DISLIKE_REASONS = new ArrayList<String>() {{
        add("不感兴趣");
        add("内容质量差");
        add("推荐重复");
        add("低俗色情");
        add("违法违规");
        add("虚假欺诈");
        add("诱导点击");
        add("疑似抄袭");
    }};

    public BaiduExpressAd(ExpressResponse expressResponse) {
        super();
        this.expressResponse = expressResponse;

        expressResponse.setAdDislikeListener(new ExpressResponse.ExpressDislikeListener() {
            @Override
            public void onDislikeWindowShow() {
                callNativeDislikeShow();
            }

            @Override
            public void onDislikeItemClick(String reason) {
                callNativeDislikeSelected(DISLIKE_REASONS.indexOf(reason), reason);
            }

            @Override
            public void onDislikeWindowClose() {
                callNativeDislikeCancel();
            }
        });

        expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {

            @Override
            public void onAdUnionClick() {
            }

            @Override
            public void onAdClick() {
                callNativeAdClick();
            }

            @Override
            public void onAdExposed() {
                // Show is reported when Baidu signals exposure, not when rendering finishes.
                callNativeAdShow();
            }

            @Override
            public void onAdRenderSuccess(View view, float width, float height) {
                // Show is signalled on exposure rather than render success.
            }

            @Override
            public void onAdRenderFail(View view, String reason, int code) {
                //渲染失败的回调
                callNativeRenderFail(view, reason, code);
            }
        });
    }

    @Override
    public boolean hasDislike() {
        return true;
    }

    @Override
    public View getExpressView() {
        if (expressResponse != null) {
            return expressResponse.getExpressAdView();
        }
        return super.getExpressView();
    }

    @Override
    public void render() {
        // Same sizing as elsewhere: screen width minus 76dp, with height at 80% of that width.
        // Success is reported as soon as expressResponse.render() returns without throwing, while
        // failures that Baidu reports through its listener arrive via onAdRenderFail.
        super.render();
        try {
            View adView = expressResponse.getExpressAdView();
            int w = DisplayUtil.getScreenWidth(adView.getContext());
            int width = w - DisplayUtil.dpToPx(adView.getContext(), 76.0F);
            int height = (int) (width * 0.8);
            adView.setVisibility(View.VISIBLE);
            adView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
            expressResponse.render();
        } catch (Exception e) {
            // 渲染异常时回调渲染失败
            callNativeRenderFail(null, e.getMessage(), -1);
            return;
        }
        //渲染成功的回调
        callNativeRenderSuccess(0, 0);
    }
}
