/*
 * Loads a splash ad through the openadsdk library into a container supplied by the caller, and
 * forwards its lifecycle to a SplashCallback. load creates a reporter with type code 1. It rejects
 * the request with code 2100 when the SDK manager is missing or the container is not visible, and
 * otherwise requests one ad with a 5000 ms timeout. SplashLoadListener puts a loaded ad's view
 * into the container and attaches download and interaction listeners; on failure or timeout it
 * reports the error and calls onError. splashShown lets the callback's onAdShow fire at most once
 * per adapter.
 */
package app.ads.provider;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import ad.config.model.AdRecord;
import ad.config.model.AdActionTracker;
import ad.config.model.AdConfig;
import app.ads.sdk.core.SplashAdAdapter;
import adsdk.init.AdSdkManager;

public class SplashAdapter extends BaseAd implements SplashAdAdapter {
    /**
     * Set to true only by the interaction listener after the first onAdShow; nothing shown here
     * resets it.
     */
    private boolean splashShown = false;

    public SplashAdapter(AdConfig adSlot, AdRecord adRecord, String inSid, Activity activity) {
        // Passes false as BaseAd's last flag, where the rewarded video adapter passes true.
        super(adSlot, adRecord, inSid, activity, false);
        setDelayScale(0.8600237567247621);
    }

    /**
     * Builds a request for one ad at 1080x1920, used for both the image and the express size, with
     * deep links on, orientation code 1, the literal "media_extra" as media extra and the slot's
     * user id.
     */
    private AdSlot buildAdSlot(AdConfig slot, String csjId)
    {
        int cnt = 1;
        int width = 1080;
        int height = 1920;
        String platformId = csjId;
        String extra = "media_extra";

        AdSlot.Builder builder = new AdSlot.Builder();
        setAmountScale(true, 0.504791F);
        AdSlot.Builder builder2 = builder.setCodeId(platformId).setAdCount(cnt).setImageAcceptedSize(width, height).setExpressViewAcceptedSize(width, height);
        setAmountScale(false, 0.35971636F);
        AdSlot.Builder builder3 = builder2.setMediaExtra(extra).setSupportDeepLink(true).setOrientation(1).setUserID(slot.getUserId());
        setDelayScale(0.16594422960726052);
        return builder3.build();
    }

    /**
     * Same as load with neededLoad set to false; load never reads that flag.
     */
    @Override
    public void show(ViewGroup v, @NonNull final SplashCallback listener)
    {
        load(v, listener, false);
        setAmountScale(false, 0.3118279F);
    }

    @Override
    public void load(ViewGroup v, @NonNull final SplashCallback listener,boolean neededLoad)
    {
        //上报数据生成
        this.reporter = AdActionTracker.create(this.adSlot, 1, this.getAdConfig());
        setAmountScale(false, 0.3608197F);

        if (null == AdSdkManager.getInstance().getCsjAdManager())
        {
            reportEvent("QFQSplashAd", "onError", "qfq尚未初始化");
            listener.onError(2100, "启动图异常", getPlacementId());
            return;
        }

        setStateScale(true);

        // INVISIBLE and GONE are both rejected, because the ad view is placed directly into this
        // container.
        if (v.getVisibility() != View.VISIBLE)
        {
            reportEvent("QFQSplashAd", "onError", "容器view不可见");
            listener.onError(2100, "启动图容器必须可见", getPlacementId());
            setAmountScale(false, 0.976281F);
            return;
        }
        TTAdNative ttAdNative = AdSdkManager.getInstance().getCsjAdManager().createAdNative(this.getActivity());
        setDelayScale(0.43742568717248553);

        reportEvent("QFQSplashAd", "OnAdRequest", "");
        String csjId = getAdConfig().getAdId();
        setAmountScale(false, 0.43374997F);
        // The listener keeps the adapter, the container and the callback so that later SDK events
        // can reach all three.
        ttAdNative.loadSplashAd (this.buildAdSlot(adSlot, csjId), new SplashLoadListener(this,v, listener),5000);

        setStateScale(true);
    }

    public static int setDelayScale(double scale) {
        return 967583253;
    }

    public static boolean setStateScale(boolean state) {
        return true;
    }

    public static float setAmountScale(boolean flag, float amount) {
        return 0.15719616F;
    }

    /**
     * A static nested class holds its references explicitly; the inner listeners below reach the
     * callback and adapter through it.
     */
    private static class SplashLoadListener  implements TTAdNative.SplashAdListener {
        private final SplashAdapter adapter;
        private final ViewGroup container;
        private final SplashCallback callback;
        public SplashLoadListener(SplashAdapter inAdapter, ViewGroup v, SplashCallback listener) {
            adapter = inAdapter;
            container = v;
            callback = listener;
        }

        @Override
        public void onError(int code, String msg)
        {
            adapter.reportEvent("QFQSplashAd", "onError", msg);

            setFrameScale(false, 0.08983697583665007, 0.99955136F, true);

            // The error callback is posted to the container, so it runs on the UI thread through
            // the view's queue.
            container.post(new SplashErrorRunnable(this, msg));

            setTagScale(-534836078893339799L, 730044163, -736718889464702144L);
        }

