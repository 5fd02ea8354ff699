/*
 * Hosts a web page in an SDK WebView inside a fragment and wires it to two JavaScript bridges, two
 * local broadcast receivers and a keyed listener registry, so that native events reach the page as
 * javascript: URL calls. The lifecycle order matters: onAttach stores the activity, onCreate reads
 * the page config and source URL from arguments or saved state, and onCreateView then binds views
 * and clients, applies the toolbar config, registers receivers and listeners, and loads the page
 * once user info exists. Same-host http links load in place and other links go to an external
 * ACTION_VIEW intent. File inputs open an image picker whose result returns through
 * onActivityResult, and ad calls from the bridges open dialog activities and schedule video ads.
 */
package app.qfq.webview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import app.ads.LoginCallbacks;
import g.a.a.a.ads.AppConfig;
import g.a.a.a.ads.ListenerRegistry;
import g.a.a.a.ads.TaskScheduler;
import g.a.a.a.ads.VideoAdCallbacks;
import app.callback4.ActivityHost;
import lib.ad.web.core.provider.ActivityProvider;
import app.jsbridge.JsBridge;
import app.jsbridge.WebJsBridge;
import adsdk.init.AdSdkManager;
import app.remote.AdUtils;
import app.sdk.core.net.HttpClient;
import ad.dispatch.AppUtils;
import ad.dispatch.RequestSigner;
import ad.dispatch.ToastUtil;
import ad.dispatch.UrlConfig;
import ad.dispatch.UsageAccessChecker;
import app.webview.WebViewBridge;

import ui.anim.drawable.LoadingDrawable;

import com.example.sdk.R;
import ad.config.model.PageConfig;
import ad.config.model.UserRecord;
import app.ads.model.AdDetailInfo;
import app.ads.model.AdTextInfo;
import app.ads.model.PackageCallbackInfo;
import ad.pull.dialog.PullVideoDialog2Activity;
import ad.pull.dialog.PullVideoDialogActivity;
import ad.widget.AdWebView;
import ad.widget.NetErrorView;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

@SensorsDataFragmentTitle(title = "QfqWebViewFragment")
public class QfqWebViewFragment extends Fragment implements ActivityHost, ActivityProvider {

    /**
     * Pull-to-refresh container around the web view; it starts disabled and is enabled only by
     * applyButtonConfig when the page config asks for it.
     */
    public SwipeRefreshLayout swipeRefreshLayout;
    public AdWebView webView;

    /**
     * Both bridges receive this fragment, through ActivityHost and ActivityProvider, and
     * addJsInterfaces injects them into the page.
     */
    public JsBridge jsBridge;
    public WebJsBridge adManager;

    public ImageView backButton, closeButton, refreshButton, loadingView;
    public String fromUrl;
    public String fromUrlKey;

    public Activity activity;
    /**
     * Both receivers are inner instances of one WebViewBridge bound to webView and jsBridge,
     * created in registerReceivers and unregistered in onDestroyView.
     */
    public WebViewBridge.ShareResultReceiver wxShareReceiver;
    public WebViewBridge.DownloadProgressReceiver downloadReceiver;


    /**
     * The last Referer header seen by shouldInterceptRequest; it is forwarded when a same-host
     * link is loaded in place.
     */
    public String referer;
    /**
     * Despite its name, this guards against a second load: it becomes true as soon as loadPage has
     * issued a loadUrl, and only reloadPage clears it.
     */
    public boolean pageFinished;
    /**
     * Pending file-chooser callbacks: the array form comes from onShowFileChooser and the single
     * form from openFileChooser. Each is cleared after its value is delivered.
     */
    public ValueCallback<Uri[]> filePathCallbacks;
    public ValueCallback<Uri> filePathCallback;

    /**
     * Runs the delayed tasks: the 5-second loading timeout and the ad video shown after the
     * dialog's configured delay.
     */
    public TaskScheduler uiHandler;
    public RelativeLayout toolbarLayout;
    /**
     * Parsed page settings from arguments, saved state, reloadPage or setupWebPageConfig. When
     * present, loadPage loads fromUrl rather than the resolved default URL.
     */
    public PageConfig pageConfig;

    public LoadingDrawable loadingDrawable;


