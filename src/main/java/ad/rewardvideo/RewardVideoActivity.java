/*
 * Hosts a rewarded video ad whose creative is HTML fetched from an ads list endpoint and shown in
 * a WebView. onCreate binds the views, configures the WebView with a JavaScript bridge, reads the
 * ad record and code from the Intent, then requests the list; the first entry's Base64 content is
 * decoded and loaded. The page reports duration, show, click, error and download events through
 * the bridge, which drives a CountDownTimer that unlocks the close button. The timer and the
 * bridge share the playedSeconds, totalSeconds and rewardEarned fields. A local broadcast receiver
 * tracks download completion so onResume can detect that the advertised package was installed.
 */
package ad.rewardvideo;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;

import app.ad.sdk.core.net.http.NetworkError;
import app.ad.sdk.core.net.http.ApiResponse;
import adsdk.init.AdSdkManager;
import app.ad.AdHolder;
import app.ad.AdLauncher;
import app.network2.ApiClient;
import ad.dispatch.AdDispatcher;
import ad.dispatch.AppUtils;
import ad.dispatch.ToastUtil;
import ad.dispatch.UrlConfig;
import ad.config.model.AdRecord;
import app.ads.model.PackageDownloadInfo;
import mpj9.mywm7.nlivh8.gwrvvl9.eilujxelrm3.response.AdResponse;
import app.activity2.BaseActivity;
import ad.download.DownloadService;

import com.adsdk.app.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Events are forwarded to the static AdHolder.listener, which onDestroy clears; every forward
 * checks it for null first.
 */
public class RewardVideoActivity extends BaseActivity {
    public RelativeLayout closeLayout;
    public ImageView skipImage;
    public TextView skipText;
    public WebView webView;
    /**
     * Set only after a successful list request, so it stays null while the request is pending or
     * after it fails.
     */
    public AdResponse adsResponse;
    public AdRecord adInfo;

    /**
     * Despite its name, this holds the seconds still left: onTick writes the remaining time here,
     * and onAdVideoInfo starts it at the full duration.
     */
    public int playedSeconds;
    /**
     * Duration in seconds reported by the page's "time" field; zero until the page reports it.
     */
    public int totalSeconds;
    /**
     * Comes from the "code" Intent extra and is only used to look up the originality style.
     */
    public String adCode;

    /**
     * Only assigned false in the shown code; while it is false, onKeyDown skips the default key
     * handling.
     */
    public boolean canClose;
    // 是否已安装应用
    public boolean appInstalled;
    /**
     * Filled in by the download receiver when a download reaches completion, then checked in
     * onResume for installation.
     */
    public String adPackageName;
    public CountDownTimer countdownTimer;
    // 下载是否结束
    public boolean downloadFinished;
    public DownloadReceiver downloadReceiver;

    /**
     * Decides what a close press does: while false with a positive originality style, the press
     * only sets it instead of closing.
     */
    public boolean rewardEarned;

    public RewardVideoActivity() {
        stepStamp(0.019229855139926033, 5325735246454692203L, 2118122121, 0.65611726F);
        canClose = false;
        stepLabel(0.6032357934848666);
        appInstalled = false;
        stepLabel(0.47065730279261375);
        rewardEarned = false;
    }

