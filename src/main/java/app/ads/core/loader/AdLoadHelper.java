/*
 * Static entry points build an AdConfig for each ad format, get a loader from AdManager or
 * AdUtils, and turn that loader's listener events into calls on the caller's callback. The formats
 * are feed, native feed, full-screen video, rewarded video, interaction, splash, content view and
 * dialogs. Video and feed requests carry an AdRequestParams object that the error handlers change
 * and pass back into the same method, so a failed request can run again through a fallback loader.
 * Pop-window handlers and their result callbacks live in static maps shared by every activity.
 * Lifecycle observers on ComponentActivity instances destroy feed APIs and release pop-window
 * handlers when the activity is destroyed.
 */
package app.ads.core.loader;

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

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.google.gson.JsonObject;

import ad.config.model.AdConfig;
import ad.listener.AdButtonConfig;
import ad.listener.AdEventListener;
import ad.listener.AdListenerAdapter;
import ad.listener.AdListenerStub;
import ad.listener.AdRequestParams;
import ad.listener.AdResponseCallback;
import ad.listener.ExtendedFeedCallback;
import ad.listener.FeedAdListener;
import ad.listener.FeedCallback;
import ad.listener.NativeAdBinder;
import ad.listener.NativeAdListener;
import ad.listener.ResultCallback;
import ad.listener.RewardAdListener;

import app.ads.sdk.core.AdManager;
import app.ads.sdk.core.AdRequest;
import app.ads.sdk.core.DialogAd;
import app.ads.sdk.core.DialogAdHandler;
import app.ads.sdk.core.FeedAdApi;
import app.ads.sdk.core.FullScreenAdLoader;
import app.ads.sdk.core.InteractionAd;
import app.ads.sdk.core.NativeFeedLoader;
import app.ads.sdk.core.SplashAdAdapter;

import app.core.helper.DisplayUtil;
import app.core.helper.ScreenStateChecker;
import app.remote.AdUtils;
import app.usercenter.UserManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import vch.qqf.common.loader.QfqAdLoader;

/**
 * All state lives in static fields, so every caller on every activity shares the same maps.
 */
public class AdLoadHelper {
    /**
     * Log tag for the messages here, except the pop-window destroy log, which uses its own tag.
     */
    public static final String TAG = "frppdtori6";

    /**
     * Reusable pop-window handlers keyed by activity class name, "#", and the caller's key, e.g.
     * "com.x.MainActivity#home"; the destroy observer registered in loadPopWindow releases and
     * removes the entries.
     */
    public static Map<String, DialogAdHandler> popWindowLoaders = new HashMap();

    /**
     * Pending pop-window result callbacks keyed by the pop key followed by the JSON string's hash
     * code; each entry is removed as it fires, so a registered callback runs at most once.
     */
    public static Map<String, ResultCallback> callbacks = new HashMap<>();
    /**
     * Used as a set of activity class names that already have a destroy observer; the only value
     * ever stored is an empty string.
     */
    public static Map<String, String> observedActivities = new HashMap<>();


    /**
     * @param activity
     * @param containerView 广告容器
     * @param adCode        广告代码位
     * @param callback      回调
     */
    public static void loadFeedAd(Activity activity, ViewGroup containerView, String adCode, final FeedCallback callback) {
        // Wraps the container and code in a fresh AdRequestParams, leaving every other option at
        // its default, before delegating.
        AdRequestParams params = new AdRequestParams();
        params.setContainer(containerView);
        params.setAdCode(adCode);
        loadFeedAdInGroup(activity, params, callback);
    }

