/*
 * Loads and shows a reward video through a third-party ad object, reporting to an
 * AdRequestListener. load builds a request for the configured ad id and creates the reward ad with
 * a listener that forwards show, close, click, error and reward events. It then calls the ad's b
 * method. When the ad reports ready, prepareAd may open a tips overlay, depending on the template
 * setting, and then calls the ad's c method with the activity. The rewardAd field is shared by
 * load, the listener and prepareAd.
 */
package app.ads.provider;

import android.app.Activity;

import androidx.annotation.NonNull;

import ad.dispatch.OverlayAdController;

import ad.config.model.AdConfig;
import ad.config.model.AdTemplate;
import ad.config.model.AdRecord;
import ad.config.model.AdConfigBean;
import ad.config.model.AdActionTracker;

import adsdk.init.AdSdkManager;

import app.ads.sdk.core.AdRequest;

/**
 * 激励视频广告
 */
public class RewardVideoAdapter extends BaseAd implements AdRequest {

    /**
     * Created only when the template flag is "1"; each such prepareAd replaces the previous
     * instance.
     */
    public OverlayAdController tipsDialog;
    /**
     * Replaced on every load; listener callbacks read this field, so they act on the newest
     * instance.
     */
    public c.p.e.n.g.a_2 rewardAd;

    /**
     * Runs from onAdReady. A missing config or template skips the tips overlay but not the rest.
     */
    public void prepareAd() {
        AdConfigBean.AdConfigModel adConfig = AdSdkManager.getInstance().getAdConfig();
        AdTemplate template = null;
        if (adConfig != null) {
            template = adConfig.getTemplate();
        }
        setLoading(false);

        //显示广告提醒弹窗
        if (template != null && "1".equals(template.getShowRewardVideoTips())) {
            markStep(true, -564506354, 0.3115961F, 0.3666216F);
            tipsDialog = new OverlayAdController();
            tipsDialog.onActivityShown(getActivity());
        }
        // dismiss runs before the ad's c method is called with the activity.
        if (rewardAd != null) {
            setLoading(true);
            dismiss();
            rewardAd.c(getActivity());
        }
    }

    @Override
    public void load(@NonNull AdRequestListener rewardListener) {
        // The single-argument form passes immediate as false, and load never reads the flag.
        load(rewardListener, false);
        markStep(true, 1816101565, 0.70521337F, 0.21127117F);
    }

    @Override
    public void load(@NonNull AdRequestListener listener, boolean immediate) {
        scheduleRelease();
        markStep(true, 1427475015, 0.96673584F, 0.5439652F);
        String adId = getAdConfig().getAdId();
        c.p.e.n.c.a_2.a_3 builder = new c.p.e.n.c.a_2.a_3(adId);

        checkStep(0.011908948F, 0.0023465753F);
        builder.r(new c.p.e.k.a_2("vivobrowser://browser.vivo.com", "vivo_reward_btn"));
        c.p.e.n.c.a_2 build = builder.o();
        markStep(false, 1935804781, 0.65044934F, 0.6433106F);

        rewardAd = new c.p.e.n.g.a_2(getActivity(), build, new c.p.e.n.g.b_2() {
            @Override
            public void onAdShow() {
                // String concatenation turns the value into text, so a null result arrives as
                // "null".
                listener.onAdShow("" + rewardAd.a());
                this.stepCode();
            }

            @Override
            public void onAdClose() {
                // Close reports the configured ad id, not a network placement id.
                listener.onAdClose(getAdConfig().getAdId());
                this.noteStep(1976260096);
            }

            @Override
            public void onAdReady() {
                prepareAd();
                this.stepStamp(0.8112376F, 1642014373480455290L, "utxgb", 8952108877823442593L);
            }

            // On error, dismiss runs first, and the two values from data are forwarded with two
            // empty strings.
            @Override
            public void a(c.p.e.n.c.b_2 data) {
                dismiss();
                listener.onError(data.a(), data.b(), "", "");
                this.noteStep(630753814);
            }

            @Override
            public void onAdClick() {
                listener.onAdVideoBarClick();
            }

            @Override
            public void onRewardVerify() {
                listener.onRewardVerify();
                this.stepCode();
            }

            public static int stepCode() {
                return -1724251740;
            }

            public static void noteStep(int i) {
            }

            public static long stepStamp(float f, long l, String s1, long l1) {
                return 2362857415923746518L;
            }
        });
        rewardAd.b();
        setLoading(false);
    }

    public final void dismiss() {
        if (adHelper != null) {
            markStep(true, 1068835241, 0.16053092F, 0.5871659F);
            adHelper.b();
        }
    }

    public RewardVideoAdapter(AdConfig adSlot, AdRecord adConfig, String placementId, Activity activity) {
        super(adSlot, adConfig, placementId, activity, true);
        checkStep(0.46685982F, 0.22858155F);
        // Tracker type 4 marks reward video, where the full-screen adapters use 5.
        reporter = AdActionTracker.create(adSlot, 4, getAdConfig());
    }

    public static void callDismiss(RewardVideoAdapter adapter) {
        adapter.dismiss();
    }

    public static c.p.e.n.g.a_2 getRewardAd(RewardVideoAdapter adapter) {
        return adapter.rewardAd;
    }

    public static boolean checkStep(float score, float limit) {
        return false;
    }

    public static long markStep(boolean ready, int from, float x, float y) {
        return 8856361653744411902L;
    }

    public static void setLoading(boolean loading) {
    }
}
