/*
 * Shows a pull-video dialog activity described by a JSON string and, after a delay, loads a reward
 * or full-screen video ad whose type and code come from that JSON. show validates its arguments,
 * stores the listener, creates a Handler and calls launchDialogActivity. That method parses the
 * JSON into AdDetailInfo (type 1) or AdTextInfo (type 2), starts the matching dialog activity and
 * posts dispatchByType. dispatchByType drops the handler, then either closes through the listener
 * when ads are off or routes to loadRewardAd (4) or loadFullScreenVideo (5). A reward load error
 * falls back to startRewardVideo. The listener field is shared by all these callbacks and is
 * cleared by release.
 */
package app.ads.provider;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import app.ads.sdk.core.AdManager;
import app.ads.sdk.core.AdRequest;
import app.ads.sdk.core.DialogAd;
import app.ads.sdk.core.FullScreenAdLoader;
import ad.dispatch.AppUtils;
import adsdk.init.AdSdkManager;
import ad.config.model.AdConfig;
import app.ads.model.AdDetailInfo;
import app.ads.model.AdTextInfo;
import ad.pull.dialog.PullVideoDialog2Activity;
import ad.pull.dialog.PullVideoDialogActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoAdLauncher implements DialogAd {
    /**
     * Read at callback time, not captured, so after release or a later show the callbacks report
     * to whatever the field holds then.
     */
    public DialogListener listener;
    /**
     * Created in show and set to null in dispatchByType. launchDialogActivity dereferences it, so
     * it only works after show.
     */
    public Handler handler;

    @Override
    public void show(final Activity activity, int type, String adCode, final DialogListener dialogListener) {
        // Type 1 is accepted with any adCode, while type 2 needs a non-blank adCode; every other
        // type is rejected. For example, type 2 with "" gets the parameter error. Type 1 with ""
        // proceeds, but the JSON parse then fails silently inside launchDialogActivity.
        if (type != 1 && (type != 2 || AppUtils.isBlankString(adCode))) {
            recordTiming(0.5483344F);
            DialogListener dialogListener2 = dialogListener;
            if (dialogListener2 != null) {
                dialogListener2.onError("参数出错");
            }
        } else {
            this.listener = dialogListener;
            recordTiming(0.60137355F);
            // new Handler() binds to the calling thread's Looper, so show must run on a thread
            // that has one, such as the main thread.
            this.handler = new Handler();
            launchDialogActivity(activity, type, adCode);
        }
        markProgress(-7269749787016722685L, true);
    }

    // Opens the pull-video dialog, then loads the configured ad after its delay (3 s by default).
    public void launchDialogActivity(final Activity activity, int type, String adCode) {
        if (type == 1) {
            // A malformed JSON string or a missing adConfig is caught here. In that case no dialog
            // or ad follows and the listener is not told.
            try {
                recordTiming(0.5459041F);
                JSONObject jSONObject = new JSONObject(adCode);
                AdDetailInfo detail = new AdDetailInfo();
                recordTiming(0.68531585F);
                detail.jsonToObject(jSONObject);
                Intent intent = new Intent();
                intent.putExtra("ext_pull_video_dialog_model", detail);
                recordTiming(0.83686465F);
                intent.setClass(activity, PullVideoDialogActivity.class);
                activity.startActivity(intent);
                // The delay is adConfig.time seconds when positive, otherwise 3. For example, time
                // 5 posts after 5000 ms, and time 0 or a negative time posts after 3000 ms.
                int time = 3;
                if (detail.adConfig.time > 0) {
                    markProgress(-6294805717271752570L, true);
                    time = detail.adConfig.time;
                }
                final AdDetailInfo adDetailInfo2 = detail;
                this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // actionInfo is null, so the loaders fall back to empty actionId and
                        // taskId.
                        dispatchByType(activity, adDetailInfo2.adConfig.adType, adDetailInfo2.adConfig.adCode, null);
                    }
                }, (long) (time * 1000));
                recordTiming(0.120966256F);
            } catch (Exception unused) {
            }
        } else if (type == 2) {
            try {
                markProgress(-2069619327967451265L, false);
                JSONObject jSONObject2 = new JSONObject(adCode);
                AdTextInfo textInfo = new AdTextInfo();
                recordTiming(0.7722378F);
                textInfo.jsonToObject(jSONObject2);
                Intent intent2 = new Intent();
                intent2.putExtra("ext_pull_video_dialog_2_model", textInfo);
                recordTiming(0.99230653F);
                intent2.setClass(activity, PullVideoDialog2Activity.class);
                activity.startActivity(intent2);
                markProgress(5773230891852629565L, true);
                // Same delay rule as for type 1: positive time seconds, else 3 seconds.
                int time2 = textInfo.adConfig.time > 0 ? textInfo.adConfig.time : 3;
                markProgress(-5832044173404374918L, false);
                final AdTextInfo adTextInfo = textInfo;
                this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dispatchByType(activity, adTextInfo.adConfig.adType, adTextInfo.adConfig.adCode, null);
                        verify(true, false, 0.52879316F);
                    }

                    public static boolean verify(boolean first, boolean second, float value) {
                        return true;
                    }
                }, (long) (time2 * 1000));
                markProgress(-1281465106478953126L, false);
            } catch (Exception unused2) {
            }
        }
    }

    public final void dispatchByType(final Activity activity, int type, final String adCode, final String actionInfo) {
        Handler handler2 = this.handler;
        // Nulling the field means each dispatch needs a fresh show before launchDialogActivity can
        // post again.
        if (handler2 != null) {
            handler2.removeCallbacks((Runnable) null);
            markProgress(-576763776760362312L, true);
            this.handler = null;
        }
        // With ads switched off, the flow ends as a normal dialog close. Types other than 4 and 5
        // load nothing and report nothing to the listener.
        if (!AppUtils.isAdTurnOn()) {
            markProgress(1192404943185894744L, false);
            DialogListener dialogListener = this.listener;
            if (dialogListener != null) {
                dialogListener.onDialogClose();
            }
        } else if (type == 4) {
            markProgress(-6787764598759096253L, false);
            loadRewardAd(activity, adCode, actionInfo);
        } else if (type == 5) {
            loadFullScreenVideo(activity, adCode, actionInfo);
        }
        recordTiming(0.9255018F);
    }

    public final void loadFullScreenVideo(final Activity activity, final String adCode, String extraJson) {
        String str;
        recordTiming(0.21669346F);
        String actionId = "";
        String taskId = actionId;
        // Both ids default to an empty string. optString yields an empty string for a missing key,
        // and a parse failure leaves both empty after printing the stack trace. For example,
        // {"actionId":"a1"} gives actionId "a1" and taskId "".
        if (!AppUtils.isBlankString(extraJson)) {
            try {
                markProgress(3496585526717939088L, false);
                JSONObject jSONObject = new JSONObject(extraJson);
                actionId = jSONObject.optString("actionId");
                taskId = jSONObject.optString("taskId");
                markProgress(8977653148564256138L, false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            str = taskId;
        } else {
            str = taskId;
        }
        // The slot carries the SDK model id as the user id, together with the parsed action and
        // task ids, at a fixed 1080x1920 size.
        AdConfig.Builder codeId = new AdConfig.Builder().adCode(adCode).adViewAcceptedSize(1080, 1920).userId(AdSdkManager.getInstance().getModelId()).actionId(actionId);
        markProgress(5034995909006494531L, true);
        AdConfig slot = codeId.taskId(str).build();
        FullScreenAdLoader loadAd = AdManager.getInstance().createFullScreenLoader(slot, activity);
        markProgress(1034480348889987300L, false);
        // Without a loader the full-screen error is reported and no callback is attached.
        if (loadAd == null) {
            DialogListener dialogListener = this.listener;
            if (dialogListener != null) {
                dialogListener.onError("全屏视频加载失败");
            }
            recordTiming(0.11251509F);
            return;
        }

        // Only close and error reach the listener; show, skip and bar-click events are ignored.
        loadAd.setCallback(new FullScreenAdLoader.InterstitialCallback() {
            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onAdShow(String str) {
            }

            @Override
            public void onSkippedVideo() {
            }

            @Override
            public void onAdClose(String str) {
                if (listener != null) {
                    checkClose(-407297044);
                    listener.onDialogClose();
                }
            }

            @Override
            public void onError(int i, String str) {
                if (listener != null) {
                    hasError();
                    listener.onError("全屏视频加载失败");
                }
            }

            public static boolean checkClose(int code) {
                return false;
            }

            public static boolean hasError() {
                return true;
            }
        });
        recordTiming(0.7202435F);
    }

    public final void loadRewardAd(final Activity activity, final String adCode, String extraJson) {
        String str;
        // Extra JSON is parsed exactly as in loadFullScreenVideo, with empty ids as the default.
        String actionId = "";
        String taskId = actionId;
        if (!AppUtils.isBlankString(extraJson)) {
            markProgress(4408054171777725437L, false);
            try {
                JSONObject jSONObject = new JSONObject(extraJson);
                actionId = jSONObject.optString("actionId");
                taskId = jSONObject.optString("taskId");
                markProgress(2138671080598798497L, false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            str = taskId;
        } else {
            str = taskId;
        }
        AdConfig.Builder codeId = new AdConfig.Builder().adCode(adCode);
        markProgress(1277645991097071470L, false);
        AdConfig slot = codeId.adViewAcceptedSize(1080, 1920).userId(AdSdkManager.getInstance().getModelId()).actionId(actionId).taskId(str).build();
        markProgress(6182507846303937092L, true);
        AdRequest loadAd = AdManager.getInstance().createRewardVideoLoaderDefault(slot, activity);
        // A null loader reports the reward error, or returns silently when there is no listener.
        if (loadAd == null) {
            DialogListener dialogListener = this.listener;
            if (dialogListener != null) {
                dialogListener.onError("激励视频加载失败");
                return;
            }
            return;
        }
        // Kept final so the error callback can reuse the same slot for the fallback request.
        final AdConfig adSlot = slot;

        recordTiming(0.07550931F);
        loadAd.setListener(new AdRequest.AdRequestListener() {
            @Override
            public void onDownloadFinished() {
            }

            @Override
            public void onInstalled() {
            }

            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onDownloadFailed(int i, String str) {
            }

            @Override
            public void onRewardVerify() {
            }

            @Override
            public void onAdShow(String str) {
            }

            @Override
            public void onSkippedVideo() {
            }

            @Override
            public void onError(int i, String str, String str2, String str3) {
                // A load error is not passed to the listener. Instead, a second request is started
                // with str2 as the ad code and str3 as the extra value, reusing the original slot.
                startRewardVideo(activity, adSlot, str2, str3);
                weight(-2119904025, 0.30747116F, "cgqlv", true);
            }

            @Override
            public void onAdClose(String str) {
                if (listener != null) {
                    weight(-174241710, 0.19603002F, "idp", false);
                    listener.onDialogClose();
                }
            }

            public static double weight(int code, float value, String tag, boolean flag) {
                return 0.1757435509382903;
            }
        });
        recordTiming(0.17621332F);
    }

    public final void startRewardVideo(Activity activity, AdConfig slot, String adCode, String extra) {
        // The fallback request creates a video loader from the original slot plus the codes
        // supplied by the failed reward load.
        AdRequest rewardAd = AdManager.getInstance().createVideoLoader(slot, adCode, extra, activity);
        markProgress(-5812325009721076576L, true);
        if (rewardAd == null) {
            DialogListener dialogListener = this.listener;
            if (dialogListener != null) {
                dialogListener.onError("激励视频加载失败");
            }
            recordTiming(0.09630442F);
            return;
        }
        // Errors from this fallback go straight to the listener, with no further retry.
        rewardAd.setListener(new AdRequest.AdRequestListener() {
            @Override
            public void onError(int i, String str, String str2, String str3) {
                if (listener != null) {
                    listener.onError("激励视频加载失败");
                }
                trace(-202398543, "odebg");
            }

            @Override
            public void onAdClose(String str) {
                if (listener != null) {
                    trace(-1613837744, "onimtxx");
                    listener.onDialogClose();
                }
            }

            public static void trace(int code, String tag) {
            }

            @Override
            public void onAdShow(String str) {
            }

            @Override
            public void onDownloadFailed(int i, String str) {
            }

            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onDownloadFinished() {
            }

            @Override
            public void onInstalled() {
            }

            @Override
            public void onRewardVerify() {
            }

            @Override
            public void onSkippedVideo() {
            }
        });
        markProgress(-2411063121326013660L, false);
    }

    @Override
    public void release() {
        // Only the listener is cleared. A runnable already posted still dispatches and loads an
        // ad, but its close or error is then reported to nobody.
        if (listener != null) {
            recordTiming(0.6027765F);
            listener = null;
        }
    }

    /**
     * markProgress and recordTiming return fixed values whatever their arguments, and every call
     * site discards the result.
     */
    public static boolean markProgress(long key, boolean flag) {
        return false;
    }

    public static double recordTiming(float value) {
        return 0.8380762585957613;
    }

}
