package app.ads.sdk.core.impl;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.List;

import ad.config.model.AdConfig;
import ad.config.model.AdRecord;
import app.ads.provider.BaseAd;
import app.ads.sdk.core.NativeFeedLoader;

/**
 * GroMore self-render native ad: loaded once the mediation config is ready, handed to the listener to bind.
 */
public class AppOpenAd extends BaseAd implements NativeFeedLoader {

    public AppOpenAd(AdConfig adSlot, AdRecord adRecord, Activity activity) {
        super(adSlot, adRecord, activity, false);
    }

    @Override
    public void runOnReady(Runnable runnable) {
        if (GMMediationAdSdk.configLoadSuccess()) {
            runnable.run();
            return;
        }
        GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
            @Override
            public void configLoad() {
                GMMediationAdSdk.unregisterConfigCallback(this);
                runnable.run();
            }
        });
    }

    @Override
    public void setListener(NativeFeedListener listener) {
        GMAdSlotNative slot = new GMAdSlotNative.Builder()
                .setImageAdSize(adSlot.getAdWidth(), adSlot.getAdHeight())
                // Self-render (2), as NativeAdBinder binds only non-express ads.
                .setAdStyleType(2)
                .setAdCount(1)
                .build();
        new GMUnifiedNativeAd(getActivity(), getAdConfig().getAdId()).loadAd(slot, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull List<GMNativeAd> ads) {
                if (ads.isEmpty()) {
                    listener.onError(11000, "no ad");
                    return;
                }
                GMNativeAd ad = ads.get(0);
                ad.setNativeAdListener(new GMNativeExpressAdListener() {
                    @Override
                    public void onAdClick() {
                        listener.onAdClicked();
                    }

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                    }

                    @Override
                    public void onRenderSuccess(float width, float height) {
                    }
                });
                listener.onAdLoaded(ad);
            }

            @Override
            public void onAdLoadedFail(@NonNull AdError adError) {
                listener.onError(adError.code, adError.message);
            }
        });
    }
}
