// Stand-in for the GroMore mediation SDK com.bytedance.msdk: a banner: getBannerView gives the placeholder, which reports show once on screen.
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.ad.PlaceholderView;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

public class GMBannerAd extends GMBaseAd {
    private GMBannerAdListener listener;
    private View view;

    public GMBannerAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotBanner slot, final GMBannerAdLoadCallback callback) {
        load(callback::onAdLoaded, callback::onAdFailedToLoad);
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.listener = listener;
    }

    public View getBannerView() {
        if (!ready) {
            return null;
        }
        if (view == null) {
            view = PlaceholderView.make(activity, "横幅 " + adUnitId);
            view.setOnClickListener(v -> {
                if (listener != null) listener.onAdClicked();
            });
            PlaceholderView.onAttached(view, () -> {
                shown = true;
                if (listener != null) listener.onAdShow();
            });
        }
        return view;
    }

    @Override
    public void destroy() {
        super.destroy();
        view = null;
    }
}
