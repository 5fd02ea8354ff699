package app.ads.provider;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import ad.config.model.AdConfig;
import ad.config.model.AdRecord;
import ad.rewardvideo.RewardVideoActivity;
import app.ad.AdHolder;
import app.ad.AdListener;
import app.ads.sdk.core.AdRequest;

/**
 * 自营激励视频广告（"official"）：RewardVideoActivity 播放，事件经 AdHolder.listener 回传
 */
public class OfficialRewardAd extends BaseAd implements AdRequest {

    public OfficialRewardAd(AdConfig adSlot, AdRecord adConfig, String placementId, Activity activity) {
        super(adSlot, adConfig, placementId, activity, false);
    }

    @Override
    public void load(@NonNull AdRequestListener listener) {
        load(listener, false);
    }

    @Override
    public void load(@NonNull AdRequestListener listener, boolean immediate) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        AdHolder.listener = new AdListener() {
            @Override
            public void onAdShow() {
                listener.onAdShow("");
            }

            @Override
            public void onAdClicked() {
                listener.onAdVideoBarClick();
            }

            @Override
            public void onAdClose() {
                listener.onAdClose(getAdConfig().getAdId());
            }

            @Override
            public void onVideoComplete() {
                listener.onRewardVerify();
            }

            @Override
            public void onDownload(String action) {
                listener.onInstalled();
            }

            @Override
            public void onUrlChanged(String url) {
                listener.onDownloadFinished();
            }

            @Override
            public void onError(int code, String msg) {
                listener.onError(code, msg, "", "");
            }
        };
        Intent intent = new Intent(activity, RewardVideoActivity.class);
        intent.putExtra("code", adSlot.getAdCode());
        intent.putExtra("adInfo", getAdConfig());
        activity.startActivity(intent);
    }
}
