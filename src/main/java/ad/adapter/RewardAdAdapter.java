/*
 * Implements AdRequestDispatcher by turning a DialogBuilder's settings into ad requests for
 * interaction, native feed, feed, full-screen video and reward video ads, then relaying each ad
 * SDK callback to the caller's AdListener or LoadCallback. Most load methods first check the
 * activity or container and build an AdConfig that uses the dialog title as the ad code. They then
 * ask the AdManager singleton for a loader and report a null loader as a failure, with
 * AdSdkManager's reward-on-failure flag on the paths that report one. The DialogBuilder is the
 * shared state: a non-empty message and subtitle select fallback loader variants, and error
 * callbacks overwrite them through setMessages before calling the same load method again when
 * auto-dismiss is on. loadVideo chooses between the two video paths by the dialog's animated flag.
 */
package ad.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.core.helper.DisplayUtil;

import app.ad.dialog.DialogBuilder;

import app.ads.listener.LoadCallback;
import app.ads.listener.AdListener;

import app.service.AdSdkManager;

import app.service.AdRequestDispatcher;
import app.service.AdRequestDispatcherDefaults;

import app.ads.sdk.core.FeedAdApi;
import app.ads.sdk.core.InteractionAd;
import app.ads.sdk.core.FullScreenAdLoader;
import app.ads.sdk.core.AdManager;
import app.remote.AdUtils;
import app.ads.sdk.core.AdRequest;

import app.ads.core.loader.AdLoadHelper;

import ad.config.model.AdConfig;

import vch.qqf.common.loader.QfqAdLoader;

import video.ads.adapter.AdListenerAdapter;
import video.ads.adapter.AdCallbackAdapter;

/**
 * 广告适配类
 */
public class RewardAdAdapter implements AdRequestDispatcher {
    /**
     * Instance log tag, the simple class name, used by every Log call in this adapter.
     */
    public final String tag = RewardAdAdapter.class.getSimpleName();

    /**
     * Static accessor that returns the given adapter's tag; the anonymous interaction listener
     * uses it with the outer instance to log under the adapter's tag.
     */
    public static String getTag(RewardAdAdapter adapter) {
        return adapter.tag;
    }

