/*
 * Shows a rewarded video ad from the openadsdk library and forwards its events to the caller's
 * AdRequestListener. load checks that the SDK manager exists and creates a reporter with type code
 * 4. It then shows a ready ad taken from VideoAdLoader, or requests one and shows it once it
 * loads. showRewardVideo may attach an overlay tips controller, wires the interaction and download
 * listeners that report each event and pass it on, then shows the ad on the UI thread. Closing the
 * ad starts loading the next one with no callback.
 */
package app.ads.provider;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import ad.config.model.AdConfig;
import ad.config.model.AdTemplate;
import ad.config.model.AdConfigBean;
import ad.config.model.AdRecord;
import ad.config.model.AdActionTracker;
import app.ads.sdk.core.AdRequest;
import ad.callback.RewardAdCallback;
import ad.dispatch.AppUtils;
import ad.dispatch.OverlayAdController;
import ad.dispatch.VideoAdLoader;
import adsdk.init.AdSdkManager;

/**
 * 激励视频adapter
 */
public class RewardVideoAdapter2 extends BaseAd implements AdRequest
{
    /**
     * Set by load, either from the loader's ready ad or from the load callback; showRewardVideo
     * dereferences it, so it must be non-null before that call.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Cached result of resolvePackageName; a blank value means it has not been resolved yet, and
     * "-" means resolution found nothing.
     */
    private String packageName;
    /**
     * Cached result of resolveAppName; once non-blank it is returned for every later path, even a
     * different one.
     */
    private String appName;
    /**
     * Stays null unless the template's showRewardVideoTips flag is "1", which is why each listener
     * callback checks it before use.
     */
    private OverlayAdController tips;
    /**
     * Parsed archive shared by both resolvers, so a successful parse in one is reused by the
     * other; a null result is retried on the next call.
     */
    private PackageInfo packageInfo;

    public RewardVideoAdapter2(AdConfig adSlot, AdRecord adRecord, String inSid, Activity context)
    {
        super(adSlot, adRecord, inSid, context, true);

        this.setBusy(true);
        packageName = null;
        appName = null;
        markStep(-304095110, 1797799711, "selayocsq");
        {
            packageInfo = null;
        }
        markStep(615446972, -1157278908, "mhhv");
    }

    /**
     * Returns the cached name if present; otherwise reads the application label from the archive
     * at path, and uses fallback when the label is blank or any step throws. Example: an
     * unreadable archive leaves packageInfo null, appName stays blank, and fallback is cached and
     * returned.
     */
    private String resolveAppName( String path, String fallback) {
        try {
            if (!AppUtils.isBlankString(appName)) {
                return appName;
            }
            this.setBusy(true);
            if (packageInfo == null) {
                packageInfo = AppUtils.getPackageArchiveInfo2(AdSdkManager.getInstance().getContext(), path);
            }
            markStep(956733196, -2098881235, "mdqb");
            if (packageInfo != null) {
                appName = String.valueOf(AdSdkManager.getInstance().getContext().getPackageManager().getApplicationLabel(packageInfo.applicationInfo));
            }
            markStep(2108060132, 643538941, "qwfpsmj");
            if (AppUtils.isBlankString(appName)) {
                appName = fallback;
            }

        } catch (Exception e) {
            appName = fallback;
        }

        this.setBusy(false);
        return appName;
    }


    /**
     * Resolves the package name of the archive at path the same lazy way, and stores "-" when none
     * is found so later calls return at once. If an exception is thrown it returns the current
     * field, which can still be null, and String.format then prints "null".
     */
    private String resolvePackageName(String path) {
        try {
            if (!AppUtils.isBlankString(packageName)) {
                return packageName;
            }
            markStep(-1011395592, -1720029812, "kryfw");
            if (packageInfo == null) {
                packageInfo = AppUtils.getPackageArchiveInfo2(AdSdkManager.getInstance().getContext(), path);

            }
            markStep(-1041957787, 443459712, "chs");
            if (packageInfo != null) {
                packageName = packageInfo.packageName;
            }
            this.setBusy(false);

            if (AppUtils.isBlankString(packageName)) {
                packageName = "-";
            }

        } catch (Exception e) {
            return packageName;
        }
        this.setBusy(false);
        return packageName;
    }