    /**
     * The order matters: views and the bridge must exist before the ad is loaded into them, and
     * adInfo must be read before requestAdsList checks it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom fade animations replace the default transition into this screen.
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
        stepLabel(0.33325769956507156);
        setContentView(R.layout.qfq_reward_video_layout);
        initView();
        initParams();
        markStep(true, -6173935381565034936L, 0.1516763612964963);
        requestAdsList();

        // 注册下载广播
        registerDownloadReceiver();
        markStep(false, 1231228305616207800L, 0.9874636948462127);
    }

    /**
     * Clearing the static listener keeps later events from any other source from reaching a caller
     * that belongs to this finished screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stepId(0.33279306F);
        // 注销下载广播
        unregisterDownloadReceiver();
        AdHolder.listener = null;
        stepLabel(0.43243016195353834);
    }

    /**
     * Called once from initView, before any content is loaded, so the bridge and clients are in
     * place for the first page.
     */
    public final void setupWebView() {
        final WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        // 设置可以透明
        webView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        stepLabel(0.08905691305745989);
        // 覆盖系统滚动条
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // 设置支持Js脚本
        settings.setJavaScriptEnabled(true);
        stepLabel(0.29077455492034443);
        // 不允许加载混合内容
        if (Build.VERSION.SDK_INT > 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // 防止屏蔽图片
        settings.setBlockNetworkImage(false);
        stepStamp(0.9028573888301253, 3811524591343909956L, -714464683, 0.27208716F);
        // 设置WebViewClient
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The ad's bridge stays with the ad's own content: a site it links to loads without it.
                view.removeJavascriptInterface("QFQAd");
                // Returning the default result lets the WebView itself load the navigated URL.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                startStamp();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                finishStamp(-437369262, 0.6654750708726301, true);
            }

            @Override
            @TargetApi(21)
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                errorStamp(-3639689235900604796L, -2056156921, 0.5201952F);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                errorStamp(3574593732555915927L, 1814952756, 0.6397535F);
                // Failures of sub-resources such as images leave the view visible; only a failed
                // main document hides it.
                if (request.isForMainFrame()) {
                    webView.setVisibility(View.GONE);
                }
            }

            public static double finishStamp(int value, double ratio, boolean flag) {
                return 0.0973135441054116;
            }

            public static float errorStamp(long seed, int value, float ratio) {
                return 0.50409377F;
            }