    @Override
    public void loadFullInteraction(DialogBuilder dialog, AdListener listener) {

        // Interaction failures always send onError and then onReady, with the configured
        // reward-on-failure flag.
        if (dialog.isActivityDestroyed()) {
            if (listener != null) {
                listener.onError(404, "Activity is destroyed");
                listener.onReady(AdSdkManager.getInstance().isRewardOnFailure());
            }
            return;
        }
        // The dialog title is used as the ad code directly; unlike loadFeed, an empty title gets
        // no substitute here.
        String adCode = dialog.getTitle();
        Log.i(tag, "loadFullInteraction:" + adCode);

        //设置广告加载器参数模型（数据实体类）
        AdConfig.Builder adRequestModelBuilder = new AdConfig.Builder()
                .adCode(adCode)//广告代码
                .adViewAcceptedSize(1080, 1920)//广告期望宽高大小, 单位像素
                .userId(AdUtils.getAdConfig());//用户id

        AdConfig adRequestModel = adRequestModelBuilder.build();
        // The interaction ad is created for the dialog's activity; a null result is reported as an
        // error followed by onReady with the failure flag.
        InteractionAd loader = AdManager.getInstance().createInteractionAd(adRequestModel, dialog.getActivity());
        if (loader == null) {
            Log.d(tag, "无法获取InteractionFullAdLoader");
            if (listener != null) {
                listener.onError(404, "InteractionFullAdLoader is null");
                listener.onReady(AdSdkManager.getInstance().isRewardOnFailure());
            }
            return;
        }
        // The ad is shown in the dialog's container; each SDK event is forwarded only when the
        // listener is non-null, so a null listener drops every event without error.
        loader.show(dialog.getContainer(), new InteractionAd.InteractionAdListener() {
            @Override
            public void onAdShow() {
                Log.i(RewardAdAdapter.getTag(RewardAdAdapter.this), "loadFullInteraction onAdShow:" + adCode);
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (listener != null) {
                    listener.onError(code, msg);
                    listener.onReady(AdSdkManager.getInstance().isRewardOnFailure());
                }
            }

            @Override
            public void onAdClicked() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                    // Dismissal counts as a completed interaction, so onReady gets true
                    // regardless of the failure setting.
                    listener.onReady(true);
                }
            }
        });
    }

    @Override
    public void loadNativeFeed(DialogBuilder dialog, AdListener listener) {

        // The ad code is read and logged before the destroyed-activity and null-container check,
        // so a failed call still leaves a log line.
        String adCode = dialog.getTitle();
        Log.i(tag, "loadNativeFeed:" + adCode);

        Activity activity = dialog.getActivity();
        ViewGroup container = dialog.getContainer();

        // Feed paths report early failures through onError only; no onReady is sent here.
        if (dialog.isActivityDestroyed() || container == null) {
            if (listener != null) {
                listener.onError(404, "Activity is destroyed OR container is null");
            }
            return;
        }

        // Rendering is delegated to AdLoadHelper with the dialog's gravity, clickable flag and
        // size; the callback overrides only show and error, so the listener hears nothing else
        // from this path.
        AdLoadHelper.loadNativeFeedAd(activity, dialog.getGravity(), container, dialog.isClickable(),
                dialog.getWidth(),
                dialog.getHeight(),
                adCode, new QfqAdLoader.QfqFeedCallback() {
                    @Override
                    public void onAdShow() {
                        if (listener != null) {
                            listener.onAdShow();
                        }
                    }

                    @Override
                    public void onAdError(int errCode, String errMsg) {
                        if (listener != null) {
                            listener.onError(errCode, errMsg);
                        }
                    }
                });
    }

    @Override
    public void loadVideo(DialogBuilder dialog, LoadCallback callback) {
        // An animated dialog goes to the full-screen video path, any other to the reward video
        // path; both report back through the same LoadCallback.
        if (dialog.isAnimated()) {
            loadFullscreenVideo(dialog, callback);
        } else {
            loadRewardVideo(dialog, callback);
        }
    }

    @Override
    public void loadFullscreenVideo(DialogBuilder dialog, LoadCallback callback) {
        Activity activity = dialog.getActivity();
        // The activity is checked directly rather than through isActivityDestroyed; a null,
        // finishing or destroyed activity is answered with onResponse carrying the failure flag
        // and a null second argument.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Log.d(tag, "Activity is destroyed");
            if (callback != null) {
                callback.onResponse(AdSdkManager.getInstance().isRewardOnFailure(), null);
            }
            return;
        }

        String adCode = dialog.getTitle();
        Log.i(tag, "loadFullscreenVideo:" + dialog.getTitle());

        //设置广告加载器参数模型（数据实体类）
        AdConfig.Builder adRequestModelBuilder = new AdConfig.Builder()
                .adCode(adCode)//广告代码
                .adViewAcceptedSize(1080, 1920)//广告期望宽高大小, 单位像素
                .userId(AdUtils.getAdConfig());//用户id

        //广告播放方向
        adRequestModelBuilder.orientation(dialog.isFullScreen() ? AdConfig.VIDEO_ORIENTATION_VERTICAL : AdConfig.VIDEO_ORIENTATION_HORIZONTAL);

        AdConfig adRequestModel = adRequestModelBuilder.build();
        FullScreenAdLoader loader;
        // The fallback loader is chosen only when both message and subtitle are non-empty; after
        // an auto-dismiss retry both hold "backup", so the retry takes
        // createFullScreenLoaderFallback, while a dialog with an empty message takes
        // createFullScreenLoader.
        if (!TextUtils.isEmpty(dialog.getMessage()) && !TextUtils.isEmpty(dialog.getSubtitle())) {
            loader = AdManager.getInstance().createFullScreenLoaderFallback(adRequestModel, activity);
        } else {
            loader = AdManager.getInstance().createFullScreenLoader(adRequestModel, activity);
        }
        if (loader == null) {
            Log.e(tag, "无法获取QfqFullScreenAdLoader");
            if (callback != null) {
                callback.onResponse(AdSdkManager.getInstance().isRewardOnFailure(), null);
            }
            return;
        }
        // Maps full-screen events to the callback: a skip becomes onStart, a close becomes
        // onResponse(true, trigger time), an error either reloads or reports the failure flag, and
        // onAdFailed becomes onFailure with the code; each override calls super first.
        AdCallbackAdapter listenerAdapter = new AdCallbackAdapter() {

            @Override
            public void onSkippedVideo() {
                super.onSkippedVideo();
                //若点击了跳过按钮时回调
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onAdClose(String errTriggerTime) {
                super.onAdClose(errTriggerTime);
                if (callback != null) {
                    callback.onResponse(true, errTriggerTime);
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // With auto-dismiss on, the error is not reported; setting both messages to
                // "backup" makes the recursive call pick the fallback loader, and that new load's
                // callbacks answer the same callback object.
                if (dialog.isAutoDismiss()) {
                    dialog.setMessages("backup", "backup");
                    loadFullscreenVideo(dialog, callback);
                } else if (callback != null) {
                    callback.onResponse(AdSdkManager.getInstance().isRewardOnFailure(), null);
                }
            }

            @Override
            public void onAdFailed(String code) {
                super.onAdFailed(code);
                if (callback != null) {
                    callback.onFailure(code);
                }
            }
        };
        // The dialog's cancelable flag is passed to the loader unchanged.
        loader.loadAd(listenerAdapter, dialog.isCancelable());
    }

    @Override
    public void loadFeed(DialogBuilder dialog, AdListener listener) {

        Activity activity = dialog.getActivity();
        ViewGroup container = dialog.getContainer();

        // Same early exit as loadNativeFeed: only onError is sent, with no onReady.
        if (dialog.isActivityDestroyed() || container == null) {
            if (listener != null) {
                listener.onError(404, "Activity is destroyed OR container is null");
            }
            return;
        }

        String adCode;
        // An empty title falls back to the activity's simple class name, so a dialog with an empty
        // title shown from an activity class named MainActivity requests ad code "MainActivity".
        if (TextUtils.isEmpty(dialog.getTitle())) {
            adCode = activity.getClass().getSimpleName();
        } else {
            adCode = dialog.getTitle();
        }

        Log.i(tag, "loadFeed:" + adCode);

        //设置广告加载器参数模型（数据实体类）
        int width = DisplayUtil.getScreenWidth(activity) - DisplayUtil.dp2px(activity, 76.0F);
        AdConfig.Builder adRequestModelBuilder = new AdConfig.Builder()
                .adCode(adCode)//广告代码
                .adViewAcceptedSize(width, 0)//广告期望宽高大小, 单位像素
                .userId(AdUtils.getAdConfig());//用户id

        AdConfig adRequestModel = adRequestModelBuilder.build();
        FeedAdApi loader;
        // As in the video paths, both message and subtitle must be non-empty to get the fallback
        // feed loader; a null loader is reported through onError only.
        if (!TextUtils.isEmpty(dialog.getMessage()) && !TextUtils.isEmpty(dialog.getSubtitle())) {
            loader = AdManager.getInstance().createFeedAdApiFallback(adRequestModel, activity);
        } else {
            loader = AdManager.getInstance().createFeedAdApi(adRequestModel, activity);
        }
        if (loader == null) {
            if (listener != null) {
                listener.onError(404, "AppCompatFeedAdLoader is null");
            }
            return;
        }

        // api refers to the same loader object and is what the destroy observer below releases.
        FeedAdApi api = loader;

        loader.loadAd(container, new FeedAdApi.FeedAdCallback() {

            @Override
            public void onAdShow() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onAdClicked() {
                // For a clickable dialog, a click empties the container before the listener is
                // told, so the ad view is gone by the time onAdClicked runs.
                if (dialog.isClickable()) {
                    container.removeAllViews();
                }
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // With auto-dismiss on, the error is swallowed and the feed is requested again
                // with "backup" messages, which routes the retry to createFeedAdApiFallback;
                // otherwise the listener gets the SDK's code and message.
                if (dialog.isAutoDismiss()) {
                    dialog.setMessages("backup", "backup");
                    loadFeed(dialog, listener);
                } else {
                    if (listener != null) {
                        listener.onError(code, msg);
                    }
                }
            }
        }, dialog.isCancelable());

        clearContainer(dialog.getContainer());

        // Only a ComponentActivity has a lifecycle to observe; for any other activity the feed
        // loader is never destroyed by this method.
        if (activity instanceof ComponentActivity) {
            ((ComponentActivity) activity).getLifecycle().addObserver(new LifecycleEventObserver() {

                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    // On ON_DESTROY the observer first removes itself, then destroys the loader,
                    // so it fires at most once; each loadFeed call, retries included, registers
                    // its own observer for its own loader.
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.getLifecycle().removeObserver(this);
                        api.destroy();
                    }
                }
            });
        }
    }

    /**
     * 去加载Reward广告
     *
     * @param dialog     DialogBuilder
     * @param loadResult LoadCallback
     */
    public void loadRewardVideo(DialogBuilder dialog, LoadCallback loadResult) {

        Activity activity = dialog.getActivity();
        // Same activity guard as the full-screen path: failure flag, null second argument, no load
        // attempt.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Log.d(tag, "Activity is destroyed");
            if (loadResult != null) {
                loadResult.onResponse(AdSdkManager.getInstance().isRewardOnFailure(), null);
            }
            return;
        }

        String adCode = dialog.getTitle();
        Log.i(tag, "loadRewardVideo:" + dialog.getTitle());

        //设置广告加载器参数模型（数据实体类）
        AdConfig.Builder adRequestModelBuilder = new AdConfig.Builder()
                .adCode(adCode)//广告代码
                .adViewAcceptedSize(1080, 1920)//广告期望宽高大小, 单位像素
                .userId(AdUtils.getAdConfig());//用户id

        //广告播放方向
        adRequestModelBuilder.orientation(dialog.isFullScreen() ? AdConfig.VIDEO_ORIENTATION_VERTICAL : AdConfig.VIDEO_ORIENTATION_HORIZONTAL);

        AdConfig adRequestModel = adRequestModelBuilder.build();
        AdRequest videoAdLoader;
        // Both non-empty values are passed as extra arguments to createVideoLoader; with either
        // empty, the default reward loader is used and the two strings are ignored.
        if (!TextUtils.isEmpty(dialog.getMessage()) && !TextUtils.isEmpty(dialog.getSubtitle())) {
            videoAdLoader = AdManager.getInstance().createVideoLoader(adRequestModel, dialog.getMessage(), dialog.getSubtitle(), activity);
        } else {
            videoAdLoader = AdManager.getInstance().createRewardVideoLoaderDefault(adRequestModel, activity);
        }
        if (videoAdLoader == null) {
            Log.w(tag, "videoAdLoader is null");
            if (loadResult != null) {
                loadResult.onResponse(AdSdkManager.getInstance().isRewardOnFailure(), null);
            }
            return;
        }

        // Maps reward-video events to the callback: a skip becomes onStart, a close becomes
        // onResponse(true, trigger time), a show error reports the failure flag, and onAdFailed
        // becomes onFailure; each override calls super first.
        AdListenerAdapter listenerAdapter = new AdListenerAdapter() {

            @Override
            public void onSkippedVideo() {
                super.onSkippedVideo();
                if (loadResult != null) {
                    loadResult.onStart();
                }
            }

            @Override
            public void onAdClose(String errTriggerTime) {
                super.onAdClose(errTriggerTime);
                if (loadResult != null) {
                    loadResult.onResponse(true, errTriggerTime);
                }
            }

            @Override
            public void onShowError(int code, String msg) {
                // A show error never retries, even with auto-dismiss on; only load errors can
                // trigger a reload.
                super.onShowError(code, msg);
                if (loadResult != null) {
                    loadResult.onResponse(AdSdkManager.getInstance().isRewardOnFailure(), null);
                }
            }

            @Override
            public void onLoadError(int code, String msg, String errTriggerTime, String errTriggerDomain) {
                super.onLoadError(code, msg, errTriggerTime, errTriggerDomain);
                // Retry only when auto-dismiss is on and the error supplies both trigger values.
                // They become message and subtitle, so the retry goes to
                // createVideoLoader with them as arguments. Otherwise the failure is
                // reported once with the configured reward-on-failure flag.
                if (dialog.isAutoDismiss() && !TextUtils.isEmpty(errTriggerTime) && !TextUtils.isEmpty(errTriggerDomain)) {
                    // Writing the trigger values into the dialog before recursing is what makes
                    // the next call take the createVideoLoader branch; for example, an error with
                    // both values non-empty becomes message and subtitle for that retry.
                    dialog.setMessages(errTriggerTime, errTriggerDomain);
                    loadRewardVideo(dialog, loadResult);
                } else {
                    if (loadResult != null) {
                        loadResult.onResponse(AdSdkManager.getInstance().isRewardOnFailure(), null);
                    }
                }
            }

            @Override
            public void onAdFailed(String code) {
                super.onAdFailed(code);
                if (loadResult != null) {
                    loadResult.onFailure(code);
                }
            }
        };
        // The load starts with the dialog's cancelable flag, and every later result reaches
        // loadResult only through the adapter above.
        videoAdLoader.load(listenerAdapter, dialog.isCancelable());

    }

    @Override
    public String getName() {
        // The adapter name comes from AdRequestDispatcherDefaults rather than from the tag field.
        return AdRequestDispatcherDefaults.getName(this);
    }

    public void clearContainer(View container) {

    }

}