    public QfqWebViewFragment() {
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The bridges are created before the views exist, because bindViews ends by injecting them
        // into the web view.
        jsBridge = new JsBridge(this);
        adManager = new WebJsBridge(this);
        adManager.bindFragment(this);
        uiHandler = new TaskScheduler();

        View view = inflateView(inflater);
        bindViews(view);
        // pageConfig has already been filled by readArguments in onCreate, which runs before
        // onCreateView.
        applyButtonConfig(pageConfig);
        // A restored fragment with no ad token finishes its activity, but the rest of this method
        // still runs and registers receivers and listeners.
        if (savedInstanceState != null && AdSdkManager.getInstance().getAdToken() == null) {
            activity.finish();
        }
        registerReceivers();
        registerDialogListeners();
        ensureLoaded();
        return view;
    }

    public final View inflateView(LayoutInflater inflater) {
        // Inflated with a null parent, so the returned view has no layout params from the
        // container until the fragment manager attaches it.
        View view = inflater.inflate(R.layout.qfq_fragment_broswer, null);

        return view;

    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public WebView getWebView() {
        return webView;
    }

    public void addJsInterfaces() {
        // The page reaches adManager as window.QFQ and jsBridge as window.QFQ2019; renaming either
        // breaks any page script that uses these names.
        webView.addJavascriptInterface(adManager, "QFQ");
        webView.addJavascriptInterface(jsBridge, "QFQ2019");
    }

    public final void bindViews(View view) {
        toolbarLayout = (RelativeLayout) view.findViewById(R.id.toolbar_rl);

        webView = (AdWebView) view.findViewById(R.id.tbsWebview);
        backButton = (ImageView) view.findViewById(R.id.back_iv);
        closeButton = (ImageView) view.findViewById(R.id.close_iv);
        TextView titleView = (TextView) view.findViewById(R.id.title_tv);
        refreshButton = (ImageView) view.findViewById(R.id.refresh_iv);
        loadingView = (ImageView) view.findViewById(R.id.loadingIv);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout);
        // The false flag leaves pull-to-refresh off until applyButtonConfig decides from the page
        // config.
        webView.setSwipeRefreshLayout(swipeRefreshLayout, false);
        webView.errorView = (NetErrorView) view.findViewById(R.id.netErrorView);
        webView.errorView.reloadButton = (Button) view.findViewById(R.id.reloadPageBtn);
        backButton.setOnClickListener(createBackListener());
        closeButton.setOnClickListener(createCloseListener());
        refreshButton.setOnClickListener(createRefreshListener());
        webView.errorView.reloadButton.setOnClickListener(createReloadListener());

        // Stays false unless the reflective setup below completes. Any exception (missing field,
        // wrong type, access failure) falls back to the SDK client further down.
        boolean systemClientSet = false;
        // Only on SDK level 25 or lower and when AppUtils.isVivoOs() holds is the client set on
        // the inner system WebView instead of the wrapper.
        if (AppUtils.getSdkVersion() <= 25 && AppUtils.isVivoOs()) {
            // Set the client directly on the system WebView held in the wrapper's field "g"
            try {
                Field field = webView.getClass().getDeclaredField("g");
                field.setAccessible(true);
                ((android.webkit.WebView) field.get(webView)).setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(android.webkit.WebView view, String url) {
                        // This client has no onPageStarted, so here setLoading(GONE) may run
                        // before any loading drawable exists; the catch in setLoading absorbs
                        // that.
                        setLoading(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);
                        super.onPageFinished(view, url);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String originalUrl) {
                        // A link to another site opens outside, away from this page's bridges.
                        if ((originalUrl.startsWith("http") || originalUrl.startsWith("https")) && AppUtils.isSameHost(view.getUrl(), originalUrl)) {
                            Map<String, String> map = new HashMap<>();
                            if (!TextUtils.isEmpty(referer)) {
                                map.put("referer", referer);
                                webView.loadUrl(originalUrl, map);
                            } else {
                                webView.loadUrl(originalUrl, map);
                            }
                        } else {
                            // Non-http schemes (for example an app deep link) and other hosts go
                            // to whatever activity handles ACTION_VIEW. If none resolves, a toast
                            // is shown instead.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(originalUrl));
                            if (intent.resolveActivity(activity.getPackageManager()) == null) {
                                ToastUtil.showToastDefault(activity, "应用未安装");
                            } else {
                                // NEW_TASK with RESET_TASK_IF_NEEDED opens the target in its own
                                // task, not stacked on this activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                startActivity(intent);
                            }
                        }
                        return true;
                    }
                });
                systemClientSet = true;
            } catch (Exception e) {
            }
        }
        if (!systemClientSet) {
            webView.setWebViewClient(new com.tencent.smtt.sdk.WebViewClient() {
                @Override
                public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                    super.onReceivedSslError(webView, sslErrorHandler, sslError);
                }

                @Override
                public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                    // Each navigation start shows the spinner and hides any earlier error view, so
                    // a successful retry clears the error screen.
                    setLoading(View.VISIBLE);
                    QfqWebViewFragment.this.webView.errorView.setVisibility(View.GONE);
                    super.onPageStarted(webView, s, bitmap);
                }

                @Override
                public void onPageFinished(WebView webView, String s) {
                    setLoading(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    super.onPageFinished(webView, s);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String originalUrl) {
                    // A link to another site opens outside, away from this page's bridges.
                    if ((originalUrl.startsWith("http") || originalUrl.startsWith("https")) && AppUtils.isSameHost(webView.getUrl(), originalUrl)) {
                        Map<String, String> map = new HashMap<>();
                        if (!TextUtils.isEmpty(referer)) {
                            map.put("referer", referer);
                            webView.loadUrl(originalUrl, map);
                        } else {
                            webView.loadUrl(originalUrl, map);
                        }
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(originalUrl));
                        if (intent.resolveActivity(activity.getPackageManager()) == null) {
                            ToastUtil.showToastDefault(activity, "应用未安装");
                        } else {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            startActivity(intent);
                        }
                    }

                    // Always true, so the WebView never loads a URL by itself; every navigation
                    // goes through loadUrl above or the external intent.
                    return true;
                }

                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                    super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                }

                @Override
                public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                    super.onReceivedError(webView, webResourceRequest, webResourceError);
                    // The request-based error callback passes the error code and the failing
                    // request URL to AdWebView, which shows the net error view.
                    QfqWebViewFragment.this.webView.showLoadError(activity, webResourceError.getErrorCode(), webResourceRequest.getUrl().toString());
                }

                @Override
                public void onReceivedError(WebView webView, int i, String s, String s1) {
                    super.onReceivedError(webView, i, s, s1);
                    // The older error callback gives the code as i and the failing URL as s1.
                    QfqWebViewFragment.this.webView.showLoadError(activity, i, s1);
                }

                @Nullable
                @Override
                public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                    webResourceRequest.getUrl().toString();
                    Map<String, String> headers = webResourceRequest.getRequestHeaders();
                    // The lookup is case-sensitive, so only a header keyed exactly "Referer"
                    // updates the stored referer; other requests leave it unchanged.
                    if (headers.containsKey("Referer")) {
                        referer = headers.get("Referer");
                    }
                    // Only observes headers; the default response means the WebView fetches the
                    // resource itself.
                    return super.shouldInterceptRequest(webView, webResourceRequest);
                }
            });
        }

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);

            }

            @Override
            public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
                // The single-URI callback is stored for onActivityResult, which delivers
                // data.getData() or null.
                QfqWebViewFragment.this.filePathCallback = filePathCallback;
                openImagePicker();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallbacks, FileChooserParams fileChooserParams) {
                QfqWebViewFragment.this.filePathCallbacks = filePathCallbacks;
                openImagePicker();
                // Returning true tells the WebView that the fragment now owns the callback and
                // will call onReceiveValue later, even with null on cancel.
                return true;
            }
        });

        // Called last, once webView is bound and both bridges exist.
        addJsInterfaces();
    }

    public final void readArguments(@Nullable Bundle savedInstanceState) {
        // Without saved state the arguments Bundle must be present, since its strings are read
        // directly.
        Bundle arguments = getArguments();
        String pageConfigStr = null;
        // Saved state wins over arguments, so a restored fragment uses the values written by
        // onSaveInstanceState under the same keys.
        if (savedInstanceState != null) {
            pageConfigStr = savedInstanceState.getString("ext_webView_pageconfig");
            fromUrl = savedInstanceState.getString("ext_webView_from_url");
        } else {
            pageConfigStr = arguments.getString("ext_webView_pageconfig");
            fromUrl = arguments.getString("ext_webView_from_url");
        }
        if (!AppUtils.isBlankString(fromUrl)) {
            // Persisted under FROM_URL so resolveUrl can reuse it when no page config is present.
            MMKV.defaultMMKV().encode("FROM_URL", fromUrl);
        }

        if (!AppUtils.isBlankString(pageConfigStr)) {
            Gson gson = new Gson();
            // Left null for a blank string, which makes loadPage take the resolveUrl path.
            pageConfig = gson.fromJson(pageConfigStr, PageConfig.class);
        }

    }

    public final void registerReceivers() {
        WebViewBridge webJsBridge = new WebViewBridge(webView, jsBridge);
        // Download-progress broadcasts on this action go to the bridge, which can pass progress on
        // to the page.
        downloadReceiver = webJsBridge.new DownloadProgressReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("qufenqian.sdk.ad:action_download_broad_cast");
        LocalBroadcastManager.getInstance(activity).registerReceiver(downloadReceiver, filter);

        wxShareReceiver = webJsBridge.new ShareResultReceiver();
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction("THIRD_APP_TO_QFQ_SDK_WXSHARE_BROASTRECEIVE");
        // Share results from another app arrive on this local action. LocalBroadcastManager keeps
        // both broadcasts inside this process.
        LocalBroadcastManager.getInstance(activity).registerReceiver(wxShareReceiver, filter1);
    }

    public final void loadPage() {
        // ensureLoaded can call this from the user-load callback and reloadPage calls it again
        // after clearing the flag; without the flag a repeated login callback would reload the
        // page.
        if (pageFinished) { //避免登录重复回调执行多次
            return;
        }
        if (pageConfig == null) {
            // With no page config, the URL is the persisted FROM_URL or a configured default; with
            // one, the fragment's own fromUrl is loaded.
            String url = resolveUrl();
            webView.loadUrl(HttpClient.resolve(url));
        } else {
            webView.loadUrl(HttpClient.resolve(fromUrl));

        }
        pageFinished = true;
    }

    public final void ensureLoaded() {
        // If no user record is cached, it is fetched first and the page loads only on success. On
        // failure a toast is shown and nothing is loaded.
        if (AppConfig.getStorage().getUserInfo() == null) {
            AppConfig.getStorage().loadUser(new LoginCallbacks.UserInfoCallback() {

                @Override
                public void onSuccess(UserRecord userInfoModel, String msg) {
                    loadPage();
                }

                @Override
                public void onFail(String msg) {
                    // The toast is posted to the UI thread because the failure callback's thread
                    // is not fixed here.
                    activity.runOnUiThread(() -> ToastUtil.showToastDefault(activity, msg));
                }

            });
        } else {
            loadPage();
        }
    }

    public final String resolveUrl() {
        // The persisted FROM_URL takes priority. For example, if readArguments stored a page URL
        // earlier, that value is returned even without a page config.
        String jumpUrl = MMKV.defaultMMKV().decodeString("FROM_URL");
        if (!AppUtils.isBlankString(jumpUrl)) {
            return jumpUrl;
        }
        String url = UrlConfig.reloadUrl;
        // The test URL is used only when the SDK config exists and reports enabled; otherwise
        // reloadUrl is returned.
        if (AdSdkManager.getInstance().sdkConfig != null && AdSdkManager.getInstance().sdkConfig.isEnabled()) {
            url = UrlConfig.reloadTestUrl;
        }
        return url;
    }

    /**
     * Request code shared by openImagePicker and both result handlers; request code 17 in
     * onActivityResult is handled separately.
     */
    private static final int REQUEST_CODE = 10000;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == REQUEST_CODE) {
            if (filePathCallbacks != null) {
                Uri[] results = null;
                // Cancel or a null intent leaves results null, and null is still delivered so the
                // page's file input is released.
                if (resultCode == Activity.RESULT_OK) {
                    if (intent != null) {
                        String dataString = intent.getDataString();
                        ClipData clipData = intent.getClipData();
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
                filePathCallbacks.onReceiveValue(results);
                // Cleared so the next chooser request starts from a fresh callback and a later
                // result cannot reach a stale one.
                filePathCallbacks = null;
            }
        }

    }

    public final void openImagePicker() {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_PICK);
            // Any accept type the page asks for is ignored: the picker always lists images from
            // external storage.
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            // Started from the fragment, so the result returns to this fragment's onActivityResult
            // with REQUEST_CODE.
            startActivityForResult(intent, REQUEST_CODE);
        } catch (Exception e) {
        }
    }

    public final void registerDialogListeners() {
        if (!AppUtils.isBlankString(fromUrl)) {
            // The MD5 of fromUrl keys both listeners, so separate fragment instances with
            // different URLs receive only their own events. unregisterDialogListeners removes them
            // with the same keys.
            fromUrlKey = RequestSigner.md5(fromUrl);
            ListenerRegistry.getInstance().addListener(fromUrlKey, new ListenerRegistry.ListenerCallback() {
                @Override
                public void onResult(String eventParam) {
                    // Forwards a dialog button event to the page as
                    // QFQ.onDialogButtonClick(eventParam, fromUrl). For example, eventParam "ok"
                    // with fromUrl "u" gives javascript:QFQ.onDialogButtonClick('ok','u').
                    String jsStr = "javascript:QFQ.onDialogButtonClick('" + eventParam + "','" + fromUrl + "')";
                    webView.loadUrl(jsStr);
                }
            });

            // Second listener under a prefixed key, telling the page through QFQ2019 that the app
            // went to the background.
            ListenerRegistry.getInstance().addListener("NOTIFICATION_QFQ_IN_BACKGROUND" + fromUrlKey, new ListenerRegistry.ListenerCallback() {
                @Override
                public void onResult(String eventParam) {
                    String jsStr = "javascript:QFQ2019.onQFQInBackground()";
                    webView.loadUrl(jsStr);
                }
            });
        }
    }

    public void reloadPage(String url, String pageConfigJson) {
        // Both the URL and the config JSON must be non-empty, and the JSON must parse to a
        // non-null config; otherwise only a toast is shown and the current page stays.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(pageConfigJson)) {
            pageConfig = new Gson().fromJson(pageConfigJson, PageConfig.class);
            if (pageConfig == null) {
                Toast.makeText(getContext(), "数据已丢失，无法重新加载", Toast.LENGTH_SHORT).show();
                return;
            }
            // Resets the show counter and clears the load guard so loadPage runs again. Because
            // pageConfig is now set, loadPage loads the new fromUrl.
            pageCount = 0;
            fromUrl = url;
            // Overwrites the persisted FROM_URL, so later resolveUrl calls return the new address.
            MMKV.defaultMMKV().encode("FROM_URL", fromUrl);
            pageFinished = false;
            loadPage();
            return;
        }
        Toast.makeText(getContext(), "数据已丢失，无法重新加载", Toast.LENGTH_SHORT).show();
    }

    public final void unregisterDialogListeners() {
        // Removes both listeners registered in registerDialogListeners, using the key computed
        // when they were added.
        if (fromUrlKey != null && !AppUtils.isBlankString(fromUrl)) {
            ListenerRegistry.getInstance().removeListener(fromUrlKey);
            ListenerRegistry.getInstance().removeListener("NOTIFICATION_QFQ_IN_BACKGROUND" + fromUrlKey);
        }
    }

    public final View.OnClickListener createBackListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
    }

    public final View.OnClickListener createCloseListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing finishes the whole host activity, not only this fragment.
                activity.finish();
            }
        };
    }

    public final View.OnClickListener createReloadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads the current page, which also triggers onPageStarted and hides the error
                // view in the SDK client.
                webView.reload();
            }
        };
    }

    public final View.OnClickListener createRefreshListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spins the refresh icon once as feedback while the page reloads.
                Animation rotateAnimation = AnimationUtils.loadAnimation(activity, R.anim.qfq_360_anim_rotate);
                v.startAnimation(rotateAnimation);
                webView.reload();

            }
        };
    }

    /**
     * Shows or hides the spinning loading image. The drawable is created once and reused; showing
     * starts it and hiding stops it.
     */
    public final void setLoading(int visibility) {
        try {
            loadingView.setVisibility(visibility);
            if (loadingView.getVisibility() == View.VISIBLE) {
                if (loadingDrawable == null) {
                    loadingDrawable = new LoadingDrawable(getResources(), R.drawable.qfq_loading);
                }
                loadingView.setImageDrawable(loadingDrawable);
                loadingDrawable.start();
                // Hide the loading indicator after at most 5 seconds
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setLoading(View.GONE);
                            }
                        });
                    }
                }, 5000);
            } else {
                // Throws if GONE comes before any VISIBLE call has created the drawable; the catch
                // below absorbs that.
                loadingDrawable.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void applyStatusBar() {
        // Only a config that includes a status bar section changes the status bar, using its dark
        // flag.
        if (pageConfig != null && pageConfig.getStatusbar() != null) {
            AppUtils.setStatusBarStyle(getActivity(), true, null, pageConfig.getStatusbar().isDark());
        }

    }

    public void applyButtonConfig(PageConfig pageConfig) {
        if (pageConfig != null) {
            try {
                applyStatusBar();
                // The cast assumes the toolbar's parent is a FrameLayout; if it is not, the catch
                // skips all remaining toolbar and button setup.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toolbarLayout.getLayoutParams();
                // The top margin comes from AdUtils.getScreenWidth when AdUtils.isFullScreen is
                // true and from AdUtils.getScreenHeight otherwise.
                if (AdUtils.isFullScreen(activity)) {
                    layoutParams.topMargin = AdUtils.getScreenWidth(activity);
                } else {
                    layoutParams.topMargin = AdUtils.getScreenHeight(activity);
                }
                toolbarLayout.setLayoutParams(layoutParams);

                if (pageConfig.getButtonInfo() != null) {
                    //设置右边按钮
                    if (pageConfig.getButtonInfo().isHasRefresh()) {
                        refreshButton.setVisibility(View.VISIBLE);
                    } else {
                        refreshButton.setVisibility(View.GONE);
                    }
                    // The early return skips only the pull-to-refresh setup; the refresh button
                    // visibility has already been applied.
                    if (swipeRefreshLayout == null) {
                        return;
                    }
                    //下拉刷新设置
                    if (pageConfig.getButtonInfo().hasPullToRefresh()) {
                        webView.setSwipeRefreshLayout(swipeRefreshLayout, true);
                        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                            @Override
                            public void onRefresh() {
                                // Pull-to-refresh does not reload natively; it asks the page to
                                // refresh itself through QFQ.pullToRefreshWeb.
                                String jsStr = "javascript:QFQ.pullToRefreshWeb()";
                                webView.loadUrl(jsStr);
                            }
                        });
                    } else {
                        webView.setSwipeRefreshLayout(swipeRefreshLayout, false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * visible becomes true only on the first reload2 call. It gates onShow calls and the
     * forwarding of onResume and onPause to the web view.
     */
    public boolean visible = false;
    public int pageCount = 0;

    /**
     * Tells the page it was hidden, skipped while the web view is not yet bound.
     */
    public void notifyHidden() {
        WebView webViewLocal = webView;
        if (webViewLocal != null) {
            webViewLocal.loadUrl("javascript:QFQ.onHide()");
        }
    }

    public void notifyShown() {
        // Counts show events before the check, so pageCount is at least 1 here whenever it was not
        // negative; onShow then fires only once reload2 has marked the fragment visible.
        pageCount++;
        WebView webViewLocal = webView;
        if (webViewLocal != null && visible) {
            if (pageCount > 0) {
                webViewLocal.loadUrl("javascript:onShow()");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            // Returns without action when no chooser is pending, for example when the picker was
            // opened twice and the first result already used the callback.
            if (filePathCallback == null && filePathCallbacks == null) {
                return;
            }
            // Null on cancel or missing data; otherwise the single picked URI.
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
            // The array callback takes priority; handleFileChooserResult also reads ClipData for
            // multiple picks.
            if (filePathCallbacks != null) {
                handleFileChooserResult(requestCode, resultCode, data);
            } else if (filePathCallback != null) {
                filePathCallback.onReceiveValue(result);
                filePathCallback = null;
            }
        } else if (requestCode == 17) {
            // Request code 17 retries the usage-access check with the model saved by the last
            // showPendingVideo call.
            showPendingVideo(pendingVideoModel);
        }
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public Activity getActivity2() {
        return activity;
    }

    @Override
    public Fragment getHostFragment() {
        // Returns null, so callers of this provider only get the host activity.
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so fromUrl and pageConfig are ready when the views are
        // configured.
        readArguments(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the config as Gson JSON and fromUrl under the keys readArguments reads back, so a
        // restored fragment loads the same page.
        outState.putString("ext_webView_pageconfig", pageConfig == null ? null : new Gson().toJson(pageConfig));
        outState.putString("ext_webView_from_url", fromUrl);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must be an Activity, or this cast throws. The activity field is used throughout
        // for toasts, intents and UI-thread posts.
        activity = (Activity) context;
    }

    @Override
    public void reload2() {
        // Works only on the first call. After that, visible stays true and later calls do nothing.
        if (!visible) {
            visible = true;
            // onShow is sent only if notifyShown has already counted a show, or reloadPage reset
            // the counter and shows followed.
            if (pageCount > 0) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("javascript:onShow()");
                    }
                });
            }
        }
    }

    @Override
    public void callJsFunction(String jsCallback, int status) {
        // Builds a call with the status as a quoted string. For example, jsCallback "onPay" and
        // status 1 give javascript:onPay('1').
        String runJs = "javascript:" + jsCallback + "('" + status + "')";
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getWebView().loadUrl(runJs);
            }
        });
    }

    @Override
    public void sendResult(int action, String jsonString) {
        // Action 1 opens the video dialog with an AdDetailInfo, action 2 opens the second dialog
        // with an AdTextInfo, and any other action or a blank JSON string is ignored.
        if (action == 1) {
            if (!AppUtils.isBlankString(jsonString)) {
                try {
                    JSONObject obj = new JSONObject(jsonString);
                    final AdDetailInfo model = new AdDetailInfo();
                    model.jsonToObject(obj);
                    if (!AppUtils.isBlankString(jsonString)) {
                        Intent intent = new Intent();
                        intent.putExtra("ext_pull_video_dialog_model", model);
                        intent.setClass(getActivity(), PullVideoDialogActivity.class);
                        startActivity(intent);
                    }
                    // After the dialog opens, the video ad for the config's type and code is shown
                    // after adConfig.time seconds. For example, time 3 gives a delay of 3 * 1000 =
                    // 3000 ms.
                    uiHandler.postDelayed(() -> {
                        AdDetailInfo.AdConfig adConfig = model.adConfig;
                        adManager.showVideoAdWithType(adConfig.adType, adConfig.adCode, null);
                    }, model.adConfig.time * 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                    close();
                }
            }
        } else if (action == 2) {
            if (!AppUtils.isBlankString(jsonString)) {
                try {
                    JSONObject obj = new JSONObject(jsonString);
                    final AdTextInfo model = new AdTextInfo();
                    model.jsonToObject(obj);
                    if (!AppUtils.isBlankString(jsonString)) {
                        Intent intent = new Intent();
                        intent.putExtra("ext_pull_video_dialog_2_model", model);
                        intent.setClass(getActivity(), PullVideoDialog2Activity.class);
                        startActivity(intent);
                    }
                    uiHandler.postDelayed(() -> {
                        AdTextInfo.AdConfig adConfig = model.adConfig;
                        adManager.showVideoAdWithType(adConfig.adType, adConfig.adCode, null);
                    }, model.adConfig.time * 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                    close();
                }
            }
        }
    }

    @Override
    public void runScript(String script, String userId) {
        // These three methods pass the web view to VideoAdCallbacks, which reports video close,
        // video error and reward close to the page.
        VideoAdCallbacks.notifyVideoClose(webView, script, userId);

    }

    @Override
    public void close() {
        VideoAdCallbacks.notifyVideoError(webView);
    }

    @Override
    public void refresh() {
        VideoAdCallbacks.notifyRewardClose(webView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The web view is resumed and paused only after reload2 has marked the fragment visible.
        if (visible && webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (visible && webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with registerReceivers, which onCreateView calls, so each view lifecycle registers
        // and unregisters both receivers once.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(downloadReceiver);
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(wxShareReceiver);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Listeners are removed in onDestroy, not onDestroyView, so they outlive a destroyed view
        // while the fragment instance remains.
        unregisterDialogListeners();
        super.onDestroy();
    }

    /**
     * Kept so a later result with request code 17 can retry the check with the same model.
     */
    public PackageCallbackInfo pendingVideoModel;

    public void showPendingVideo(PackageCallbackInfo pendingVideoModel) { //准备展示的数据
        this.pendingVideoModel = pendingVideoModel;
        // The checker receives this fragment with the model; the model stays stored for any later
        // retry.
        UsageAccessChecker.checkUsageAccess(pendingVideoModel, this);
    }


    @Override
    public void setupWebPageConfig(String content) {
        // Blank content is ignored and the current config is kept.
        if (AppUtils.isBlankString(content)) return;
        pageConfig = new Gson().fromJson(content, PageConfig.class);
        // Parsing happens on the calling thread and the view changes are posted to the UI thread,
        // because applyButtonConfig changes layout params and visibility.
        activity.runOnUiThread(() -> applyButtonConfig(pageConfig));
    }
}