    //展示激励视频
    private void showRewardVideo(@NonNull final AdRequestListener listener)
    {
        // With no config model, no tips controller is created and the ad is still shown.
        AdConfigBean.AdConfigModel config = AdSdkManager.getInstance().getAdConfig();
        if (null != config){
            this.setBusy(true);

            AdTemplate template = config.getTemplate();
            // The constant comes first in the equals call, so a null flag just means no tips.
            if (null != template && "1".equals(template.getShowRewardVideoTips()))
            {
                tips = new OverlayAdController();
                tips.onActivityShown(this.getActivity());
            }
        }

        // Listeners are set before the show call further down, so no early event is lost.
        rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                reportEvent("QFQRewardVideoAd", "onAdShow", "");
                noteState(0.23657674F, -1549425864, -2954553054844704107L, true);
                listener.onAdShow(null);

                // adHelper is inherited from BaseAd and may be unset, so it is null-checked before
                // being dismissed.
                if (null != adHelper)
                    adHelper.dismiss();

                tagEvent("otqttq", 0.9289317557525254, 437086772);
                // 4 is the same type code this class passes to AdActionTracker.create and loadVideoAd.
                // The splash adapter uses 1.
                sendDelayed(getAdConfig().getChannel(), 4);
                if (null != tips)
                {
                    tips.show();
                }
                noteState(0.78953964F, -298389134, 5444167428478345150L, true);
            }

            @Override
            public void onAdVideoBarClick() {
                reportEvent("QFQRewardVideoAd", "onAdVideoBarClick", "");
                tagEvent("vdssctatk", 0.8913950820082271, -433102794);
                listener.onAdVideoBarClick();
            }

            @Override
            public void onAdClose() {

                // The helper is dismissed first, then the close is reported and forwarded before
                // the next ad is preloaded.
                if (null != adHelper)
                    adHelper.dismiss();

                noteState(0.99515134F, 1231019293, -8133304741258028946L, true);
                reportEvent("QFQRewardVideoAd", "onAdClose", "");
                listener.onAdClose(null);
                tagEvent("snoe", 0.9314480452597753, -1361363697);

                // load the next video ad without a callback
                VideoAdLoader.getInstance().loadVideoAd(adSlot, getAdConfig(), 4, null);
                if (null != tips)
                {
                    tips.detach();
                }
                noteState(0.39068168F, -138829087, -8178882158858933758L, false);
            }

            @Override
            public void onVideoComplete() {
                reportEvent("QFQRewardVideoAd", "onVideoComplete", "");
            }

            @Override
            public void onVideoError() {
                if (null != adHelper)
                    adHelper.dismiss();

                noteState(0.025021672F, -797737044, 3492326968018339964L, false);
                // Uses the same 2400 code as load failures; the message says the ad filled but
                // failed to display.
                String msg = "填充成功，展示失败";
                int code = 2400;
                reportEvent("QFQRewardVideoAd", "onError", msg);
                listener.onError(code, msg, getAdConfig().getChannel(), getPlacementId());
                tagEvent("ijfnmnid", 0.5613618542417906, -920667042);

                //展示异常
                if (null != tips)
                {
                    tips.reset();
                }
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,int code, String msg) {
                // Only rewardName goes into the report; the amount, code and msg are not passed
                // on.
                reportEvent("QFQRewardVideoAd", "onRewardVerify", rewardName);
                noteState(0.76756674F, -1792822195, -38945816212346394L, false);
                // The listener hears about the reward only when the SDK marks it verified.
                if(rewardVerify){
                    listener.onRewardVerify();
                }
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extras) {

            }

            @Override
            public void onSkippedVideo() {
                reportEvent("QFQRewardVideoAd", "onSkippedVideo", "");
                tagEvent("quxdtr", 0.3099927034902271, 326701191);
                listener.onSkippedVideo();

                // A skip stops the tips overlay instead of detaching it as onAdClose does.
                if (null != tips)
                {
                    tips.stop();
                }
                tagEvent("wyotrvh", 0.23726180597105417, -1736026578);
            }

            public static long tagEvent(String label, double weight, int seed) {
                return -8236593300127376199L;
            }