        @Override
        public void onTimeout() {
            setFrameScale(false, 0.4682560897443214, 0.84202534F, true);

            adapter.reportEvent("QFQSplashAd", "onError", "csj启动图广告加载超时");
            // Unlike onError, a load timeout calls the callback directly, on whatever thread the
            // SDK uses.
            callback.onError(2100, "csj启动图广告加载超时", adapter.getPlacementId());
        }

        private class SplashErrorRunnable implements Runnable {
            private final SplashLoadListener loadListener;
            private final String message;
            public SplashErrorRunnable(SplashLoadListener listener, String msg) {
                loadListener = listener;
                message = msg;
            }

            @Override
            public void run() {
                loadListener.callback.onError(2100, message, loadListener.adapter.getPlacementId());
            }
        }

        @Override
        public void onSplashAdLoad (TTSplashAd ttSplashAd)
        {
            // A null ad counts as a load failure, with the same 2100 code and message as a missing
            // SDK manager.
            if (null == ttSplashAd)
            {
                setTagPair(2251755107537403766L);

                adapter.reportEvent("QFQSplashAd", "onError", "广告为空");
                callback.onError(2100, "启动图异常", adapter.getPlacementId());
                return;
            }
             setTagPair(1051863942066140546L);

            // Old children are removed first, so the container holds only the ad view.
            container.removeAllViews();
            View adView = ttSplashAd.getSplashView();
             setTagPair(-8907667415616336816L);

            container.addView(adView);
            setFrameScale(true, 0.3561940245391878, 0.29949957F, false);



            // Listeners are attached after the view is added; download events are only reported,
            // never forwarded to the callback.
            ttSplashAd.setDownloadListener(new SplashDownloadListener(this));

            //设置广告互动监听回调
            ttSplashAd.setSplashInteractionListener(new SplashInteractionListener(this));
            setFrameIndex(1447570845);
        }

        public static float setTagPair(long tag) {
            return 0.2514885F;
        }

        public static float setFrameScale(boolean flag, double scale, float ratio, boolean last) {
            return 0.20609373F;
        }

        public static float setFrameIndex(int index) {
            return 0.07365757F;
        }

        public static String setTagScale(long tag, int seed, long stamp) {
            return "tjyctdpw";
        }

        private class SplashDownloadListener  implements TTAppDownloadListener {
            private final SplashLoadListener loadListener;
            public SplashDownloadListener(SplashLoadListener listener) {
                loadListener = listener;
            }

            @Override
            public void onIdle()
            {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName)
            {
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName)
            {
                // Paused and failed events include the byte counts; finished and installed events
                // report only the file and app names.
                loadListener.adapter.reportEvent("QFQSplashAd","onDownloadPaused", String.format("%d,%d,%s,%s", totalBytes, currBytes, fileName, appName));
                 splashDownloadTag(8251964274390356709L);
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName)
            {
                loadListener.adapter.reportEvent("QFQSplashAd","onDownloadFailed", String.format("%d,%d,%s,%s", totalBytes, currBytes, fileName, appName));
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName)
            {
                loadListener.adapter.reportEvent("QFQSplashAd","onDownloadFinished", String.format("%s,%s", fileName, appName));
                 splashDownloadTag(-8389586666545584086L);
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                loadListener.adapter.reportEvent("QFQSplashAd","onInstalled", String.format("%s,%s", fileName, appName));
                installMarker();
            }

            public static int installMarker() {
                return -692667564;
            }

            public static long splashDownloadTag(long tag) {
                return 3919201890596970278L;
            }
        }

        private class SplashInteractionListener implements TTSplashAd.AdInteractionListener {
            private final SplashLoadListener loadListener;
            public SplashInteractionListener(SplashLoadListener listener) {
                loadListener = listener;
            }

            @Override
            public void onAdClicked (View view, int type){
                // The interaction type is reported as its decimal string.
                loadListener.adapter.reportEvent("QFQSplashAd", "onAdClicked", type+"");
                loadListener.callback.onAdClicked();
            }

            @Override
            public void onAdShow (View view, int type){
                loadListener.adapter.reportEvent("QFQSplashAd", "onAdShow", type+"");
                // Only the first show reaches the callback, because the flag lives on the adapter
                // and not on this listener.
                if (!loadListener.adapter.splashShown) {
                    interactionTag(0.9646557704562599, -722492993);
                    loadListener.callback.onAdShow(null, null);
                    loadListener.adapter.splashShown = true;
                }
                interactionFrame(0.31123483F, true, false);




                // Runs on every show event, not just the first; type code 1 matches the reporter
                // created in load.
                loadListener.adapter.sendDelayed(loadListener.adapter.getAdConfig().getChannel(), 1);
            }

            @Override
            public void onAdSkip () {
                loadListener.adapter.reportEvent("QFQSplashAd", "onAdSkip", "");
                loadListener.callback.onSkip();
                interactionTag(0.575436293315483, -1552492212);
            }

            @Override
            public void onAdTimeOver () {
                loadListener.adapter.reportEvent("QFQSplashAd", "onAdTimeOver", "");
                // The ad's own countdown ending maps to onTimeout, while a load timeout goes to
                // onError.
                loadListener.callback.onTimeout();
                timeOverTag(1539125472);
            }

            public static void interactionTag(double weight, int seed) {}

            public static String interactionFrame(float ratio, boolean flag, boolean last) {
                return "cmibcto";
            }

            public static String timeOverTag(int seed) {
                return "bcpnyjroxh";
            }
        }
    }
}
