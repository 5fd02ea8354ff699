/*
 * Hosts a web page in a Tencent X5 web view for an ad SDK and wires it to native features: two
 * JavaScript bridge objects, local broadcast receivers, listener-registry notifications, an image
 * picker and reward-video ad dialogs. onCreate reads the page's URL and a PageConfig from the
 * saved state or intent, picks a layout from that config, binds the views and web clients, then
 * registers receivers and notifications before loading the URL. PageConfig can later be replaced
 * from the page via setupWebPageConfig and drives toolbar, status bar and button visibility
 * through applyPageConfig. Native-to-page calls go through loadUrl with javascript: URLs, always
 * on the UI thread. closePage and onDestroy share the isClosing flag, so notification cleanup runs
 * once.
 */
package ad.rewardvideo;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import g.a.a.a.ads.ListenerRegistry;
import g.a.a.a.ads.TaskScheduler;
import g.a.a.a.ads.VideoAdCallbacks;
import app.jsbridge.JsBridge;
import app.jsbridge.WebJsBridge;
import lib.ad.web.core.provider.ActivityProvider;
import app.callback4.ActivityHost;
import ad.dispatch.AppUtils;
import ad.dispatch.UsageAccessChecker;
import ad.dispatch.RequestSigner;
import ad.dispatch.StringHelper;
import ad.dispatch.ToastUtil;
import app.remote.AdUtils;
import adsdk.init.AdSdkManager;
import app.webview.WebViewBridge;

import ui.anim.drawable.LoadingDrawable;