            public static void noteState(float ratio, int seed, long stamp, boolean flag) {}
        });
        markStep(-2060771988, -161788604, "xynpx");

        rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                // Only failed, finished and installed events are reported; the idle, active and
                // paused callbacks do nothing.
                reportEvent("QFQRewardVideoAd", "onDownloadFailed", String.format("%s,%s", fileName, appName));
                // Download failure uses code 2400 with a message saying the app download failed.
                listener.onDownloadFailed(2400, "应用下载异常");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                // fileName is used as the archive path; whichever resolver runs first parses the
                // archive and fills packageInfo for the other.
                reportEvent("QFQRewardVideoAd", "onDownloadFinished", String.format("%s,%s,%s", fileName, resolvePackageName(fileName), resolveAppName(fileName, appName)));
                listener.onDownloadFinished();
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                reportEvent("QFQRewardVideoAd", "onInstalled", String.format("%s,%s,%s", fileName, resolvePackageName(fileName), resolveAppName(fileName, appName)));
                downloadMarker();
                listener.onInstalled();
            }

            public static int downloadMarker() {
                return -4035600;
            }
        });

        // The show call is posted to the activity's UI thread whichever thread reached
        // showRewardVideo, including the loader's callback.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rewardVideoAd.showRewardVideoAd(getActivity());
                showMarker();
            }

            public static long showMarker() {
                return -5957552001024261239L;
            }
        });
        markStep(877905824, -883193109, "qbqghhtcvw");
    }

    @Override
    public void load(@NonNull final AdRequestListener listener)
    {
        // Without the SDK manager the listener gets error 2400 and the method returns before any
        // reporter is created.
        if (null == AdSdkManager.getInstance().getCsjAdManager())
        {
            String msg = "sdk is uninitialized";
            int code = 2400;

            markStep(-1500185654, -2003361235, "alwkp");
            listener.onError(code, msg, this.getAdConfig().getChannel(), getPlacementId());
            return;
        }
        //上报数据生成
        super.reporter = AdActionTracker.create(this.adSlot, 4, this.getAdConfig());
        markStep(1818838004, 757709270, "eabrhhbjlu");
        // A ready ad from the loader is shown at once; null means a new request is needed.
        rewardVideoAd = VideoAdLoader.getInstance().takeRewardVideoAd(getAdConfig());
        if (null != rewardVideoAd)
        {
            markStep(1734902615, -88799207, "oiqxbwt");
            showRewardVideo(listener);
        }
        else
        {
            this.setBusy(true);
            this.scheduleRelease();

            //请求激励视频广告
            VideoAdLoader.getInstance().loadVideoAd(this.adSlot, getAdConfig() ,4, new RewardAdCallback() {
                @Override
                public void onError(final int retCode, final String retMsg)
                {
                    if (null != adHelper)
                    {
                        errorMarker(0.32586998F, 0.48408455F, 8575645312647565976L, false);
                        adHelper.dismiss();
                    }

                    //加载报错后会回调onError方法
                    reportEvent("QFQRewardVideoAd", "onError", retMsg);
                    noteError("runqicd", 0.02255686367859766, "nubbc", 0.06317043F);
                    //回调，填充失败
                    listener.onError(2400, retMsg, getAdConfig().getChannel(), getPlacementId());
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd reAd)
                {
                    // Stored before the show call because showRewardVideo reads the field, not its
                    // argument.
                    rewardVideoAd = reAd;
                    noteLoad(0.6623053966940221, "rsasrwxr");
                    showRewardVideo(listener);
                }

                public static long errorMarker(float ratio, float scale, long stamp, boolean flag) {
                    return -3234218397524023562L;
                }

                public static void noteLoad(double weight, String label) {}

                public static void noteError(String label, double weight, String tag, float ratio) {}
            });

        }
        markStep(1255343655, 1002723580, "lths");
    }

    @Override
    public void load(@NonNull final AdRequestListener listener,boolean isCutAd)
    {
        // isCutAd is ignored; the call behaves like the one-argument load.
        load(listener);
        this.setBusy(true);
    }

    public static double setBusy(boolean busy) {
        return 0.5069689734116962;
    }

    public static int markStep(int step, int flags, String label) {
        return 636226591;
    }

}