    /**
     * Requests a feed ad into the container held by params; returns with no callback at all when
     * the activity is null or finishing, or when there is no container.
     */
    public static void loadFeedAdInGroup(Activity activity, AdRequestParams params, final FeedCallback callback) {
        final ViewGroup containerView = params == null ? null : params.getContainer();
        if (activity == null || activity.isFinishing() || containerView == null) {
            return;
        }
        String adCodeTemp = params.getAdCode();
        Log.i(TAG, "loadFeed:" + adCodeTemp);

        // An empty code falls back to the activity's simple class name, e.g. "MainActivity".
        final String adCode = TextUtils.isEmpty(adCodeTemp) ? activity.getClass().getSimpleName() : adCodeTemp;

        // The accepted width is the screen width minus 76 dp, e.g. 852 on a 1080-pixel screen
        // where 76 dp is 228 pixels; the height is given as 0.
        AdConfig config = new AdConfig.Builder()
                .adCode(adCode)
                .adViewAcceptedSize(DisplayUtil.getScreenWidth(activity) - DisplayUtil.dp2px(activity, 76.0F), 0)
                .userId(AdUtils.getAdConfig())
                .build();

        // An empty first or second code picks the primary API, as for full-screen video. After a
        // backup retry both codes are "backup", so the second attempt uses the fallback.
        final FeedAdApi feedAdApi = TextUtils.isEmpty(params.getFirstCode())||TextUtils.isEmpty(params.getSecondCode()) ? AdManager.getInstance().createFeedAdApi(config, activity) : AdManager.getInstance().createFeedAdApiFallback(config, activity);

        // Each override calls super first and then adds its own step.
        FeedAdListener adListener = new FeedAdListener(callback) {

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // With clear-on-click set, the clicked ad's views are removed from the container.
                if (params.isClearOnClick()) {
                    containerView.removeAllViews();
                }
            }

            @Override
            public void onError(int error, String message) {
                super.onError(error, message);
                // The retry reuses the same params object and callback, and the code changes made
                // here are what the API choice reads on the next pass; setBackupActive(false) runs
                // before the retry so the retry sees it.
                if (params.isBackupEnabled()) {
                    params.setBackupActive(false);
                    params.setSecondCode("backup");
                    params.setFirstCode("backup");
                    loadFeedAdInGroup(activity, params, callback);
                }

            }
        };
        // A null API is reported through the same listener, so with backup enabled it also takes
        // the retry path.
        if (feedAdApi == null) {
            adListener.onError(404, "AppCompatFeedAdLoader is null");
            return;
        }
        feedAdApi.loadAd(containerView, adListener, params.getLoadTimeout());

