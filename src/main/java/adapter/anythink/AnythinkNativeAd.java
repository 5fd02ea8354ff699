/*
 * Wraps a loaded Anythink native ad as a mediation custom native ad that is shown as an express
 * view. The constructor creates the ATNativeAdView container. It also forwards Anythink
 * impression, click, video start and video end events to the matching mediation callbacks.
 * render() fills that container, sizes it and reports success or failure, and onDestroy() destroys
 * it and clears the field that render() depends on.
 */
package adapter.anythink;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;
import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd;

import ad.dispatch.DisplayUtil;

public class AnythinkNativeAd extends GMCustomNativeAd {

    public NativeAd nativeAd;
    /**
     * Fixed at construction; isReadyStatus reports it, and nothing in this class changes it
     * afterwards.
     */
    public boolean adReady;
    public ATNativeAdView adView;

    public AnythinkNativeAd(NativeAd nativeAd, Context context, boolean adReady) {
        super();
        this.nativeAd = nativeAd;
        this.adReady = adReady;
        adView = new ATNativeAdView(context);
        nativeAd.setNativeEventListener(new ATNativeEventExListener() {
            @Override
            public void onDeeplinkCallback(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo, boolean b) {

            }

            @Override
            public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                callNativeAdShow();
            }

            @Override
            public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                callNativeAdClick();
            }

            @Override
            public void onAdVideoStart(ATNativeAdView atNativeAdView) {
                callNativeVideoStart();
            }

            @Override
            public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {

            }

            @Override
            public void onAdVideoEnd(ATNativeAdView atNativeAdView) {
                callNativeVideoCompleted();
            }
        });
    }

    @Override
    public boolean hasDislike() {
        return true;
    }

    @Override
    public View getExpressView() {
        return adView;
    }

    @Override
    public GMAdConstant.AdIsReadyStatus isReadyStatus() {
        if (adReady) return GMAdConstant.AdIsReadyStatus.AD_IS_READY;
        return GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    @Override
    public void render() {
        int w = DisplayUtil.getScreenWidth(adView.getContext());
        // The width is the screen width less 76dp, and the height is 80% of that width; e.g. a
        // 1080px screen where 76dp converts to 228px gives 852 wide and 681 high, with 681.6
        // truncated by the int cast.
        int width = w - DisplayUtil.dpToPx(adView.getContext(), 76.0F);
        int height = (int) (width * 0.8);
        try {
            // Any exception from rendering, sizing or prepare is reported as a render failure with
            // code -1, and the success callback is skipped.
            nativeAd.renderAdContainer(adView, null);
            adView.setVisibility(View.VISIBLE);
            adView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
            ATNativePrepareInfo nativePrepareInfo = null;
            // No prepare info is supplied, so this call names no particular click or creative
            // views.
            nativeAd.prepare(adView, nativePrepareInfo);
        } catch (Exception e) {
            //渲染失败的回调
            callNativeRenderFail(null, e.getMessage(), -1);
            return;
        }
        //渲染成功的回调
        callNativeRenderSuccess(0, 0);
    }

    @Override
    public void onDestroy() {
        // The parent cleanup runs first; the view is then destroyed and nulled, so a repeated
        // onDestroy skips it.
        super.onDestroy();
        if (adView != null) {
            adView.destory();
            adView = null;
        }
    }
}