import com.app.sdk.R;
import ad.config.model.WebViewParams;
import ad.config.model.PageConfig;
import app.ads.model.AdDetailInfo;
import app.ads.model.PackageCallbackInfo;
import app.ads.model.AdTextInfo;
import ad.widget.NetErrorView;
import ad.widget.AdWebView;
import ad.pull.dialog.PullVideoDialogActivity;
import ad.pull.dialog.PullVideoDialog2Activity;
import app.activity2.BaseActivity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BaseActivity implements ActivityHost, ActivityProvider {

    public Context context;
    public String fromUrl;
    public PageConfig pageConfig;
    public JsBridge jsBridge;
    public AdWebView webView;
    public WebViewBridge.DownloadProgressReceiver downloadReceiver;
    public WebViewBridge.ShareResultReceiver shareReceiver;
    public TaskScheduler delayedHandler;
    public LoadingDrawable loadingDrawable;
    public ImageView loadingIv;
    public PackageCallbackInfo model;
    public RelativeLayout toolbarLayout;
    public ImageView backIv;
    public ImageView closeIv;
    public ImageView refreshIv;
    public TextView titleTv;
    /**
     * Last Referer header seen on any resource request; shouldOverrideUrlLoading resends it on
     * same-host navigations.
     */
    public String referer;
    /**
     * Set by the first reload2 call; after that every onResume calls the page's onShow() again.
     */
    public boolean isPageShown = false;
    /**
     * Set by the first closePage so that onDestroy does not unregister notifications a second
     * time.
     */
    public boolean isClosing = false;
    public WebJsBridge adManager;
    /**
     * Only one of these two is pending at a time per chooser request; each is answered once and
     * then cleared, since the web view waits for exactly one answer.
     */
    public ValueCallback<Uri> fileUploadCallback;
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * MD5 of fromUrl, used as the suffix of every listener-registry key this page registers and
     * removes.
     */
    public String cacheKey;
    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters: parseIntent must run before initContentView, which picks the layout from
        // pageConfig, and views must exist before applyPageConfig and registerReceivers touch
        // them.
        super.onCreate(savedInstanceState);
        context = this;
        jsBridge = new JsBridge(this);
        adManager = new WebJsBridge(this);
        delayedHandler = new TaskScheduler();
        parseIntent(savedInstanceState);
        // A missing or blank URL leaves nothing to show, so the activity ends before any view is
        // built.
        if (AppUtils.isBlankString(fromUrl)) {
            finish();
            return;
        }
        applyEnterAnimation();
        initContentView();
        initViews();
        applyPageConfig(pageConfig);
        // On restore after the process was killed, a null ad token ends the page; this happens
        // before receivers are registered, which is why onDestroy checks them for null.
        if (savedInstanceState != null && AdSdkManager.getInstance().getAdToken() == null) {
            finish();
            return;
        }
        registerReceivers();
        registerNotifications();
        loadStartUrl();
    }

    /**
     * Opens this activity for a WebViewParams, replacing its settings with fixed ones (back button
     * only, no refresh or close, toolbar on, red status bar) and keeping just its title and URL.
     * The URL is also passed separately, because parseIntent reads fromUrl from its own extra.
     */
    public static void startActivity(Activity activity, WebViewParams model) {
        Intent intent = new Intent();
        String title = model.getTitle();
        // A blank title becomes "" so the builder never gets null.
        if (StringHelper.isEmpty(model.getTitle())) {
            title = "";
        }
        WebViewParams.Builder builder = new WebViewParams.Builder();
        builder.title(title).url(model.getUrl()).orientation(1).hasRefresh(false).hasBack(true).hasClose(false).toolbarStatus(1).statusBarColor("#ee4235");
        intent.putExtra("ext_webView_model", builder.build());
        intent.putExtra("ext_webView_from_url", model.getUrl());
        intent.setClass(activity, WebViewActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Stores the callback model and runs the usage-access check on it; onActivityResult repeats
     * this for request code 17 with the stored model.
     */
    public void bindModel(PackageCallbackInfo model) {
        this.model = model;
        UsageAccessChecker.checkUsageAccess(model, this);
    }

    /**
     * Back-button handler: web history is walked first. Only when there is no history does a
     * config with button info and hasInterceptBackBtn hand the decision to the page's onBack();
     * otherwise the page closes with the exit animation. With no pageConfig the button does
     * nothing.
     */
    public final View.OnClickListener createBackListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                if (pageConfig == null) {
                    return;
                }
                if (pageConfig.getButtonInfo() != null) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        if (pageConfig.getButtonInfo().isHasInterceptBackBtn()) {
                            webView.loadUrl("javascript:onBack()");
                        } else {
                            closePage();
                            WebViewActivity.this.playBottomExitAnimation();
                        }
                    }
                } else {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        closePage();
                        WebViewActivity.this.playBottomExitAnimation();
                    }
                }
            }
        };
    }

    /**
     * Close-button handler: always leaves, skipping web history and page interception.
     */
    public final View.OnClickListener createCloseListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePage();
                WebViewActivity.this.playBottomExitAnimation();
            }
        };
    }

    /**
     * Disabling JavaScript first stops page scripts from reacting while the activity finishes. The
     * isClosing guard makes this and unregisterNotifications run once, yet finish() is called on
     * every call.
     */
    public final void closePage() {
        if (!isClosing) {
            isClosing = true;
            webView.getSettings().setJavaScriptEnabled(false);
            unregisterNotifications();
        }
        finish();
    }

    /**
     * Exposes the web view to the interfaces this activity implements, such as callJsFunction.
     */
    public WebView getWebView() {
        return webView;
    }

    /**
     * Forwards to VideoAdCallbacks.notifyVideoError with this page's web view; sendResult also
     * calls it when the ad data fails to parse.
     */
    @Override
    public void close() {
        VideoAdCallbacks.notifyVideoError(webView);
    }

    /**
     * Forwards to VideoAdCallbacks.notifyRewardClose with this page's web view.
     */
    @Override
    public void refresh() {
        VideoAdCallbacks.notifyRewardClose(webView);
    }

    /**
     * A config with a toolbar gets the layout variant for that case; a null config or one without
     * a toolbar gets the other.
     */
    public final void initContentView() {
        if (pageConfig != null && pageConfig.getToolbar() != null) {
            setContentView(R.layout.qfq_activity_broswer2_x5);
        } else {
            setContentView(R.layout.qfq_activity_broswer_x5);
        }
    }

    public final void applyEnterAnimation() {
        overridePendingTransition(R.anim.qfq_right_anim_enter, R.anim.qfq_alpha_out);
    }

    /**
     * The names are what page scripts call: adManager appears as QFQ and jsBridge as QFQ2019,
     * matching the javascript: calls made elsewhere in this class.
     */
    public void addJsInterfaces() {
        webView.addJavascriptInterface(adManager, "QFQ");
        webView.addJavascriptInterface(jsBridge, "QFQ2019");
    }

    public final void initViews() {
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbar_rl);
        webView = (AdWebView) findViewById(R.id.tbsWebview);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        // Pull-to-refresh starts disabled; applyPageConfig may turn it on later.
        webView.setSwipeRefreshLayout(swipeRefreshLayout, false);
        backIv = (ImageView) findViewById(R.id.back_iv);
        closeIv = (ImageView) findViewById(R.id.close_iv);
        titleTv = (TextView) findViewById(R.id.title_tv);
        refreshIv = (ImageView) findViewById(R.id.refresh_iv);
        loadingIv = (ImageView) findViewById(R.id.loadingIv);
        webView.errorView = (NetErrorView) findViewById(R.id.netErrorView);
        backIv.setOnClickListener(createBackListener());
        closeIv.setOnClickListener(createCloseListener());
        refreshIv.setOnClickListener(createRefreshListener());
        // The error view's reload button and the refresh icon both reload the current page rather
        // than fromUrl.
        webView.errorView.reloadButton.setOnClickListener(createReloadListener());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView view, String url) {
                // Hiding the loader and stopping the swipe spinner here ends both the
                // start-of-load indicator and a pull-to-refresh gesture.
                showLoading(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showLoading(View.VISIBLE);
                // A new load hides any error left by the previous one.
                webView.errorView.setVisibility(View.GONE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A link to another site opens outside, away from this page's bridges.
                if ((url.startsWith("http") || url.startsWith("https")) && AppUtils.isSameHost(view.getUrl(), url)) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    if (!TextUtils.isEmpty(referer)) {
                        hashMap.put("referer", referer);
                        view.loadUrl(url, hashMap);
                    } else {
                        view.loadUrl(url, hashMap);
                    }
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (intent.resolveActivity(getPackageManager()) == null) {
                        ToastUtil.showToastDefault(WebViewActivity.this, "应用未安装");
                    } else {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        WebViewActivity.this.startActivity(intent);
                    }
                }
                // Returning true means the web view never navigates by itself; every link goes
                // through the branches above.
                return true;
            }

            @Override
            @Nullable
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // The request is not changed here; the override only records the page's Referer
                // header for later navigations.
                String url = request.getUrl().toString();
                Map<String, String> hashMap = request.getRequestHeaders();
                if (hashMap.containsKey("Referer")) {
                    referer = hashMap.get("Referer");
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Both error callbacks go to AdWebView.showLoadError with the code and failing
                // URL, so the older and newer callback paths show the same error view.
                webView.showLoadError(context, errorCode, failingUrl);
            }

            @Override
            @TargetApi(21)
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // HTTP error statuses are passed to the base class only and do not show the error
                // view.
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                webView.showLoadError(context, error.getErrorCode(), request.getUrl().toString());
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            // Older chooser callback with a single result; it is kept in fileUploadCallback and
            // answered in onActivityResult.
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                fileUploadCallback = uploadMsg;
                openImagePicker();
            }

            // Newer chooser callback; returning true tells the web view that this activity will
            // call filePathCallback itself, through handleFilePickResult.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                WebViewActivity.this.filePathCallback = filePathCallback;
                openImagePicker();
                return true;
            }
        });
        addJsInterfaces();
    }

    /**
     * Saved state wins over the intent for both values, so a restored activity uses the config and
     * URL it saved in onSaveInstanceState. A non-blank JSON config is parsed with Gson; otherwise
     * a WebViewParams extra from startActivity is turned into a PageConfig; with neither,
     * pageConfig stays null.
     */
    public final void parseIntent(@Nullable Bundle savedInstanceState) {
        String pageConfigString = "";
        if (savedInstanceState != null) {
            pageConfigString = savedInstanceState.getString("ext_webView_pageconfig");
            fromUrl = savedInstanceState.getString("ext_webView_from_url");
        } else {
            pageConfigString = getIntent().getStringExtra("ext_webView_pageconfig");
            fromUrl = getIntent().getStringExtra("ext_webView_from_url");
        }
        if (!AppUtils.isBlankString(pageConfigString)) {
            pageConfig = new Gson().fromJson(pageConfigString, PageConfig.class);
        } else if (getIntent().hasExtra("ext_webView_model")) {
            // startActivity hands the page's settings over as a WebViewParams.
            pageConfig = PageConfig.of(getIntent().<WebViewParams>getParcelableExtra("ext_webView_model"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The config is saved as JSON so that parseIntent's first branch restores it, including
        // changes made through setupWebPageConfig.
        super.onSaveInstanceState(outState);
        outState.putString("ext_webView_from_url", fromUrl);
        if (pageConfig != null) {
            outState.putString("ext_webView_pageconfig", new Gson().toJson(pageConfig));
        }
    }

    /**
     * Both receivers come from one WebViewBridge bound to this web view and jsBridge, so
     * download-progress and share-result broadcasts reach the same page. They are local broadcasts
     * only, and onDestroy unregisters them.
     */
    public final void registerReceivers() {
        WebViewBridge webViewBridge = new WebViewBridge(webView, jsBridge);
        downloadReceiver = webViewBridge.new DownloadProgressReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("qufenqian.sdk.ad:action_download_broad_cast");
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadReceiver, intentFilter);

        shareReceiver = webViewBridge.new ShareResultReceiver();
        intentFilter = new IntentFilter();
        intentFilter.addAction("THIRD_APP_TO_QFQ_SDK_WXSHARE_BROASTRECEIVE");
        LocalBroadcastManager.getInstance(this).registerReceiver(shareReceiver, intentFilter);
    }

    /**
     * Loads fromUrl with no extra headers; referer is only added on later same-host navigations.
     */
    public final void loadStartUrl() {
        webView.loadUrl(fromUrl);
    }

    public final View.OnClickListener createReloadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10000 is the request code openImagePicker uses; result handling depends on both places
        // using the same value.
        int IMAGE_PICKER_REQUEST_CODE = 10000;
        if (requestCode == IMAGE_PICKER_REQUEST_CODE) {
            if (filePathCallback != null || fileUploadCallback != null) {

                Uri uri = null;

                // A cancelled pick or missing data leaves uri null, which still answers the older
                // callback so the page is not left waiting.
                if (data != null && resultCode == RESULT_OK)
                    uri = data.getData();

                // When both callbacks are set, the newer array callback takes priority and the
                // older one is left pending.
                if (filePathCallback != null) {
                    handleFilePickResult(requestCode, resultCode, data);
                } else if (fileUploadCallback != null) {
                    fileUploadCallback.onReceiveValue(uri);
                    fileUploadCallback = null;
                }
            }
        } else if (requestCode == 17) {
            // Request 17 re-runs the usage-access check on the model stored by bindModel.
            bindModel(this.model);
        }
    }

    /**
     * Builds the answer for the newer chooser callback. A cancel or no data gives null. Several
     * picked items fill the array from ClipData, but a non-null data string then replaces it with
     * a single-item array; for example two clip items plus a data string give one URI.
     */
    @TargetApi(21)
    public final void handleFilePickResult(int requestCode, int resultCode, Intent data) {
        int IMAGE_PICKER_REQUEST_CODE = 10000;
        // Calls that are not for the picker, or that come with no pending callback, are ignored so
        // the callback is never answered twice.
        if (requestCode != IMAGE_PICKER_REQUEST_CODE || null == filePathCallback)
            return;
        Uri[] results = null;

        //Check if response is positive
        if (resultCode == RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();

                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }

        filePathCallback.onReceiveValue(results);
        filePathCallback = null;
    }

    /**
     * Starts the gallery picker for images. If starting it throws, for example because no app
     * handles ACTION_PICK, both pending callbacks are answered with null at once instead of
     * waiting for onActivityResult.
     */
    public final void openImagePicker() {
        int IMAGE_PICKER_REQUEST_CODE = 10000;
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, IMAGE_PICKER_REQUEST_CODE);
        } catch (Exception e) {
            handleFilePickResult(IMAGE_PICKER_REQUEST_CODE, RESULT_CANCELED, null);
            if (fileUploadCallback != null) {
                fileUploadCallback.onReceiveValue(null);
                fileUploadCallback = null;
            }
        }
    }

    /**
     * Registers two listeners keyed by the URL's MD5, one passing dialog-button data and fromUrl
     * into QFQ.onDialogButtonClick and one calling QFQ2019.onQFQInBackground. A blank URL
     * registers nothing and leaves cacheKey null.
     */
    public final void registerNotifications() {
        if (!AppUtils.isBlankString(fromUrl)) {
            cacheKey = RequestSigner.md5(fromUrl);
            ListenerRegistry.getInstance().addListener(cacheKey, new ListenerRegistry.ListenerCallback() {
                @Override
                public void onResult(String data) {
                    // The data and the URL are wrapped in single quotes inside the script string;
                    // their contents go in unchanged.
                    webView.loadUrl("javascript:QFQ.onDialogButtonClick('" + data + "','" + fromUrl + "')");
                }
            });
            ListenerRegistry.getInstance().addListener("NOTIFICATION_QFQ_IN_BACKGROUND" + cacheKey, new ListenerRegistry.ListenerCallback() {
                @Override
                public void onResult(String result) {
                    webView.loadUrl("javascript:QFQ2019.onQFQInBackground()");
                }
            });
        }
    }

    /**
     * Before removing listeners it schedules a delivery on the popwindow-finish key for this page
     * with null data. Removal is skipped when no key was made in registerNotifications.
     */
    public final void unregisterNotifications() {
        ListenerRegistry.getInstance().scheduleDeliver("notification_popwindow_finish" + cacheKey, null);
        if (cacheKey != null && !AppUtils.isBlankString(fromUrl)) {
            ListenerRegistry.getInstance().removeListener(cacheKey);
            ListenerRegistry.getInstance().removeListener("NOTIFICATION_QFQ_IN_BACKGROUND" + cacheKey);
        }
    }

    /**
     * Spins the refresh icon once per click while reloading the current page.
     */
    public final View.OnClickListener createRefreshListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation rotation = AnimationUtils.loadAnimation(context, R.anim.qfq_360_anim_rotate);
                view.startAnimation(rotation);
                webView.reload();
            }
        };
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (pageConfig != null) {
            if (pageConfig.getButtonInfo() != null) {
                if (keyCode == KeyEvent.KEYCODE_BACK && pageConfig.getButtonInfo().isHasInterceptBackBtn()) {
                    webView.loadUrl("javascript:onBack()");
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    closePage();
                    playBottomExitAnimation();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check covers onResume calls made after onCreate finished early, before views
        // were bound.
        if (webView != null) {
            webView.onResume();
            if (isPageShown) {
                webView.loadUrl("javascript:onShow()");
            }
        }
    }

    @Override
    public void onBackPressed() {
        closePage();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // The web view is detached from its parent and its loading, JavaScript and history are
            // stopped before destroy(), so it no longer draws or runs scripts while being torn
            // down.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        if (downloadReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver);
        }
        if (shareReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(shareReceiver);
        }
        // If closePage already ran, notifications are already unregistered; this covers ends that
        // skip closePage, such as the system destroying the activity.
        if (!isClosing) {
            unregisterNotifications();
        }
        super.onDestroy();
    }

    /**
     * Shows or hides the loading image. The animated drawable is created once and reused. Each
     * show also posts a hide after 5000 ms on delayedHandler, so a page that never finishes
     * loading still drops the spinner after five seconds. Exceptions are printed and swallowed.
     */
    public final void showLoading(int visibility) {
        try {
            loadingIv.setVisibility(visibility);
            if (loadingIv.getVisibility() == View.VISIBLE) {
                if (loadingDrawable == null) {
                    loadingDrawable = new LoadingDrawable(getResources(), R.drawable.qfq_loading);
                }
                loadingIv.setImageDrawable(loadingDrawable);
                loadingDrawable.start();
                delayedHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delayed task hops to the UI thread because it touches views.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showLoading(View.GONE);
                            }
                        });
                    }
                }, 5000);
            } else {
                loadingDrawable.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reload2() {
        if (!isPageShown) {
            isPageShown = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:onShow()");
                }
            });
        }
    }

    @Override
    public void setupWebPageConfig(String content) {
        if (AppUtils.isBlankString(content)) return;
        pageConfig = new Gson().fromJson(content, PageConfig.class);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                applyPageConfig(pageConfig);
            }
        });
    }

    /**
     * Null configs are ignored. With a toolbar, hidden buttons become INVISIBLE and keep their
     * space, and pull-to-refresh stays off. Without a toolbar, the status bar settings are
     * applied, hidden buttons become GONE, and pull-to-refresh can be turned on. Any exception is
     * printed, which can leave the views partly updated.
     */
    public void applyPageConfig(PageConfig pageConfig) {
        if (pageConfig != null) {
            try {
                if (pageConfig.getToolbar() != null) {
                    // A blank or unparseable color falls back to the SDK background color
                    // resource; Color.parseColor throws IllegalArgumentException for text it
                    // cannot read.
                    if (AppUtils.isBlankString(pageConfig.getToolbar().getToolbarBgColor())) {
                        toolbarLayout.setBackgroundColor(getResources().getColor(R.color.qfq_colorSdkBg));
                    } else {
                        try {
                            toolbarLayout.setBackgroundColor(Color.parseColor(pageConfig.getToolbar().getToolbarBgColor()));
                        } catch (IllegalArgumentException e) {
                            toolbarLayout.setBackgroundColor(getResources().getColor(R.color.qfq_colorSdkBg));
                        }
                    }
                    if (!AppUtils.isBlankString(pageConfig.getToolbar().getTitle())) {
                        titleTv.setText(pageConfig.getToolbar().getTitle());
                        titleTv.setVisibility(View.VISIBLE);
                    } else {
                        titleTv.setVisibility(View.GONE);
                    }
                    // The status bar follows the toolbar color. With a blank color the fixed value
                    // "#ee4235" is used, not the background resource above.
                    if (AppUtils.isBlankString(pageConfig.getToolbar().getToolbarBgColor())) {
                        AppUtils.setStatusBarStyle(this, false, "#ee4235", false);
                    } else {
                        AppUtils.setStatusBarStyle(this, false, pageConfig.getToolbar().getToolbarBgColor(), false);
                    }
                    if (pageConfig.getButtonInfo() != null) {
                        if (pageConfig.getButtonInfo().isHasBack()) {
                            backIv.setVisibility(View.VISIBLE);
                        } else {
                            backIv.setVisibility(View.INVISIBLE);
                        }
                        if (pageConfig.getButtonInfo().isHasClose()) {
                            closeIv.setVisibility(View.VISIBLE);
                        } else {
                            closeIv.setVisibility(View.INVISIBLE);
                        }
                        if (pageConfig.getButtonInfo().isHasRefresh()) {
                            refreshIv.setVisibility(View.VISIBLE);
                        } else {
                            refreshIv.setVisibility(View.INVISIBLE);
                        }
                        if (swipeRefreshLayout != null) {
                            webView.setSwipeRefreshLayout(swipeRefreshLayout, false);
                        }
                    }
                } else {
                    if (null != pageConfig.getStatusbar()) {
                        // A penetrable status bar lets content draw under it. The toolbar's top
                        // margin is then taken from one of two AdUtils screen measurements, chosen
                        // by isFullScreen; a non-penetrable bar resets the margin to 0.
                        if (pageConfig.getStatusbar().isPenetrable()) {
                            AppUtils.setStatusBarStyle(this, true, null, pageConfig.getStatusbar().isDark());
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toolbarLayout.getLayoutParams();
                            layoutParams.topMargin = AdUtils.isFullScreen(this) ? AdUtils.getScreenWidth(this) : AdUtils.getScreenHeight(this);
                            toolbarLayout.setLayoutParams(layoutParams);
                        } else {
                            // A blank status bar color leaves the current status bar style
                            // unchanged.
                            if (!AppUtils.isBlankString(pageConfig.getStatusbar().getStatusbarColor())) {
                                AppUtils.setStatusBarStyle(this, false, pageConfig.getStatusbar().getStatusbarColor(), false);
                            }
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toolbarLayout.getLayoutParams();
                            layoutParams.topMargin = 0;
                            toolbarLayout.setLayoutParams(layoutParams);
                        }
                    }
                    if (pageConfig.getButtonInfo() != null) {
                        if (pageConfig.getButtonInfo().isHasBack()) {
                            backIv.setVisibility(View.VISIBLE);
                        } else {
                            backIv.setVisibility(View.GONE);
                        }
                        if (pageConfig.getButtonInfo().isHasClose()) {
                            closeIv.setVisibility(View.VISIBLE);
                        } else {
                            closeIv.setVisibility(View.GONE);
                        }
                        if (pageConfig.getButtonInfo().isHasRefresh()) {
                            refreshIv.setVisibility(View.VISIBLE);
                        } else {
                            refreshIv.setVisibility(View.GONE);
                        }
                        if (swipeRefreshLayout != null) {
                            // Pulling down asks the page to refresh through
                            // QFQ.pullToRefreshWeb(), not through a native reload; the spinner
                            // stops in onPageFinished.
                            if (pageConfig.getButtonInfo().hasPullToRefresh()) {
                                webView.setSwipeRefreshLayout(swipeRefreshLayout, true);
                                swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                    @Override
                                    public void onRefresh() {
                                        webView.loadUrl("javascript:QFQ.pullToRefreshWeb()");
                                    }
                                });
                            } else {
                                webView.setSwipeRefreshLayout(swipeRefreshLayout, false);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Calls the given page JS function with the value as its argument.
     */
    @Override
    public void callJsFunction(String function, int value) {
        // The int is sent as a quoted string, so function "f" with value 5 runs
        // "javascript:f('5')". Callers may be off the UI thread, so loading is posted to it.
        final String script = "javascript:" + function + "('" + value + "')";
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebViewActivity.this.getWebView().loadUrl(script);
            }
        });
    }

    @Override
    public void runScript(final String type, final String code) {
        VideoAdCallbacks.notifyVideoClose(webView, type, code);
    }

    @Override
    public void sendResult(int code, String data) {
        if (code == 1) {
            if (!AppUtils.isBlankString(data)) {
                try {
                    JSONObject object = new JSONObject(data);
                    AdDetailInfo detail = new AdDetailInfo();
                    detail.jsonToObject(object);
                    if (!AppUtils.isBlankString(data)) {
                        Intent intent = new Intent();
                        intent.putExtra("ext_pull_video_dialog_model", detail);
                        intent.setClass(this, PullVideoDialogActivity.class);
                        startActivity(intent);
                    }
                    // After the dialog opens, the video ad from the parsed config is shown after
                    // adConfig.time seconds; a time of 3 posts it 3000 ms later.
                    delayedHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adManager.showVideoAdWithType(detail.adConfig.adType, detail.adConfig.adCode, null);
                        }
                    }, detail.adConfig.time * 1000);
                } catch (Exception e) {
                    close();
                }
            }
        } else if (code == 2) {
            if (!AppUtils.isBlankString(data)) {
                try {
                    JSONObject object = new JSONObject(data);
                    AdTextInfo textInfo = new AdTextInfo();
                    textInfo.jsonToObject(object);
                    if (!AppUtils.isBlankString(data)) {
                        Intent intent = new Intent();
                        intent.putExtra("ext_pull_video_dialog_2_model", textInfo);
                        intent.setClass(this, PullVideoDialog2Activity.class);
                        startActivity(intent);
                    }
                    // Same delayed video-ad step as code 1, with timing and ad type taken from the
                    // text model's adConfig.
                    delayedHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adManager.showVideoAdWithType(textInfo.adConfig.adType, textInfo.adConfig.adCode, null);
                        }
                    }, textInfo.adConfig.time * 1000);
                } catch (Exception e) {
                    // As in the code 1 path, failures go to close() and no dialog or ad is
                    // scheduled.
                    close();
                }
            }
        }
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Nullable
    @Override
    public Fragment getHostFragment() {
        // No fragment hosts the page, so callers of this interface get null here and must use the
        // activity accessors.
        return null;
    }

    @Override
    public Activity getActivity2() {
        return this;
    }
}