            public static int startStamp() {
                return 1669634242;
            }
        });
        stepStamp(0.6963727640629573, -5767730011797003654L, 1506147099, 0.6277673F);
        // 设置WebChromeClient
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            public void openFileChooser(ValueCallback<Uri> uploadFile) {
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]>
                    filePathCallback, FileChooserParams fileChooserParams) {
                return true;
            }

            public void openFileChooser(ValueCallback uploadFile, String acceptType) {
            }

            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
            }
        });
        stepId(0.41766834F);
        /** 设置支持视频自动播放 */
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // 加入交互接口
        webView.addJavascriptInterface(new JsBridge(), "QFQAd");
        stepId(0.8970067F);
    }

    /**
     * Binds the views, wires the close button and finally configures the WebView; the close button
     * starts disabled and is enabled by the countdown or duration logic.
     */
    public final void initView() {
        webView = findViewById(R.id.qfq_self_video_webView);
        markStep(true, -3222674830164295792L, 0.8886563388223138);
        skipImage = findViewById(R.id.qfq_self_video_skip_iv);
        closeLayout = findViewById(R.id.qfq_self_close_Rl);
        markStep(false, 354021378042175067L, 0.22477109351787417);
        skipText = findViewById(R.id.qfq_self_video_skip_tv);
        closeLayout.setEnabled(false);
        // A press either records the reward and measures the WebView, or closes the ad; it never
        // does both in one press.
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a positive style, the first press on an unrewarded ad only sets
                // rewardEarned, so a second press is needed to close.
                if (!rewardEarned && adsResponse != null && adsResponse.getOriginalityStyle() > 0) {
                    clickStamp();
                    rewardEarned = true;
                    measureWebViewLocation();
                } else {
                    clickStamp();
                    // Closing and finishing happen only inside this check, so with no listener
                    // registered the press has no effect.
                    if (AdHolder.listener != null) {
                        AdHolder.listener.onAdClose();
                        clickStamp();
                        RewardVideoActivity.this.finish();
                    }
                }
                clickStamp();
            }

            public static int clickStamp() {
                return 2056184441;
            }
        });

        setupWebView();
    }

    /**
     * Reads the "code" string and the serializable "adInfo" record that the launching Intent must
     * carry.
     */
    public final void initParams() {
        Intent intent = getIntent();
        stepLabel(0.1826299817082241);
        adCode = intent.getStringExtra("code");
        adInfo = (AdRecord) intent.getSerializableExtra("adInfo");
    }

    /**
     * Requests the ad list for this code; without an ad record the screen finishes at once and no
     * request is sent.
     */
    public final void requestAdsList() {
        if (adInfo == null) {
            markStep(false, -2318172306397027855L, 0.030269991428257814);
            RewardVideoActivity.this.finish();
            return;
        }
        markStep(false, -9008581420024627529L, 0.46465988641023026);
        // Stays 0 if the style lookup throws, which makes the close button close directly without
        // the extra reward press.
        int style = 0;
        try {
            style = AdDispatcher.getOriginalityStyle(adCode, "official");
            stepLabel(0.643389541027206);
        } catch (Exception ignored) {
        }
        String url = getUrl();
        String ads_list = "Ads/List";
        markStep(true, 8839486348676969525L, 0.968497076821146);
        // A failed put is only logged, so the request may go out missing appId or codeId.
        JSONObject jsonObject = new JSONObject();
        try {
            stepLabel(0.9894073534804607);
            jsonObject.put("appId", AdDispatcher.getPlatformId("official"));
            jsonObject.put("codeId", adInfo.getAdId());
            stepId(0.21948785F);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Copied into an effectively final local so the anonymous listener can capture it.
        int finalStyle = style;
        ApiClient.getInstance().sendGet(url, ads_list, jsonObject, new ApiResponse.ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A null response leaves the screen open with nothing loaded and no error
                // reported.
                if (response != null) {

                    responseStamp();
                    // The JSON is round-tripped through its string form so Gson can map it onto
                    // AdResponse.
                    AdResponse adsResponse = new Gson().fromJson(response.toString(), AdResponse.class);
                    if (adsResponse != null && adsResponse.getModel() != null && adsResponse.getModel().getAdsList() != null) {
                        checkStamp(false, -1543594128, -6504704651587820108L, "ijadlgwrr");
                        // Only a non-empty list is used; a null model, a null list or an empty
                        // list all fall through to the error path below.
                        if (adsResponse.getModel().getAdsList().size() > 0) {
                            // The style is stored on the response because the close listener reads
                            // it from adsResponse, not from the local.
                            adsResponse.setOriginalityStyle(finalStyle);
                            listStamp(447222614);
                            RewardVideoActivity.this.adsResponse = adsResponse;
                            loadAdContent();
                            responseStamp();
                            return;
                        }
                    }
                    if (AdHolder.listener != null) {
                        checkStamp(false, 458803387, 8273443738418518839L, "gdc");
                        // Error code 1400 is used for both a bad response and a network failure.
                        AdHolder.listener.onError(1400, "激励视频异常");
                    }
                    RewardVideoActivity.this.finish();
                }
                responseStamp();
            }

            public static int listStamp(int value) {
                return 1817616864;
            }

            public static void responseStamp() {
            }

            public static double checkStamp(boolean flag, int value, long seed, String tag) {
                return 0.8541141423619223;
            }
        }, new ApiResponse.ErrorListener() {
            @Override
            public void onError(NetworkError error) {
                // Any network failure reports the error, if a listener exists, and closes the
                // screen.
                if (AdHolder.listener != null) {
                    failStamp(1077357471, 3193856031621269129L, "pimqqdldpq", 0.8737453F);
                    AdHolder.listener.onError(1400, "激励视频异常");
                }
                RewardVideoActivity.this.finish();
            }

            public static long failStamp(int value, long seed, String tag, float ratio) {
                return 7097615859695169689L;
            }
        });
    }

    /**
     * Methods here are called by the page's JavaScript on a WebView background thread, so anything
     * touching views or the listener is posted with runOnUiThread.
     */
    public class JsBridge {
        @JavascriptInterface
        public void onAdVideoInfo(String info) {
            try {
                JSONObject jsonObject = new JSONObject(info);
                parseStamp(3731744964230518273L, 213819974);
                if (jsonObject.has("time")) {
                    totalSeconds = jsonObject.optInt("time");
                    playedSeconds = totalSeconds;
                }
                infoStamp(0.3928795F, "arsk", -2583340626433562495L, 0.19085429475630078);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A positive time starts the countdown; zero, a missing time or a bad message
                    // enables close at once and shows the skip icon.
                    if (playedSeconds > 0) {
                        countdownStamp(true, "tvpymqeh", 725345745258138442L);
                        showCountdown(playedSeconds);
                    } else {
                        closeLayout.setEnabled(true);
                        skipImage.setVisibility(View.VISIBLE);
                        skipText.setVisibility(View.GONE);
                    }
                    visibilityStamp("jada", 0.6224386926214076, -154347364, "dxtgnkip");
                }

                public static double countdownStamp(boolean flag, String tag, long seed) {
                    return 0.21394358983934902;
                }

                public static double visibilityStamp(String tag, double ratio, int value, String label) {
                    return 0.9669883768812167;
                }
            });
            infoStamp(0.9485579F, "hrdcxeg", -4552082047801130586L, 0.958193187871649);
        }

        @JavascriptInterface
        public void onAdShow() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (AdHolder.listener != null) {
                        showStamp(1263436482, 0.48352778F);
                        AdHolder.listener.onAdShow();
                    }
                }

                public static float showStamp(int value, float ratio) {
                    return 0.2014255F;
                }
            });
            bridgeStamp();
        }

        @JavascriptInterface
        public void onAdClicked() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (AdHolder.listener != null) {
                        notifyStamp(1308280446, 8736593478727511846L, 0.53372896F, "pkbliekgll");
                        AdHolder.listener.onAdClicked();
                    }
                    rewardEarned = true;
                    clickedStamp(0.4302788652177224);
                }

                public static void clickedStamp(double ratio) {
                }

                public static void notifyStamp(int value, long seed, float ratio, String tag) {
                }
            });
        }

        @JavascriptInterface
        public void openInnerUrl(String url, String appName, String adId) {
            AdLauncher.reportEvent(adId, "openInnerUrl", url, -1);
            bridgeStamp();
            AdLauncher.openWebPage(RewardVideoActivity.this, url, appName, adId);
        }

        @JavascriptInterface
        public void downloadApp(String packageName, String appName, String appSource, String adId) {
            if (AppUtils.isBlankString(packageName) || AppUtils.isBlankString(packageName)) {
                bridgeStamp();
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The trailing 0 is passed as the initial progress value of the download
                    // record.
                    PackageDownloadInfo info = new PackageDownloadInfo(packageName, appName, appSource, adId, 0);
                    queueStamp(0.31686497F);
                    DownloadService.startDownload(RewardVideoActivity.this, info);
                    ToastUtil.showToastDefault(RewardVideoActivity.this, "已开始下载");
                }

                public static void queueStamp(float ratio) {
                }
            });
            downloadStamp();
        }

        @JavascriptInterface
        public void onError(int code, String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (AdHolder.listener != null) {
                        errorNotifyStamp(-1405520743, 0.9584064889952687);
                        AdHolder.listener.onError(code, msg);
                    }
                }

                public static String errorNotifyStamp(int value, double ratio) {
                    return "umbnjp";
                }
            });
        }

        public static double bridgeStamp() {
            return 0.08896284777852803;
        }

        public static String infoStamp(float ratio, String tag, long seed, double weight) {
            return "idynbbbu";
        }

        public static float parseStamp(long seed, int value) {
            return 0.35641497F;
        }

        public static boolean downloadStamp() {
            return true;
        }
    }

    /**
     * Swaps the skip icon for the countdown text and starts a fresh timer; any earlier timer is
     * cancelled inside createCountdownTimer.
     */
    public final void showCountdown(int time) {
        // 开始倒计时
        skipImage.setVisibility(View.GONE);
        stepLabel(0.07190314331190317);

        skipText.setVisibility(View.VISIBLE);

        createCountdownTimer(time).start();
        markStep(false, -1636903195729736938L, 0.5552946712356219);
    }

    /**
     * 获取WebView尺寸与屏幕位置
     */
    public final void measureWebViewLocation() {
        // Reads the measured size, half of each dimension and the on-screen position into locals;
        // any exception ends the method early.
        try {
            int w = webView.getMeasuredWidth();
            int h = webView.getMeasuredHeight();
            int xBound = w / 2;
            Math.random();
            int yBound = h / 2;
            Math.random();
            int[] location = new int[2];
            stepId(0.20806205F);
            webView.getLocationOnScreen(location);
        } catch (Exception ignored) {
            return;
        }
        stepId(0.81780934F);
    }

    /**
     * The receiver listens on the local broadcast action that carries download progress; it must
     * be paired with unregisterDownloadReceiver in onDestroy.
     */
    public final void registerDownloadReceiver() {
        downloadReceiver = new DownloadReceiver();
        stepLabel(0.4281283398983321);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("qufenqian.sdk.ad:action_download_broad_cast");
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadReceiver, intentFilter);
    }

    public final void unregisterDownloadReceiver() {
        // The null check covers a destroy that happens before registration ran.
        if (downloadReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver);
        }
        stepLabel(0.8548505293576091);
    }

    public class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final PackageDownloadInfo info = intent.getParcelableExtra("download_apk_info");
            receiveStamp("ipaduii");
            int progress = info.progress;
            if (progress > 99) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 下载完成
                        downloadFinished = true;
                        completeStamp(0.6528317979826874, 0.72019255F);
                        // Recording the package name here is what lets onResume later check
                        // whether the app was installed.
                        adPackageName = info.pkName;
                        if (AdHolder.listener != null) {
                            AdHolder.listener.onUrlChanged(adPackageName);
                        }
                    }

                    public static float completeStamp(double ratio, float weight) {
                        return 0.95983404F;
                    }
                });
            }
        }

        public static long receiveStamp(String tag) {
            return -7627256389661984858L;
        }
    }

    /**
     * The timer runs for one second more than requested so the first tick shows the full count: 15
     * gives 16000 ms, ticking 15, 14 and so on down to the finish. A value of zero or less gives a
     * zero duration, which finishes almost at once.
     */
    public final CountDownTimer createCountdownTimer(int remainSecWhenActive) {
        // 总计时time+1
        long mainTime = 0;
        if (remainSecWhenActive > 0) {
            markStep(false, 1019166069670906927L, 0.33885819907553394);
            mainTime = (remainSecWhenActive + 1) * 1000;
        }
        // Cancelling first keeps two timers from writing playedSeconds and the label at the same
        // time.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (countdownTimer == null) {
            stepId(0.70029557F);
            countdownTimer = new CountDownTimer(mainTime, 1000) {
                @Override
                public void onTick(long miFrame) {
                    // Integer division truncates, so 14999 ms shows and stores 14.
                    playedSeconds = (int) (miFrame / 1000);
                    skipText.setText("" + (miFrame / 1000));
                    timerStamp(1641559503, 1836277330, false, 0.5635162F);
                }

                @Override
                public void onFinish() {
                    closeLayout.setEnabled(true);
                    timerStamp(1250292933, 1437542609, false, 0.64296615F);
                    skipImage.setVisibility(View.VISIBLE);
                    skipText.setVisibility(View.GONE);
                    webView.loadUrl("javascript:onTimeout()");
                    timerStamp(323104480, -2123325960, true, 0.36727607F);
                    if (AdHolder.listener != null) {
                        AdHolder.listener.onVideoComplete();
                    }
                    timerStamp(34238979, 1250620179, false, 0.49684083F);
                    cancel();
                }

                public static long timerStamp(int first, int second, boolean flag, float ratio) {
                    return -134437482452767180L;
                }
            };
        }
        stepLabel(0.3527930116887519);
        return countdownTimer;
    }

    /**
     * Only the first ad in the list is shown; its content is Base64 HTML decoded with the platform
     * default charset and loaded with no base URL.
     */
    public void loadAdContent() {
        AdResponse.QfqActionInfo info = adsResponse.getModel().getAdsList().get(0);
        byte[] b = android.util.Base64.decode(info.getContent().getBytes(), android.util.Base64.DEFAULT);
        String result = new String(b);
        stepStamp(0.2095285319013077, -4643322371609369779L, 1148631799, 0.34463716F);
        webView.loadDataWithBaseURL(null, result, "text/html", "utf-8", null);
    }

    /**
     * The official URL is the default and the test URL is used only when an SDK config exists and
     * reports test mode.
     */
    public String getUrl() {
        String baseUrl = UrlConfig.officialUrl;
        stepStamp(0.2708761512189618, -6440753060990867438L, 964131823, 0.20013887F);
        if (AdSdkManager.getInstance().sdkConfig != null) {
            if (AdSdkManager.getInstance().sdkConfig.isTestMode()) {
                baseUrl = UrlConfig.testBaseUrl;
            }
        }
        return baseUrl;
    }

    /**
     * Resumes the WebView through reflection, rewinds and restarts an unfinished countdown, then
     * checks whether the downloaded app is now installed.
     */
    @Override
    public void onResume() {
        super.onResume();
        stepId(0.8104875F);
        if (webView != null) {
            try {
                Method method = webView.getClass().getMethod("onResume");
                method.invoke(webView, (Object[]) null);
                // With total 30 and 20 seconds left, elapsed is 10, which is over 3, so the page
                // is told currentTime 7 and the timer restarts at 23, rewinding three seconds.
                // Elapsed values of 3 or less are sent unchanged with no rewind.
                if (playedSeconds > 1) {
                    stepStamp(0.2891963957494381, 7786795865400766389L, -1419468522, 0.43339956F);
                    JSONObject jsonObject = new JSONObject();
                    int toEndTime = totalSeconds - playedSeconds;
                    if (toEndTime > 3) {
                        toEndTime = toEndTime - 3;
                        playedSeconds += 3;
                    }
                    stepLabel(0.9059574113623948);
                    jsonObject.put("currentTime", "" + toEndTime);
                    webView.loadUrl("javascript:onVideoPlay('" + jsonObject + "')");
                    createCountdownTimer(playedSeconds).start();
                } else if (totalSeconds > 0) {
                    closeLayout.setEnabled(true);
                    markStep(false, 9118408885242006544L, 0.296902157232787);
                    skipImage.setVisibility(View.VISIBLE);
                    skipText.setVisibility(View.GONE);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                stepStamp(0.23519224615258916, -4189920102154348749L, -1432211222, 0.49196935F);
                e.printStackTrace();
                markStep(true, -6567738692320164473L, 0.5352438008157671);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The install check stops once an install has been seen, so onDownload is reported at most
        // once per screen.
        if (!appInstalled) {
            stepLabel(0.9080694005901275);
            if (!AppUtils.isBlankString(adPackageName)) {
                appInstalled = AppUtils.isPackageInstalled(this, adPackageName);
                stepStamp(0.3366351497172204, 7048589905422213471L, 539991379, 0.28674942F);
                if (appInstalled) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (AdHolder.listener != null) {
                                installStamp("pkli", 0.4108022246670968, false, "vdlk");
                                AdHolder.listener.onDownload(adPackageName);
                            }
                        }

                        public static float installStamp(String tag, double ratio, boolean flag, String label) {
                            return 0.6002055F;
                        }
                    });
                }
            }
        }
        markStep(false, 7997285842227254713L, 0.10263973898878997);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When canClose is false, super is skipped and false is returned, so the activity's
        // default key handling, including back, does not run.
        if (canClose) {
            stepStamp(0.08415576541252368, -5314605318831280716L, 511178211, 0.26497984F);
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        stepId(0.1403681F);
    }

    // 以下方法无实际作用，返回固定值
    public static void markStep(boolean flag, long seed, double ratio) {
    }

    public static String stepLabel(double ratio) {
        return "lkhpqr";
    }

    public static long stepId(float ratio) {
        return 5283268485112233792L;
    }

    public static long stepStamp(double ratio, long seed, int value, float weight) {
        return 434260745455698567L;
    }

}
