/*
 * Hosts a web page in a full-screen activity and joins it to ad, dialog and file-picker flows.
 * onCreate reads the start URL and page settings from the saved state or the intent, picks a
 * layout, binds views and WebView clients, applies the settings, registers broadcast and message
 * listeners, then loads the URL. Page scripts reach the activity through two JavaScript interface
 * objects and host callbacks such as sendResult and setupWebPageConfig, and the activity answers
 * by loading "javascript:" URLs. The shared finished flag makes closing and destruction tear down
 * message listeners through one path only.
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
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import g.a.a.a.ads.ListenerRegistry;
import g.a.a.a.ads.TaskScheduler;
import g.a.a.a.ads.VideoAdCallbacks;
import lib.ad.web.core.provider.ActivityProvider;
import app.jsbridge.JsBridge;
import app.jsbridge.WebJsBridge;
import app.callback4.ActivityHost;
import app.webview.WebViewBridge;
import ad.dispatch.AppUtils;
import ad.dispatch.ToastUtil;
import ad.dispatch.UsageAccessChecker;
import ad.dispatch.RequestSigner;
import ad.dispatch.StringHelper;
import app.remote.AdUtils;
import app.sdk.core.net.HttpClient;
import adsdk.init.AdSdkManager;
import ui.anim.drawable.LoadingDrawable;

import java.util.HashMap;
import java.util.Map;

import com.adsdk.browser.R;
import ad.config.model.WebViewParams;
import ad.config.model.PageConfig;
import app.ads.model.AdDetailInfo;
import app.ads.model.AdTextInfo;
import app.ads.model.PackageCallbackInfo;
import ad.widget.NetErrorView;
import ad.widget.RefreshWebView;
import ad.pull.dialog.PullVideoDialogActivity;
import ad.pull.dialog.PullVideoDialog2Activity;
import app.activity2.BaseActivity;

import org.json.JSONObject;

/**
 * Acts as the ActivityHost that the JS bridges call back into and as the ActivityProvider that
 * hands out this activity; every host callback that touches the WebView moves onto the UI thread
 * first.
 */
public class WebViewActivity2 extends BaseActivity implements ActivityHost, ActivityProvider {

    public RelativeLayout toolbarLayout;
    public RefreshWebView webView;
    /**
     * Start URL as given by the caller; blank makes onCreate finish at once, and it also seeds the
     * message listener key.
     */
    public String fromUrl;
    public Context context;
    public PageConfig pageConfig;
    public ImageView backButton;
    public ImageView closeButton;
    public TextView titleView;
    public ImageView refreshButton;
    public ImageView loadingIv;
    public LoadingDrawable loadingDrawable;
    /**
     * Runs the delayed video-ad display and the 5-second loading-spinner timeout.
     */
    public TaskScheduler delayedTaskRunner;
    /**
     * Last Referer header seen by shouldInterceptRequest, replayed on same-host navigations in
     * shouldOverrideUrlLoading.
     */
    public String referer;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Pending upload callback from the older openFileChooser overloads, which expect a single Uri.
     */
    public ValueCallback<Uri> fileUploadCallback;
    /**
     * Pending callback from onShowFileChooser, which expects a Uri array; null when no chooser is
     * open.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Becomes true on the first reload2 call; afterwards each onResume also sends onShow to the
     * page.
     */
    public boolean jsOnShowSent = false;
    /**
     * MD5 of fromUrl, used as the ListenerRegistry key; stays null until registerNotifications
     * runs.
     */
    public String fromUrlKey;
    /**
     * Action kept by setActionModel so that a result for request code 17 can run it again.
     */
    public PackageCallbackInfo pendingAction;

    /**
     * Set by closeWebPage so that onDestroy does not unregister notifications a second time.
     */
    public boolean finished = false;

    public WebViewBridge.DownloadProgressReceiver downloadReceiver;
    public WebViewBridge.ShareResultReceiver shareReceiver;
    public JsBridge jsBridge;
    public WebJsBridge adManager;

    public WebViewActivity2() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;

        // Both bridges are built before any view exists, because initViews exposes them to the
        // WebView and registerReceivers hands jsBridge on.
        this.jsBridge = new JsBridge(this);
        this.adManager = new WebJsBridge(this);