        ScreenStateChecker.reset(containerView);
        // Only a ComponentActivity exposes a lifecycle here; each call, retries included, adds its
        // own observer that removes itself and destroys that call's feedAdApi on ON_DESTROY. A
        // plain Activity gets no automatic destroy.
        if (activity instanceof ComponentActivity) {
            ((ComponentActivity) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.getLifecycle().removeObserver(this);
                        feedAdApi.destroy();
                    }
                }
            });
        }
    }

    /**
     * 加载全屏视频广告
     *
     * @param activity     上下文
     * @param adCode       广告代码位
     * @param loadCallback 回调
     */
    public static void loadFullScreenVideoByCode(Activity activity, String adCode, AdResponseCallback loadCallback) {
        AdRequestParams params = new AdRequestParams();
        params.setAdCode(adCode);
        loadFullScreenVideoWithRequest(activity, params, loadCallback);
    }

    /**
     * 加载全屏视频广告
     *
     * @param activity     上下文
     * @param params
     * @param loadCallback 回调
     */
    public static void loadFullScreenVideoWithRequest(Activity activity, AdRequestParams params, AdResponseCallback loadCallback) {
        // A null activity or null params is reported as onResponse(false, null) before anything is
        // built.
        if (activity == null || params == null) {
            Log.e(TAG, "activity is null");
            if (loadCallback != null) {
                loadCallback.onResponse(false, null);
            }
            return;
        }
        String adCode = params.getAdCode();
        Log.i(TAG, "loadFullScreenVideo:" + adCode);

        // The accepted size is fixed at 1080 by 1920, and the orientation follows
        // params.isVertical().
        AdConfig config = new AdConfig.Builder()
                .adCode(adCode)
                .adViewAcceptedSize(1080, 1920)
                .userId(AdUtils.getAdConfig())
                .orientation(params.isVertical() ? AdConfig.VIDEO_ORIENTATION_VERTICAL : AdConfig.VIDEO_ORIENTATION_HORIZONTAL)
                .build();
        FullScreenAdLoader fullScreenLoader = null;
        // A null or empty first or second code selects the primary loader; the fallback is used
        // only when both codes are non-empty.
        if (params.getFirstCode() == null||params.getSecondCode()==null||TextUtils.isEmpty(params.getFirstCode())||TextUtils.isEmpty(params.getSecondCode())) {
            fullScreenLoader = AdManager.getInstance().createFullScreenLoader(config, activity);
        }else {
            fullScreenLoader = AdManager.getInstance().createFullScreenLoaderFallback(config, activity);
        }


        if (fullScreenLoader == null) {
            Log.e(TAG, "无法获取QfqFullScreenAdLoader");
            if (loadCallback != null) {
                loadCallback.onResponse(false, null);
            }
            return;
        }
        // A close reports success with the sdk name, a show is forwarded to onVideoShow, a skip
        // grants the reward, and an error either retries or reports failure.
        fullScreenLoader.load(new AdListenerStub() {

            @Override
            public void onAdClose(String sdk) {
                super.onAdClose(sdk);
                if (loadCallback != null) {
                    loadCallback.onResponse(true, sdk);
                }
            }

            @Override
            public void onAdShow(String sdk) {
                super.onAdShow(sdk);
                if (loadCallback != null) {
                    // AdEventListener is checked first, so a callback that implements both
                    // interfaces gets only the no-argument onVideoShow.
                    if (loadCallback instanceof AdEventListener) {
                        ((AdEventListener) loadCallback).onVideoShow();
                    } else if (loadCallback instanceof NativeAdListener) {
                        ((NativeAdListener) loadCallback).onVideoShow(sdk);
                    }
                }
            }

            @Override
            public void onSkippedVideo() {
                super.onSkippedVideo();
                // Skipping the video is what triggers onRewardGranted here, and only for
                // RewardAdListener callbacks.
                if (loadCallback != null && loadCallback instanceof RewardAdListener) {
                    ((RewardAdListener) loadCallback).onRewardGranted();
                }
            }

            @Override
            public void onAdVideoBarClick() {
                super.onAdVideoBarClick();
            }

            @Override
            public void onError(int e, String msg) {
                super.onError(e, msg);
                // With backup enabled the failure is not reported; the callback hears only the
                // outcome of the re-run made with both codes set to "backup".
                if (params.isBackupEnabled() ) {
                    params.setBackupActive(false);
                    params.setSecondCode("backup");
                    params.setFirstCode("backup");
                    loadFullScreenVideoWithRequest(activity, params, loadCallback);
                } else {
                    if (loadCallback != null) {
                        loadCallback.onResponse(false, null);
                    }
                }
            }

        });
    }

    /**
     * 加载插屏广告
     *
     * @param activity       ：上下文
     * @param interactionAdResId ：模板类型
     * @param adCode         ： 广告代码位
     * @param activityFlag
     */
    public static void loadInteractionAd(Activity activity, int interactionAdResId, String adCode, boolean activityFlag) {
        // Delegates with a listener that only logs each event, so the caller is told nothing of
        // show, click, error or dismiss.
        loadInteractionAdWithListener(activity, interactionAdResId, adCode, activityFlag, new InteractionAd.InteractionAdListener() {
            @Override
            public void onAdShow() {
                Log.i(getTag(), "onAdShow");
            }

            @Override
            public void onAdClicked() {
                Log.i(getTag(), "onAdClicked");
            }

            @Override
            public void onError(int i, String s) {
                Log.i(getTag(), "onError: code=" + i + " msg:" + s);
            }

            @Override
            public void onDismiss() {
                Log.i(getTag(), "onDismiss");
            }
        });
    }


    /**
     * Returns the live static map itself; the destroy observer in loadPopWindow reads and changes
     * it through this getter.
     */
    public static Map<String, String> getObservedActivities() {
        return observedActivities;
    }


    /**
     * Returns the shared handler map itself; entries removed through it are gone for every caller.
     */
    public static Map<String, DialogAdHandler> getPopWindowLoaders() {
        return popWindowLoaders;
    }


    /**
     * Returns the shared callback map itself; the dialog callbacks take entries out of it when
     * they fire.
     */
    public static Map<String, ResultCallback> getCallbacks() {
        return callbacks;
    }


    public static String getTag() {
        return TAG;
    }

    /**
     * 加载插屏广告
     *
     * @param activity：         上下文
     * @param interactionAdResId ： 模板类型
     * @param adCode:        广告代码位
     */
    public static void loadInteractionAdWithListener(Activity activity, int interactionAdResId, String adCode, boolean activityFlag, InteractionAd.InteractionAdListener listener) {
        // With activityFlag set, the ad goes through an activity launched by AdUtils and the
        // listener is never called; otherwise an interaction config is built from the code and
        // template id.
        Log.i(getTag(), "loadInteractionAd:" + adCode);
        if (activityFlag) {
            AdUtils.launchActivity(activity, interactionAdResId, adCode);
            return;
        }
        AdConfig config = new AdConfig.Builder()
                .adCode(adCode)
                .interactionType(interactionAdResId)
                .build();
        InteractionAd interactionAd = AdManager.getInstance().createInteractionAd(config, activity);
        // A null ad is reported as error 404 "no adloader", but only when a listener was given.
        if (interactionAd == null) {
            if (listener != null) {
                listener.onError(404, "no adloader");
            }
            return;
        }
        // Shown with a null first argument; the listener receives the show, click, error and
        // dismiss events.
        interactionAd.show(null, listener);
    }

    /**
     * @param activity          :一般传入当前界面
     * @param container:广告容器
     * @param adCode:           广告代码位
     * @param channelId
     * @param adCallback
     */
    public static void loadCpuAdView(Activity activity, ViewGroup container, String adCode, int channelId, final QfqAdLoader.QfqCpuAdCallback adCallback) {
        // A fresh random id per call: removing the four dashes leaves 32 hex characters of the
        // 36-character UUID string, and the first 16 are kept, e.g. 550e8400-e29b-41d4-... becomes
        // 550e8400e29b41d4.
        String cuid = UUID.randomUUID().toString();
        cuid = cuid.replace("-", "").substring(0, 16);
        CPUWebAdRequestParam requestParams = new CPUWebAdRequestParam.Builder()
                // Landing Page文字大小
                .setLpFontSize(CpuLpFontSize.REGULAR)
                // 自定义cuid
                .setCustomUserId(cuid)
                .build();
        // Only loadDataError and onAdImpression reach adCallback, as onAdError(0, msg) and
        // onAdShow(); every other status is only logged.
        CpuAdView cpuAdView = new CpuAdView(activity, adCode, channelId, requestParams, new CpuAdView.CpuAdViewInternalStatusListener() {

            @Override
            public void loadDataError(String msg) {
                if (adCallback != null) {
                    adCallback.onAdError(0, msg);
                }
                Log.d(getTag(), "loadDataError: " + msg);
            }

            @Override
            public void onContentImpression(String tag) {
                Log.d(getTag(), "onContentImpression: impressionContentNums = " + tag);
            }

            @Override
            public void onContentClick() {
                Log.d(getTag(), "onContentClick: ");
            }

            @Override
            public void onAdImpression(String tag) {
                if (adCallback != null) {
                    adCallback.onAdShow();
                }
                Log.d(getTag(), "onAdImpression: impressionAdNums " + tag);
            }

            @Override
            public void onAdClick() {
                Log.d(getTag(), "onAdClick: ");
            }

            @Override
            public void onLpContentStatus(Map<String, Object> data) {
                // The log line uses only entries of the expected type: strings for type, contentId
                // and act, and integers for the rest. A missing or wrongly typed entry is skipped,
                // so the line starts with a comma when type is absent.
                if (data != null) {
                    Object type = data.get("type");
                    Object contentStr = data.get("contentId");
                    Object actStr = data.get("act");
                    Object vDurationInt = data.get("vduration");
                    Object vProgressInt = data.get("vprogress");
                    Object webContentH = data.get("webContentH");
                    Object webScrollY = data.get("webScroolY");

                    StringBuilder builder = new StringBuilder();
                    if (type instanceof String) {
                        builder.append("type = ").append(type);
                    }

                    if (contentStr instanceof String) {
                        builder.append(",contentId = ").append(contentStr);
                    }

                    if (actStr instanceof String) {
                        builder.append(",act =  ").append(actStr);
                    }

                    if (vDurationInt instanceof Integer) {
                        builder.append(",vduration =  ").append(vDurationInt);
                    }

                    if (vProgressInt instanceof Integer) {
                        builder.append(",vprogress = ").append(vProgressInt);
                    }
                    if (webContentH instanceof Integer) {
                        builder.append(", webContentH = ").append(webContentH);
                    }
                    if (webScrollY instanceof Integer) {
                        builder.append(",webScroolY = ").append(webScrollY);
                    }
                    Log.d(getTag(), "onLpCustomEventCallBack: " + builder.toString());
                }
            }

            @Override
            public void onExitLp() {
                Log.d(getTag(), "onExitLp: 退出sdk详情页");
            }

        });
        // Data is requested before the view is attached; removing the existing children first
        // leaves the CpuAdView as the container's only child.
        cpuAdView.requestData();
        container.removeAllViews();
        container.addView(cpuAdView);
    }

    /**
     * @param activity
     * @param container     容器，加载成功后在显示
     * @param  adCode      代码位
     * @param callback
     */
    public static void loadCpuAdWithCallback(Activity activity, ViewGroup container, String adCode, final QfqAdLoader.QfqCpuAdCallback callback) {
        // Fixed channel id; callers of this overload cannot choose one.
        int channelId = 1022;
        loadCpuAdView(activity, container, adCode, channelId, callback);
    }

    /**
     * @param activity      上下文
     * @param imageMode     图片布局方式
     * @param container     广告容器
     * @param prefWidth     期望宽度
     * @param prefHeight    期望高度
     * @param adCode        代码位
     * @param feedCallback
     */
    public static void loadFeedAdWithSize(final Activity activity, final int imageMode, final ViewGroup container, int prefWidth, int prefHeight, String adCode, final QfqAdLoader.QfqFeedCallback feedCallback) {
        // Always clears the container on click, because clearOnClick is passed as true.
        loadNativeFeedAd(activity, imageMode, container, true, prefWidth, prefHeight, adCode, feedCallback);
    }

    /**
     * Requests a native feed ad and binds it into the container through NativeAdBinder according
     * to imageMode. Returns silently for a null or finishing activity. A non-positive width
     * becomes the screen width minus 76 dp, and a non-positive height becomes half the width, e.g.
     * 852 by 426 on a 1080-pixel screen where 76 dp is 228 pixels.
     */
    public static void loadNativeFeedAd(final Activity activity, int imageMode, final ViewGroup container, boolean clearOnClick, int prefWidth, int prefHeight, String adCode, final QfqAdLoader.QfqFeedCallback feedCallback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (prefWidth <= 0) {
            prefWidth = DisplayUtil.getScreenWidth(activity) - DisplayUtil.dp2px(activity, 76.0F);
        }
        if (prefHeight <= 0) {
            prefHeight = prefWidth / 2;
        }
        String adCodeTemp = adCode;
        // An empty code falls back to the activity's simple class name.
        adCodeTemp = TextUtils.isEmpty(adCodeTemp) ? activity.getClass().getSimpleName() : adCodeTemp;
        final String adCode2 = adCodeTemp;
        AdConfig config = new AdConfig.Builder()
                .adCode(adCode2)
                .adViewAcceptedSize(prefWidth, prefHeight)
                .userId(AdUtils.getAdConfig())
                .build();

        // A null loader is reported as 404 "no adloader" when a callback is given; all later
        // errors come through the loader's listener.
        final NativeFeedLoader loader = AdManager.getInstance().createNativeFeedLoader(config, activity);
        if (loader == null) {
            if (feedCallback != null) {
                feedCallback.onAdError(404, "no adloader");
            }
            return;
        }
        final int imgMode = imageMode;
        // The listener is attached only once runOnReady fires, so the method can return, and
        // ScreenStateChecker.reset can run, before any ad events arrive.
        loader.runOnReady(() -> loader.setListener(new NativeFeedLoader.NativeFeedListener() {

            @Override
            public <T> void onAdLoaded(T object) {
                // A hidden or gone container is made visible before binding, so a caller can keep
                // it hidden until an ad arrives.
                if (container.getVisibility() != View.VISIBLE) {
                    container.setVisibility(View.VISIBLE);
                }

                // The loaded object must be a GMNativeAd for this cast to succeed.
                GMNativeAd nativeAd = (GMNativeAd) object;
                NativeAdBinder.bindByImageMode(activity, imgMode, container, nativeAd);
                // feedCallback must be non-null on this path, since onAdShow and onAdError are
                // called on it directly.
                feedCallback.onAdShow();
            }

            @Override
            public void onAdClicked() {
                if (clearOnClick) {
                    container.removeAllViews();
                }
                // Only ExtendedFeedCallback instances are told about clicks.
                if (feedCallback instanceof ExtendedFeedCallback) {
                    ((ExtendedFeedCallback) feedCallback).onFeedClicked();
                }
            }

            @Override
            public void onError(int i, String s) {
                feedCallback.onAdError(i, s);
            }
        }));

        ScreenStateChecker.reset(container);
    }


    /**
     * @param activity
     * @param sceneId
     * @param reportAbandon 未使用，始终按 true 传递
     */
    public static void showPopAd(Activity activity, String sceneId, boolean reportAbandon) {
        AdManager.getPopAdLoader().launch(activity, sceneId, true);
    }

    /**
     * Shows a pop-up described by jsonString and routes its button result to callback. A non-empty
     * key makes the handler reusable per activity class and key until that class's activity is
     * destroyed; an empty key gets a fresh handler from AdUtils.newHelper(), which is released on
     * close. The activity must be non-null whenever key is non-empty, because its class name is
     * read.
     */
    public static void loadPopWindow(Activity activity, final String key, int buttonType, final String jsonString, ResultCallback callback) {
        DialogAdHandler helper;
        // Lookup and storage use the same "className#key" form; a cached handler is reused as is,
        // so the first handler stored for a pair serves every later call.
        if (!TextUtils.isEmpty(key) && popWindowLoaders.containsKey(activity.getClass().getName() + "#" + key)) {
            helper = popWindowLoaders.get(activity.getClass().getName() + "#" + key);
        } else {
            helper = AdUtils.newHelper();
        }

        DialogAdHandler finalHelper = helper;
        if (!TextUtils.isEmpty(key)) {
            String className = activity.getClass().getName();

            // "#" ends the class name, so one class's keys never start with another's name.
            String mapKey = className + "#" + key;
            if (!popWindowLoaders.containsKey(mapKey)) {
                popWindowLoaders.put(mapKey, finalHelper);
            }
            // One observer is added per class name. On ON_DESTROY it dismisses and removes every
            // handler whose map key starts with that class name and "#".
            if (!observedActivities.containsKey(className) && activity instanceof ComponentActivity) {
                observedActivities.put(className, "");
                ((ComponentActivity) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            source.getLifecycle().removeObserver(this);
                            getObservedActivities().remove(className);
                            // Entries are deleted through the iterator; removing them through the
                            // map during this walk would throw ConcurrentModificationException.
                            Iterator<Map.Entry<String, DialogAdHandler>> iterator = getPopWindowLoaders().entrySet().iterator();
                            while (iterator.hasNext()) {
                                Map.Entry<String, DialogAdHandler> next = iterator.next();
                                if (next.getKey().startsWith(className + "#")) {
                                    next.getValue().release();
                                    iterator.remove();
                                }
                            }
                            Log.d("iws", "loadPopWindow ON_DESTROY:" + getPopWindowLoaders().size());
                        }
                    }
                });
            }
        }
        // Joins key and the JSON hash, e.g. key "home" with hash 123 gives "home123", and a null
        // key gives "null" plus the hash. jsonString must be non-null. Calls with the same key and
        // JSON share one entry, and the first callback stored stays there until it fires.
        String valueKey = key + jsonString.hashCode();
        if (callback != null) {
            if (!callbacks.containsKey(valueKey)) {
                callbacks.put(valueKey, callback);
            }
        }

        finalHelper.show(activity, buttonType, jsonString, new DialogAdHandler.DialogCallback() {
            @Override
            public void onDialogButtonClick(String appKey, String text) {
                // The dialog's app key is stored through AdUtils before the result is delivered.
                AdUtils.setAppKey(appKey);

                if (getCallbacks().containsKey(valueKey)) {
                    // remove returns the stored callback, so lookup and removal happen together
                    // and the callback fires once; null or empty text is delivered as an empty
                    // string.
                    getCallbacks().remove(valueKey).onResult(TextUtils.isEmpty(text) ? "" : text);
                }
                Log.d(getTag(), "============onDialogButtonClick:" + text + " key:" + valueKey);
            }

            @Override
            public void onDialogClose() {
                if (getCallbacks().containsKey(valueKey)) {
                    // A close delivers an empty string to a callback that no button click has
                    // already used.
                    getCallbacks().remove(valueKey).onResult("");
                }
                // Only keyless handlers are released here; keyed ones stay cached and are released
                // by the destroy observer.
                if (TextUtils.isEmpty(key)) {
                    if (finalHelper != null) {
                        finalHelper.release();
                    }
                }
                Log.d(getTag(), "============onDialogClose: key:" + valueKey);
            }
        });

    }

    public static void loadPopWindowWithParams(Activity activity, String adCode, AdButtonConfig buttonConfig, ResultCallback callback) {
        // The button config's type and its toString() output become the button type and the dialog
        // JSON, and adCode serves as the pop key.
        loadPopWindow(activity, adCode, buttonConfig.getType(), buttonConfig.toString(), callback);
    }

    /**
     * Fresh params with only the ad code set.
     */
    public static void loadRewardedVideoByCode(Activity activity, String adCode, AdResponseCallback callback) {
        AdRequestParams params = new AdRequestParams();
        params.setAdCode(adCode);
        loadRewardedVideo(activity, params, callback);
    }

    /**
     * 加载激励视频
     *
     * @param activity：上下文
     * @param params：        广告请求参数
     * @param loadCallback：  加载回调
     */
    public static void loadRewardedVideo(Activity activity, AdRequestParams params, AdResponseCallback loadCallback) {
        // A null activity or null params is reported as onResponse(false, null).
        if (activity == null || params == null) {
            if (loadCallback != null) {
                loadCallback.onResponse(false, null);
            }
            return;
        }
        String adCode = params.getAdCode();
        Log.i(TAG, "loadRewardedVideo:" + adCode);
        // Same fixed 1080 by 1920 size as full-screen video, but the orientation is taken directly
        // from params.getOrientation().
        AdConfig config = new AdConfig.Builder()
                .adCode(adCode)
                .adViewAcceptedSize(1080, 1920)
                .userId(AdUtils.getAdConfig())
                .orientation(params.getOrientation())
                .build();
        AdRequest request = null;
        // Both codes non-empty select createVideoLoader, which receives the second code before the
        // first; otherwise the default rewarded loader is used.
        if (params.getFirstCode() ==null||params.getSecondCode() == null||TextUtils.isEmpty(params.getFirstCode())||TextUtils.isEmpty(params.getSecondCode())) {
            request = AdManager.getInstance().createRewardVideoLoaderDefault(config, activity);
        }else {
            request = AdManager.getInstance().createVideoLoader(config, params.getSecondCode(), params.getFirstCode(), activity);
        }
        if (request == null) {
            Log.w(TAG, "videoAdLoader is null");
            if (loadCallback != null) {
                loadCallback.onResponse(false, null);
            }
            return;
        }
        // A close reports success with the sdk name, a skip grants the reward to RewardAdListener
        // callbacks, and an unrecovered error reports false.
        AdListenerAdapter adListener = new AdListenerAdapter() {

            @Override
            public void onAdClose(String sdk) {
                super.onAdClose(sdk);
                if (loadCallback != null) {
                    loadCallback.onResponse(true, sdk);
                }
            }

            @Override
            public void onAdShow(String sdk) {
                super.onAdShow(sdk);
                if (loadCallback != null) {
                    if (loadCallback instanceof AdEventListener) {
                        ((AdEventListener) loadCallback).onVideoShow();
                    } else if (loadCallback instanceof NativeAdListener) {
                        ((NativeAdListener) loadCallback).onVideoShow(sdk);
                    }
                }
            }

            @Override
            public void onError(int count, String msg, String redirect, String code) {
                super.onError(count, msg, redirect, code);
                // A retry needs backup enabled plus a non-empty redirect and code; they become the
                // first and second codes, so the retry calls createVideoLoader(config, code,
                // redirect, activity). Otherwise failure is reported.
                if (params.isBackupEnabled() && (!TextUtils.isEmpty(redirect))&&(!TextUtils.isEmpty(code))) {
                    params.setFirstCode(redirect);
                    params.setSecondCode(code);
                    params.setBackupActive(false);
                    loadRewardedVideo(activity, params, loadCallback);
                }else {
                    if (loadCallback != null) {
                        loadCallback.onResponse(false, null);
                    }
                }

            }
            @Override
            public void onSkippedVideo() {
                super.onSkippedVideo();
                if (loadCallback != null && loadCallback instanceof RewardAdListener) {
                    ((RewardAdListener) loadCallback).onRewardGranted();
                }
            }

            @Override
            public void onAdVideoBarClick() {
                super.onAdVideoBarClick();
            }

            @Override
            public void onDownloadFailed(int errId, String msg) {
                super.onDownloadFailed(errId, msg);
                // A download failure reports false, so one request can deliver both true and
                // false.
                if (loadCallback != null) {
                    loadCallback.onResponse(false, null);
                }
            }
        };

        request.load(adListener,params.getLoadTimeout());
    }

    /**
     * 加载一个开屏广告
     *
     * @param activity        ：上下文
     * @param contentViewGroup：      用以展示广告的容器
     * @param adCode:            广告代码位
     * @param callback：广告监听器
     */
    public static void loadSplashAd(Activity activity, ViewGroup contentViewGroup, String adCode, final QfqAdLoader.QfqSplashGoCallback callback) {

        // Unlike the other configs here, no userId is set.
        AdConfig config = new AdConfig.Builder()
                .adCode(adCode)
                .adViewAcceptedSize(1080, 1920)
                .build();

        final SplashAdAdapter loader = AdManager.getInstance().createSplashLoader(config, activity);
        // A null loader reaches callback.onError() only when callback is non-null; the listener
        // below calls callback without that check, so callback must be non-null once a loader
        // exists.
        if (loader == null) {
            Log.w(TAG, "splashAdLoader is null");

            if (callback != null) {
                callback.onError();
            }
            return;
        }
        // An error becomes onError() and a click becomes onClick(); the source, code and error id
        // are dropped.
        loader.show(contentViewGroup, new SplashAdAdapter.SplashCallback() {

            @Override
            public void onAdShow(String source, String code) {
            }

            @Override
            public void onError(int errId, String source, String code) {
                callback.onError();
            }

            @Override
            public void onAdClicked() {
                callback.onClick();
            }

            @Override
            public void onTimeout() {
                // A timeout is reported as a close, and onAdShow is ignored.
                callback.onClose();
            }

            @Override
            public void onSkip() {
                // A skip closes the same way as a timeout.
                callback.onClose();
            }
        });
    }

    /**
     * 加载一个视频广告
     *
     * @param activity       ：上下文
     * @param adType         ：5 为全屏视频，其余为激励视频
     * @param adCode:          广告代码位
     * @param loadCallback： 回调，自渲染平台请使用这个回调
     */
    public static void loadVideoAd(Activity activity, int adType, String adCode, AdResponseCallback loadCallback) {
        loadVideoByFlag(activity, adType == 5, adCode, loadCallback);
    }

    public static void loadVideoByType(Activity activity, AdRequestParams params, AdResponseCallback loadCallback) {
        // params must be non-null, since getAdType is read before any null check; unlike the
        // code-only overloads, the caller's codes and backup settings pass through unchanged.
        if (params.getAdType() == 5) {
            loadFullScreenVideoWithRequest(activity, params, loadCallback);
        } else {
            loadRewardedVideo(activity, params, loadCallback);
        }
    }

    public static void loadVideoByFlag(Activity activity, boolean isFullScreen, String adCode, AdResponseCallback loadCallback) {
        if (isFullScreen) {
            loadFullScreenVideoByCode(activity, adCode, loadCallback);
        } else {
            loadRewardedVideoByCode(activity, adCode, loadCallback);
        }
    }

    /**
     * 加载一个视频广告
     *
     * @param activity        ：上下文
     * @param adType
     * @param moneyAdCode:           获得金币的广告代码位id
     * @param description
     * @param number
     * @param unit
     * @param loadCallback：         回调，自渲染平台请使用这个回调
     */
    public static void loadVideoDialogWithUnit(Activity activity, int adType, String moneyAdCode, String description, int number, String unit, AdResponseCallback loadCallback) {
        // Fixed dialogType 1, with null text1 and text2.
        loadVideoDialog(activity, 1, adType, moneyAdCode, description, number, unit, null, null, loadCallback);
    }

    /**
     * @param activity     上下文
     * @param adType
     * @param moneyAdCode
     * @param text1
     * @param text2
     * @param loadCallback
     */
    public static void loadTextVideoDialog(Activity activity, int adType, String moneyAdCode, String text1, String text2, AdResponseCallback loadCallback) {
        // dialogType 2, with no description, number 0 and no unit.
        loadVideoDialog(activity, 2, adType, moneyAdCode, null, 0, null, text1, text2, loadCallback);
    }

    /**
     * 加载一个视频广告
     *
     * @param activity        ：上下文
     * @param dialogType：     加载视频什么样的弹窗 ，1 时长换金币，2 文案
     * @param adType
     * @param moneyAdCode:           获得金币的广告代码位id
     * @param description：
     * @param number：               数字，比如获得两个
     * @param unit：                 单位，比如获得两个小时
     * @param text1
     * @param text2
     * @param loadCallback：         回调，该回调只会返回是否成功
     */
    public static void loadVideoDialog(Activity activity, int dialogType, int adType, String moneyAdCode, String description, int number, String unit, String text1, String text2, AdResponseCallback loadCallback) {
        // Shows a dialog rather than loading the video directly; the callback learns only success
        // or failure, and gets a null sdk either way.
        final String adCode = moneyAdCode;
        Log.i(TAG, "loadVideoWithDialog:" + adCode);
        if (activity == null) {
            if (loadCallback != null) {
                loadCallback.onResponse(false, null);
            }
            return;
        }
        JsonObject dialogJson = new JsonObject();
        JsonObject bianbanAdConfig = new JsonObject();
        // adConfig carries a fixed time of 3 with the ad type and code. Type 1 adds textInfo with
        // preDesc, number and unit, type 2 adds top-level text1 and text2, and any other
        // dialogType gets only adConfig and accountInfo.
        bianbanAdConfig.addProperty("time", 3);

        bianbanAdConfig.addProperty("adType", adType);
        bianbanAdConfig.addProperty("adCode", adCode);
        dialogJson.add("adConfig", bianbanAdConfig);
        if (dialogType == 1) {
            JsonObject textObject = new JsonObject();
            textObject.addProperty("preDesc", description);
            textObject.addProperty("number", number);
            textObject.addProperty("unit", unit);
            dialogJson.add("textInfo", textObject);
        }
        if (dialogType == 2) {
            dialogJson.addProperty("text1", text1);
            dialogJson.addProperty("text2", text2);
        }
        JsonObject accountInfo = new JsonObject();
        int coin = UserManager.getInstance().getCoin();

        // Shows the coins and the coins divided by 10000 to one decimal under the English locale,
        // so 25000 coins read "25000≈2.5元" with a dot whatever the device locale.
        accountInfo.addProperty("accountDesc",
                String.format(Locale.ENGLISH,
                        "%d≈%.1f元",
                        coin, coin / 10000f));
        dialogJson.add("accountInfo", accountInfo);
        DialogAd dialogHelper = AdUtils.newAdHandler();

        // Both outcomes release the handler before notifying: a close reports true and an error
        // reports false.
        dialogHelper.show(activity, dialogType, dialogJson.toString(), new DialogAd.DialogListener() {


            @Override
            public void onError(String s) {
                Log.w(getTag(), "onDialogError:[msg=" + s + "]");
                dialogHelper.release();
                if (loadCallback != null) {
                    loadCallback.onResponse(false, null);
                }
            }

            @Override
            public void onDialogClose() {
                Log.i(getTag(), "onDialogClose");
                dialogHelper.release();
                if (loadCallback != null) {
                    loadCallback.onResponse(true, null);
                }
            }
        });
    }
}