        this.delayedTaskRunner = new TaskScheduler();

        // 1. 解析 Intent
        readIntentExtras(savedInstanceState);
        // A blank URL ends the activity before any layout is set, so onDestroy later sees a null
        // webView and null receivers.
        if (AppUtils.isBlankString(this.fromUrl)) {
            finish();
            return;
        }

        // 2. 设置过渡动画并加载布局
        applyEnterAnimation();
        // Must follow readIntentExtras, because the layout choice depends on whether pageConfig
        // has a toolbar section.
        setupLayout();

        // 3. 初始化视图控件
        initViews();

        // 4. 应用 PageConfig 配置
        applyPageConfig(this.pageConfig);

        // 检查从 Bundle 恢复时是否有 token
        if (savedInstanceState != null && AdSdkManager.getInstance().getAdToken() == null) {
            // When the activity is recreated without an ad token, it closes after its views are
            // bound but before receivers, listeners and the page load are set up.
            finish();
            return;
        }

        // 注册广播
        registerReceivers();

        // 添加消息通知监听
        registerNotifications();

        // 开始加载URL
        loadStartUrl();
    }

    /**
     * 从 Bundle 或 Intent 中读取 PageConfig 和 fromUrl
     */
    public final void readIntentExtras(@Nullable Bundle savedInstanceState) {
        // A JSON PageConfig in the bundle or intent takes priority; otherwise a parcelled
        // WebViewParams under another key is converted, and with neither, pageConfig stays null
        // and the default layout and back behaviour apply.
        String pageConfigJson = null;
        if (savedInstanceState != null) {
            pageConfigJson = savedInstanceState.getString("ext_webView_pageconfig");
            this.fromUrl = savedInstanceState.getString("ext_webView_from_url");
        } else {
            pageConfigJson = getIntent().getStringExtra("ext_webView_pageconfig");
            this.fromUrl = getIntent().getStringExtra("ext_webView_from_url");
        }

        if (!AppUtils.isBlankString(pageConfigJson)) {
            this.pageConfig = new Gson().fromJson(pageConfigJson, PageConfig.class);
        } else if (getIntent().hasExtra("ext_webView_model")) {
            // startActivity and AdLauncher hand the page's settings over as a WebViewParams.
            this.pageConfig = PageConfig.of(getIntent().<WebViewParams>getParcelableExtra("ext_webView_model"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the URL and the JSON form of pageConfig are saved, which is the same pair
        // readIntentExtras looks for when savedInstanceState is non-null.
        super.onSaveInstanceState(outState);
        outState.putString("ext_webView_from_url", this.fromUrl);
        if (this.pageConfig != null) {
            outState.putString("ext_webView_pageconfig", new Gson().toJson(this.pageConfig));
        }
    }

    /**
     * 注册广播接收器
     */
    public final void registerReceivers() {
        // One WebViewBridge serves both receivers, which are its inner classes, so download
        // progress and share results go to the same WebView and jsBridge.
        WebViewBridge webViewBridge = new WebViewBridge(webView, jsBridge);

        downloadReceiver = webViewBridge.new DownloadProgressReceiver();
        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction("qufenqian.sdk.ad:action_download_broad_cast");
        // Both receivers use the app-local broadcast manager, so only broadcasts sent through
        // LocalBroadcastManager in this process reach them; onDestroy unregisters them.
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadReceiver, intentFilter1);

        shareReceiver = webViewBridge.new ShareResultReceiver();
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction("THIRD_APP_TO_QFQ_SDK_WXSHARE_BROASTRECEIVE");
        LocalBroadcastManager.getInstance(this).registerReceiver(shareReceiver, intentFilter2);
    }

    /**
     * 添加消息标识，注册消息通知，收到消息时通知webview
     */
    public final void registerNotifications() {
        if (!AppUtils.isBlankString(this.fromUrl)) {
            // Hashing the URL gives a fixed-length key; two pages opened with the same URL get the
            // same key.
            this.fromUrlKey = RequestSigner.md5(this.fromUrl);
            // 添加规则消息监听
            ListenerRegistry.getInstance()
                    .addListener(this.fromUrlKey, new ListenerRegistry.ListenerCallback() {
                        @Override
                        public void onResult(String messageName) {
                            // The message name and fromUrl are placed unescaped between single
                            // quotes, so a quote in either one changes the script that runs.
                            webView.loadUrl("javascript:QFQ.onDialogButtonClick('"
                                    + messageName + "','" + fromUrl + "')");
                        }
                    });
            // 添加规则后台消息监听
            ListenerRegistry.getInstance()
                    .addListener(
                            "NOTIFICATION_QFQ_IN_BACKGROUND" + fromUrlKey,
                            new ListenerRegistry.ListenerCallback() {
                                @Override
                                public void onResult(String messageName) {
                                    // A second listener, keyed by a fixed prefix plus the same
                                    // hash, tells the page that a background message arrived.
                                    webView.loadUrl("javascript:QFQ2019.onQFQInBackground()");
                                }
                            });
        }
    }

    /**
     * 注销消息通知
     */
    public final void unregisterNotifications() {
        // 发送弹窗结束通知
        ListenerRegistry.getInstance()
                .scheduleDeliver("notification_popwindow_finish" + this.fromUrlKey, null);
        // 移除场景有关消息监听
        if (this.fromUrlKey != null && !AppUtils.isBlankString(this.fromUrl)) {
            // The finish notice is delivered before this check, so it goes out even when
            // fromUrlKey is null; in that case the key is the prefix followed by "null".
            ListenerRegistry.getInstance().removeListener(this.fromUrlKey);
            ListenerRegistry.getInstance().removeListener(
                    "NOTIFICATION_QFQ_IN_BACKGROUND" + this.fromUrlKey);
        }
    }

    /**
     * 加载 URL 到 WebView
     */
    public final void loadStartUrl() {
        // HttpClient.resolve turns fromUrl into the address actually loaded; the raw fromUrl is
        // still what is saved and hashed.
        webView.loadUrl(HttpClient.resolve(this.fromUrl));
    }

    /**
     * 创建返回按钮点击监听器
     */
    public final View.OnClickListener createBackClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no pageConfig the back button does nothing. With buttonInfo it prefers
                // WebView history; when history is empty, the intercept flag hands the decision to
                // the page's onBack() instead of closing.
                if (pageConfig != null) {
                    if (pageConfig.getButtonInfo() != null) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            if (pageConfig.getButtonInfo().isHasInterceptBackBtn()) {
                                webView.loadUrl("javascript:onBack()");
                            } else {
                                closeWebPage();
                                playBottomExitAnimation();
                            }
                        }
                    } else {
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            closeWebPage();
                            playBottomExitAnimation();
                        }
                    }
                }
            }
        };
    }

    /**
     * 创建关闭按钮点击监听器
     */
    public final View.OnClickListener createCloseClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeWebPage();
                playBottomExitAnimation();
            }
        };
    }

    /**
     * 创建刷新按钮点击监听器
     */
    public final View.OnClickListener createRefreshClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rotation only animates the button; the reload itself starts immediately.
                v.startAnimation(
                        AnimationUtils.loadAnimation(context, R.anim.qfq_360_anim_rotate));
                webView.reload();
            }
        };
    }

    /**
     * 创建重试按钮点击监听器
     */
    public final View.OnClickListener createReloadClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
            }
        };
    }

    /**
     * 创建并配置 WebView 客户端
     */
    private void setupWebViewClient() {
        // Page-start and page-finish events drive the loading spinner and the error view, and link
        // clicks are sorted here into in-page loads and external intents.
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each page start shows the spinner and hides any earlier error, so a successful
                // reload clears the error view.
                setLoadingVisible(View.VISIBLE);
                webView.errorView.setVisibility(View.GONE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                setLoadingVisible(View.GONE);
                // Stops the pull-to-refresh spinner, which would otherwise keep turning after a
                // pull-triggered load.
                swipeRefreshLayout.setRefreshing(false);
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A link to another site opens outside, away from this page's bridges.
                if ((url.startsWith("http") || url.startsWith("https")) && AppUtils.isSameHost(view.getUrl(), url)) {
                    Map<String, String> extraHeaders = new HashMap<>();
                    if (!TextUtils.isEmpty(referer)) {
                        extraHeaders.put("referer", referer);
                        view.loadUrl(url, extraHeaders);
                    } else {
                        view.loadUrl(url, extraHeaders);
                    }
                } else {
                    // Any other URL, such as a custom scheme, goes to the system as ACTION_VIEW;
                    // with no activity to resolve it, a toast is shown and the URL is dropped.
                    Intent intent =
                            new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (intent.resolveActivity(getPackageManager()) == null) {
                        ToastUtil.showToastDefault(WebViewActivity2.this, "应用未安装");
                    } else {
                        intent.setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        startActivity(intent);
                    }
                }
                // Returning true in every case means the WebView never navigates on its own; every
                // load goes through the branches above.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError sslError) {
                // 证书校验失败时拒绝加载
                sslErrorHandler.cancel();
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(
                    WebView view,
                    WebResourceRequest webResourceRequest,
                    WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(view, webResourceRequest, webResourceResponse);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String errorPage) {
                super.onReceivedError(view, errorCode, description, errorPage);
                // Older-API error path: the error code and failing URL go to RefreshWebView, which
                // shows its error view.
                webView.showLoadError(context, errorCode, errorPage);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest webResourceRequest,
                                        WebResourceError webResourceError) {
                super.onReceivedError(view, webResourceRequest, webResourceError);

                // The request-based overload also fires for failed subresources such as images, so
                // one failed resource can bring up the error view over a page that loaded.
                webView.showLoadError(context,
                        webResourceError.getErrorCode(),
                        webResourceRequest.getUrl().toString());
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // shouldInterceptRequest runs off the UI thread for every request, so referer is
                // written from a background thread and read on the UI thread.
                request.getUrl().toString();
                Map<String, String> headers = request.getRequestHeaders();
                // The lookup is case-sensitive; a header sent as lowercase "referer" is not
                // captured.
                if (headers.containsKey("Referer")) {
                    referer = headers.get("Referer");
                }
                return super.shouldInterceptRequest(view, request);
            }
        });
    }

    /**
     * 创建并配置 WebChromeClient
     */
    private void setupWebChromeClient() {
        // Every file-chooser entry point stores its callback and opens the same image picker;
        // onActivityResult later routes the result by which callback is set.
        this.webView.setWebChromeClient(new WebChromeClient() {
            // The openFileChooser overloads are not part of the public WebChromeClient API and are
            // reached only by older WebView versions; they use the single-Uri callback.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                fileUploadCallback = uploadMsg;
                openImagePicker();
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                fileUploadCallback = uploadMsg;
                openImagePicker();
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                fileUploadCallback = uploadMsg;
                openImagePicker();
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                WebViewActivity2.this.filePathCallback = filePathCallback;
                openImagePicker();
                // Returning true commits this activity to calling filePathCallback later, through
                // onActivityResult or the failure path in openImagePicker.
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int i) {
                super.onProgressChanged(view, i);
            }
        });
    }

    /**
     * 统一的 View 引用初始化、监听器绑定和 WebView 配置
     */
    public final void initViews() {
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbar_rl);
        webView = (RefreshWebView) findViewById(R.id.tbsWebview);

        // 初始化下拉刷新组件
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        // Pull-to-refresh is attached but disabled here; applyPageConfig may turn it on when the
        // page settings ask for it.
        webView.setSwipeRefreshLayout(swipeRefreshLayout, false);

        // 初始化视图控件
        findViews();
        // The error view must be assigned before setListeners, which binds its reload button, and
        // before the WebViewClient, whose page callbacks toggle it.
        webView.errorView = (NetErrorView) findViewById(R.id.netErrorView);
        setListeners();

        // WebView 配置（WebViewClient + WebChromeClient）
        setupWebViewClient();
        setupWebChromeClient();
        // Interfaces are added before loadStartUrl, so the page's first scripts can already reach
        // both bridges.
        addJsInterfaces();
    }

    /**
     * 添加 JavaScript Interface 接口
     */
    public void addJsInterfaces() {
        // adManager and jsBridge are exposed under two different global names, and the scripts
        // built in this class call functions on both of them.
        webView.addJavascriptInterface(adManager, "QFQ");
        webView.addJavascriptInterface(jsBridge, "QFQ2019");
    }

    /**
     * 根据配置加载布局
     */
    public final void setupLayout() {
        // A toolbar section in pageConfig selects the second layout; a null pageConfig or one
        // without a toolbar uses the default.
        if (pageConfig != null && pageConfig.getToolbar() != null) {
            setContentView(R.layout.qfq_activity_broswer2);
        } else {
            setContentView(R.layout.qfq_activity_broswer);
        }
    }

    /**
     * 设置进入动画
     */
    public final void applyEnterAnimation() {
        overridePendingTransition(R.anim.qfq_right_anim_enter, R.anim.qfq_alpha_out);
    }

    private void findViews() {
        this.backButton = (ImageView) findViewById(R.id.back_iv);
        this.closeButton = (ImageView) findViewById(R.id.close_iv);
        this.titleView = (TextView) findViewById(R.id.title_tv);
        this.refreshButton = (ImageView) findViewById(R.id.refresh_iv);
        this.loadingIv = (ImageView) findViewById(R.id.loadingIv);
    }

    private void setListeners() {
        this.backButton.setOnClickListener(createBackClickListener());
        this.closeButton.setOnClickListener(createCloseClickListener());
        this.refreshButton.setOnClickListener(createRefreshClickListener());
        this.webView.errorView.reloadButton.setOnClickListener(createReloadClickListener());
    }

    public void applyPageConfig(PageConfig pageConfig) {
        // Config with a toolbar: sets the toolbar and status bar colours, the title, and the
        // button visibility, and keeps pull-to-refresh off. Config without a toolbar: applies the
        // status bar section and the button flags, and can enable pull-to-refresh. Any exception
        // stops the method where it occurs, leaving the settings partly applied.
        if (pageConfig != null) {
            try {
                if (pageConfig.getToolbar() != null) {
                    // Toolbar背景色
                    if (AppUtils.isBlankString(pageConfig.getToolbar().getToolbarBgColor())) {
                        toolbarLayout.setBackgroundColor(getResources().getColor(R.color.qfq_colorSdkBg));
                    } else {
                        try {
                            toolbarLayout.setBackgroundColor(Color.parseColor(pageConfig.getToolbar().getToolbarBgColor()));
                        } catch (IllegalArgumentException e) {
                            toolbarLayout.setBackgroundColor(getResources().getColor(R.color.qfq_colorSdkBg));
                        }
                    }
                    // 顶部标题
                    if (!AppUtils.isBlankString(pageConfig.getToolbar().getTitle())) {
                        titleView.setText(pageConfig.getToolbar().getTitle());
                        titleView.setVisibility(View.VISIBLE);
                    } else {
                        titleView.setVisibility(View.GONE);
                    }
                    // 状态栏背景色
                    if (AppUtils.isBlankString(pageConfig.getToolbar().getToolbarBgColor())) {
                        // The status bar follows the toolbar colour so the two match, with a fixed
                        // red value when no colour is configured.
                        AppUtils.setStatusBarStyle(this, false, "#ee4235", false);
                    } else {
                        AppUtils.setStatusBarStyle(this, false, pageConfig.getToolbar().getToolbarBgColor(), false);
                    }
                    // 返回按钮,关闭按钮,刷新按钮配置
                    if (pageConfig.getButtonInfo() != null) {
                        if (pageConfig.getButtonInfo().isHasBack()) {
                            backButton.setVisibility(View.VISIBLE);
                        } else {
                            // In the toolbar layout, hidden buttons are INVISIBLE so they keep
                            // their space and the title stays in place.
                            backButton.setVisibility(View.INVISIBLE);
                        }

                        if (pageConfig.getButtonInfo().isHasClose()) {
                            closeButton.setVisibility(View.VISIBLE);
                        } else {
                            closeButton.setVisibility(View.INVISIBLE);
                        }

                        if (pageConfig.getButtonInfo().isHasRefresh()) {
                            refreshButton.setVisibility(View.VISIBLE);
                        } else {
                            refreshButton.setVisibility(View.INVISIBLE);
                        }
                        // 关闭下拉刷新
                        if (swipeRefreshLayout != null) {
                            webView.setSwipeRefreshLayout(swipeRefreshLayout, false);
                        }
                    }
                } else {
                    // 状态栏配置
                    if (pageConfig.getStatusbar() != null) {
                        // A penetrable status bar lets content draw under it, with the dark flag
                        // chosen by the config, and the toolbar's top margin is reset; a
                        // non-penetrable one gets an optional colour and a zero margin.
                        if (pageConfig.getStatusbar().isPenetrable()) {
                            AppUtils.setStatusBarStyle(this, true, null, pageConfig.getStatusbar().isDark());
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) toolbarLayout.getLayoutParams();
                            if (AdUtils.isFullScreen(this)) {
                                params.topMargin = AdUtils.getScreenWidth(this);
                            } else {
                                params.topMargin = AdUtils.getScreenHeight(this);
                            }
                            toolbarLayout.setLayoutParams(params);
                        } else {
                            // 状态栏背景色
                            if (!AppUtils.isBlankString(pageConfig.getStatusbar().getStatusbarColor())) {
                                AppUtils.setStatusBarStyle(this, false, pageConfig.getStatusbar().getStatusbarColor(), false);
                            }
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) toolbarLayout.getLayoutParams();
                            params.topMargin = 0;
                            toolbarLayout.setLayoutParams(params);
                        }
                    }
                    // 返回按钮,关闭按钮,刷新按钮配置
                    if (pageConfig.getButtonInfo() != null) {
                        if (pageConfig.getButtonInfo().isHasBack()) {
                            backButton.setVisibility(View.VISIBLE);
                        } else {
                            // Without a toolbar, hidden buttons are GONE and take no space.
                            backButton.setVisibility(View.GONE);
                        }

                        if (pageConfig.getButtonInfo().isHasClose()) {
                            closeButton.setVisibility(View.VISIBLE);
                        } else {
                            closeButton.setVisibility(View.GONE);
                        }

                        if (pageConfig.getButtonInfo().isHasRefresh()) {
                            refreshButton.setVisibility(View.VISIBLE);
                        } else {
                            refreshButton.setVisibility(View.GONE);
                        }
                        // 是否可以下拉刷新
                        if (swipeRefreshLayout != null) {
                            if (pageConfig.getButtonInfo().hasPullToRefresh()) {
                                webView.setSwipeRefreshLayout(swipeRefreshLayout, true);
                                // 监听下拉刷新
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

    // 仅首次调用时通知页面 onShow
    @Override
    public void reload2() {
        if (!this.jsOnShowSent) {
            this.jsOnShowSent = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Goes through getWebViewInstance, which returns the same webView field.
                    getWebViewInstance().loadUrl("javascript:onShow()");
                }
            });
        }
    }

    // 在 UI 线程调用页面中的 JS 函数
    @Override
    public void callJsFunction(final String callback, final int value) {
        // The value is quoted as a string. For example callback "onReward" with value 5 runs
        // javascript:onReward('5').
        final String script = "javascript:" + callback + "('" + value + "')";
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getWebViewInstance().loadUrl(script);
            }
        });
    }

    @Override
    public void sendResult(int action, String adJson) {
        // Action 1 parses the JSON into AdDetailInfo and opens the first dialog activity; action 2
        // uses AdTextInfo and the second dialog. Other action codes and blank JSON are ignored.
        if (action == 1) {
            if (!AppUtils.isBlankString(adJson)) {
                try {
                    JSONObject jsonObject = new JSONObject(adJson);

                    AdDetailInfo detailInfo = new AdDetailInfo();
                    detailInfo.jsonToObject(jsonObject);

                    if (!AppUtils.isBlankString(adJson)) {
                        // 打开视频弹窗界面
                        Intent intent = new Intent();
                        intent.putExtra("ext_pull_video_dialog_model", detailInfo);
                        intent.setClass(this, PullVideoDialogActivity.class);
                        startActivity(intent);
                    }

                    // The ad shows adConfig.time seconds after the dialog opens; time 3 gives a
                    // 3000 ms delay, and 0 runs it on the next pass of the scheduler.
                    delayedTaskRunner.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 延迟展示视频广告
                            adManager.showVideoAdWithType(detailInfo.adConfig.adType, detailInfo.adConfig.adCode, null);
                        }
                    }, detailInfo.adConfig.time * 1000);

                } catch (Exception e) {
                    // A parse failure, or a missing adConfig, reports a video error back to the
                    // page through close().
                    close();
                }
            }
        } else if (action == 2) {
            if (!AppUtils.isBlankString(adJson)) {
                try {
                    JSONObject jsonObject = new JSONObject(adJson);

                    AdTextInfo textInfo = new AdTextInfo();
                    textInfo.jsonToObject(jsonObject);

                    if (!AppUtils.isBlankString(adJson)) {
                        // 打开视频弹窗界面
                        Intent intent = new Intent();
                        intent.putExtra("ext_pull_video_dialog_2_model", textInfo);
                        intent.setClass(this, PullVideoDialog2Activity.class);
                        startActivity(intent);
                    }
                    delayedTaskRunner.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 延迟展示视频广告
                            adManager.showVideoAdWithType(textInfo.adConfig.adType, textInfo.adConfig.adCode, null);
                        }
                    }, textInfo.adConfig.time * 1000);
                } catch (Exception e) {
                    close();
                }
            }
        }
    }

    @Override
    public void setupWebPageConfig(String pageConfig) {
        if (AppUtils.isBlankString(pageConfig)) {
            return;
        }

        Gson gson = new Gson();
        // Parsing happens on the calling thread and replaces pageConfig at once, so back-key
        // handling uses the new settings even before the UI update posted below runs.
        this.pageConfig = gson.fromJson(pageConfig, PageConfig.class);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                applyPageConfig(WebViewActivity2.this.pageConfig);
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void handleFilePickResult(int requestCode, int resultCode, Intent data) {
        // Only the image-picker request code with a pending array callback is handled; otherwise
        // nothing is delivered.
        if (requestCode != 10000 || filePathCallback == null) {
            return;
        }
        Uri[] results = null;
        // With a cancel or no data, results stays null and the page gets null, which ends its
        // chooser.
        if (resultCode == Activity.RESULT_OK && data != null) {
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            // A data string replaces any clip list. For example two clip items and a null data
            // string give two URIs, but a set data string always yields a one-element array.
            if (dataString != null)
                results = new Uri[]{Uri.parse(dataString)};
        }
        filePathCallback.onReceiveValue(results);
        // Cleared after delivery so a later result cannot call the same callback twice.
        filePathCallback = null;
    }

    // 打开本地选择图片界面
    public final void openImagePicker() {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            // Request code 10000 ties the picker result to onActivityResult and
            // handleFilePickResult.
            startActivityForResult(intent, 10000);
        } catch (Exception e) {
            // 无法打开图片选择界面时回调空值
            handleFilePickResult(10000, RESULT_CANCELED, null);
            if (fileUploadCallback != null) {
                fileUploadCallback.onReceiveValue(null);
                fileUploadCallback = null;
            }
        }
    }

    @Override
    public void close() {
        // close, refresh and runScript each forward one video-ad event to the page in the WebView.
        VideoAdCallbacks.notifyVideoError(webView);
    }

    @Override
    public void refresh() {
        VideoAdCallbacks.notifyRewardClose(webView);
    }

    @Override
    public void runScript(String adCode, String coinInfo) {
        VideoAdCallbacks.notifyVideoClose(webView, adCode, coinInfo);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back-key handling is taken over only when buttonInfo exists: intercept sends onBack() to
        // the page even if there is history, otherwise history is used, and with empty history the
        // page closes. Other keys, and back without buttonInfo, go to the superclass.
        if (this.pageConfig != null) {
            if (this.pageConfig.getButtonInfo() != null) {
                if (keyCode == KeyEvent.KEYCODE_BACK && this.pageConfig.getButtonInfo().isHasInterceptBackBtn()) {
                    webView.loadUrl("javascript:onBack()");
                    return true;
                } else {
                    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    }

                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        closeWebPage();
                        playBottomExitAnimation();
                        return true;
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Closes directly, without checking history or playing the bottom exit animation.
        closeWebPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            // onShow is sent on every resume only after reload2 has fired once; earlier resumes
            // send nothing.
            if (jsOnShowSent) {
                webView.loadUrl("javascript:onShow()");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10000) {
            if (fileUploadCallback == null && filePathCallback == null) {
                return;
            }

            // The single-Uri result is the data URI of a successful pick, or null on cancel or
            // empty data.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();

            // The array callback takes priority; only one of the two is normally set, depending on
            // which chooser entry the WebView used.
            if (filePathCallback != null) {
                handleFilePickResult(requestCode, resultCode, data);
            } else if (fileUploadCallback != null) {
                fileUploadCallback.onReceiveValue(result);
                fileUploadCallback = null;
            }
        } else if (requestCode == 17) {
            // 返回后重新尝试执行Action
            this.setActionModel(this.pendingAction);
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            ViewParent parent = webView.getParent();
            // The WebView is detached from its parent before it is torn down, so it is no longer
            // in the view tree when destroy runs.
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }

            webView.stopLoading();
            // JavaScript is turned off and loading stopped before destroy, so page scripts stop
            // calling into the bridges during teardown.
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();

            webView.destroy();
        }

        // Null checks cover the early-finish paths in onCreate, which return before
        // registerReceivers.
        if (downloadReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver);
        }
        if (shareReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(shareReceiver);
        }

        // 页面未主动关闭时注销消息通知
        if (!finished) {
            unregisterNotifications();
        }
        super.onDestroy();
    }

    public void setActionModel(PackageCallbackInfo pendingAction) {
        // The action is stored before the check so that a return with request code 17 can run the
        // same action again.
        this.pendingAction = pendingAction;
        // 尝试执行Action
        UsageAccessChecker.checkUsageAccess(this.pendingAction, WebViewActivity2.this);
    }

    public final void closeWebPage() {
        // 首次关闭时停用 JS 并注销消息通知
        if (!this.finished) {
            this.finished = true;
            this.webView.getSettings().setJavaScriptEnabled(false);
            this.unregisterNotifications();
        }
        finish();
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    // The web view's container; in the layouts its parent is a LinearLayout.
    public ViewGroup getWebViewGroup() {
        return (ViewGroup) webView.getParent();
    }

    public WebView getWebViewInstance() {
        return this.webView;
    }

    public WebView getWebView() {
        return this.webView;
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public Fragment getHostFragment() {
        // There is no fragment host; callers get the activity from getHostActivity or getActivity2
        // instead.
        return null;
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    public static void startActivity(Activity activity, WebViewParams params) {
        Intent intent = new Intent();
        WebViewParams.Builder builder = new WebViewParams.Builder();
        // Fixed settings: a blank title becomes an empty string, refresh and close buttons are
        // off, back is on, and the status bar is red; only the title and URL come from the caller.
        builder.title(StringHelper.isBlank(params.getTitle()) ? "" : params.getTitle())
                .url(params.getUrl())
                .orientation(1)
                .hasRefresh(false)
                .hasBack(true)
                .hasClose(false)
                .toolbarStatus(1)
                .statusBarColor("#ee4235");
        WebViewParams webViewParams = builder.build();

        // Both extras are needed: fromUrl must be non-blank or onCreate finishes, and the model
        // becomes pageConfig when no JSON config is present.
        intent.putExtra("ext_webView_model", webViewParams);
        intent.putExtra("ext_webView_from_url", params.getUrl());
        intent.setClass(activity, WebViewActivity2.class);
        activity.startActivity(intent);
    }

    public final void setLoadingVisible(final int visibility) {
        try {
            // Visibility is set first, then read back; only VISIBLE starts the animation. The
            // catch absorbs any failure, including a stop request when no drawable has been
            // created yet.
            loadingIv.setVisibility(visibility);

            if (loadingIv.getVisibility() == View.VISIBLE) {
                if (loadingDrawable == null) {
                    // The drawable is created once and reused for every later page load.
                    loadingDrawable = new LoadingDrawable(getResources(), R.drawable.qfq_loading);
                }
                loadingIv.setImageDrawable(loadingDrawable);
                loadingDrawable.start();

                // Each page start posts its own 5-second timeout that hides the spinner through
                // the UI thread, even if onPageFinished already hid it.
                delayedTaskRunner.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 清除loading动画
                                setLoadingVisible(View.GONE);
                            }
                        });
                    }
                }, 5000L);
            } else {
                loadingDrawable.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
