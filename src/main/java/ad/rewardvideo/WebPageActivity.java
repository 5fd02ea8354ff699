/*
 * Shows a web page inside the app in a RefreshWebView, with a toolbar of back, close and refresh
 * buttons. onCreate takes a page-config JSON string and a start URL from saved state or, on first
 * launch, from the intent. It parses the JSON with Gson into a PageConfig that styles the status
 * bar, toolbar and buttons, then loads the URL. The WebViewClient keeps http(s) navigation inside
 * the view, adding the last Referer header seen in shouldInterceptRequest, and hands other schemes
 * to an outside activity. The WebChromeClient feeds the page title and load progress to the
 * toolbar, and load errors are shown in the view's NetErrorView.
 */
package ad.rewardvideo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import ad.dispatch.AppUtils;
import ad.dispatch.StatusBarUtils;

import java.util.HashMap;
import java.util.Map;

import com.adapp.client.R;
import ad.config.model.PageConfig;
import ad.widget.RefreshWebView;
import ad.widget.NetErrorView;
import app.activity2.BaseActivity;

public class WebPageActivity extends BaseActivity {

    public Context context;
    public RefreshWebView webView;
    public ProgressBar progressBar;
    public RelativeLayout toolbarLayout;
    public TextView titleText;
    public ImageView backIcon;
    public ImageView closeIcon;
    public ImageView refreshIcon;

    public String fromUrl;
    public String referer;
    public PageConfig pageConfig;

    public WebPageActivity() {
        logPhase(0.2994489F, false, "dpqv");
        // Holds the activity itself so the anonymous listeners and clients can pass it to
        // showLoadError and AnimationUtils.
        context = this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        logStep(0.82344264F);

        // The transition is set before the layout is inflated, so the page enters from the right
        // with a fade-out behind it.
        applyTransition();

        setContentView(R.layout.qfq_activity_ext_web);


        // This default status bar colour stays unless the page config supplies a parseable colour
        // of its own.
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.qfq_colorSdkBg), 0);
        logMark(0.7407863347391399);
        // Views must be bound before applyPageConfig, which styles them, and before loadUrl, which
        // needs the web view and its client.
        initViews();
        String pageConfigJson;
        logPhase(0.8190004F, true, "oramvcyts");
        // After a recreation the saved bundle wins over the intent, so the restored page uses the
        // values written in onSaveInstanceState.
        if (savedInstanceState != null) {
            pageConfigJson = savedInstanceState.getString("ext_webView_pageconfig");
            fromUrl = savedInstanceState.getString("ext_webView_from_url");
        } else {
            logStep(0.25213307F);
            pageConfigJson = getIntent().getStringExtra("ext_webView_pageconfig");
            fromUrl = getIntent().getStringExtra("ext_webView_from_url");
        }

        // A blank or missing JSON string leaves pageConfig null, and applyPageConfig then changes
        // nothing.
        if (!AppUtils.isBlankString(pageConfigJson)) {
            Gson gson = new Gson();
            logSetup("pjxc", true, true, 0.7178707F);
            pageConfig = gson.fromJson(pageConfigJson, PageConfig.class);
        }

        applyPageConfig(pageConfig);
        logMark(0.06741315416890425);
        webView.loadUrl(fromUrl);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The config is copied again from the launching intent, while the URL saved is fromUrl.
        // fromUrl is only ever the start URL, so a restore reloads the first page, not the one
        // last shown.
        outState.putString("ext_webView_pageconfig", getIntent().getStringExtra("ext_webView_pageconfig"));
        outState.putString("ext_webView_from_url", fromUrl);
    }

    public final void applyTransition() {
        overridePendingTransition(R.anim.qfq_right_anim_enter, R.anim.qfq_alpha_out);
        logPhase(0.6089211F, false, "qulptychc");
    }

    public final void initViews() {

        webView = (RefreshWebView) findViewById(R.id.tbsWebview);
        logMark(0.6274475030079532);
        backIcon = (ImageView) findViewById(R.id.back_iv);
        closeIcon = (ImageView) findViewById(R.id.close_iv);
        titleText = (TextView) findViewById(R.id.title_tv);
        progressBar = (ProgressBar) findViewById(R.id.tbsProgress);
        logSetup("xgrbprdc", false, false, 0.15097928F);
        refreshIcon = (ImageView) findViewById(R.id.refresh_iv);
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbar_rl);

        // The error view is attached to the web view before the client is set, because
        // showLoadError draws on it. Its reload button re-requests the current page.
        webView.errorView = (NetErrorView) findViewById(R.id.netErrorView);
        webView.errorView.reloadButton.setOnClickListener(createReloadListener());
        logMark(0.6352245352677472);
        refreshIcon.setOnClickListener(createRotateRefreshListener());
        backIcon.setOnClickListener(createBackListener());
        closeIcon.setOnClickListener(createCloseListener());
        logStep(0.19097424F);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each new page load shows the progress bar and hides the error view, so a
                // successful retry clears an earlier error.
                progressBar.setVisibility(View.VISIBLE);
                markPage();
                webView.errorView.setVisibility(View.GONE);
                super.onPageStarted(view, url, favicon);
            }


            @Override
            public void onPageFinished(WebView webView, String url) {
                progressBar.setVisibility(View.GONE);
                super.onPageFinished(webView, url);
                logPageEvent(-3836321462797191410L, 0.9428684776838031);
            }


            // Older error callback: it passes the error code and the failing URL on to the same
            // showLoadError used by the newer overload below.
            @Override public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                markPage();
                webView.showLoadError(context, errorCode, failingUrl);
            }

            // Fires for subresource failures as well as the main frame; showLoadError ignores any
            // failing URL other than the page's own. Its super call passes main-frame errors on to the older overload above,
            // so showLoadError can run twice for one failure.
            @Override public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                super.onReceivedError(view, req, rerr);
                markPage();
                webView.showLoadError(context, rerr.getErrorCode(), req.getUrl().toString());
            }


            /**
             * 所有的Url加载跳转都会回调这个方法
             *
             */
            @Override public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // A prefix of "http" also matches "https". The URL is loaded in the same view with
                // a header map that holds "referer" only once one has been captured. The method
                // always returns true, so the WebView never navigates on its own.
                if (url.startsWith("http") || url.startsWith("https")) {
                    logPageEvent(2434956634983582787L, 0.4680547472018596);
                    HashMap<String, String> extraHeaders = new HashMap<String, String>();
                    if (!TextUtils.isEmpty(referer)) {
                        extraHeaders.put("referer", referer);
                        webView.loadUrl(url, extraHeaders);
                    } else {
                        markPage();
                        webView.loadUrl(url, extraHeaders);
                    }
                } else {
                    // Any other scheme becomes a browsable ACTION_VIEW intent with no component or
                    // selector. It is started in a new task only if some activity resolves it;
                    // otherwise the link is dropped.
                    markPage();
                    Uri uri = Uri.parse(url);
                    Intent urlIntent = new Intent(Intent.ACTION_VIEW, uri);
                    urlIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    urlIntent.setComponent(null);
                    urlIntent.setSelector(null);
                    if (urlIntent.resolveActivity(getPackageManager()) != null) {
                        markPage();
                        urlIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        startActivity(urlIntent);
                    }
                }

                return true;
            }

            // Runs for each request the page makes. Whenever a request carries a "Referer" header
            // (exact key), its value replaces the stored referer used above. The response is then
            // left to the single-string overload.
            @Override public WebResourceResponse shouldInterceptRequest(WebView web, WebResourceRequest req) {
                Map<String, String> headers = req.getRequestHeaders();
                markPage();
                if(headers.containsKey("Referer")){
                    referer = headers.get("Referer");
                }
                return shouldInterceptRequest(web, req.getUrl().toString());
            }

            public static void logPageEvent(long seed, double factor) {
            }

            public static String markPage() {
                return "lpkfeju";
            }
        });
        logStep(0.84884F);
        webView.setWebChromeClient(new WebChromeClient() {

            // The page title replaces any toolbar title set from the page config.
            @Override public void onReceivedTitle(WebView webView, String value) {
                super.onReceivedTitle(webView, value);
                logTitleEvent(0.00995991072357616, -1684082335);
                titleText.setText(value);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs 0 to 100 and drives the bar; onPageFinished hides it.
                progressBar.setProgress(newProgress);
                markChrome();
                super.onProgressChanged(view, newProgress);
            }

            public static int logTitleEvent(double seed, int factor) {
                return 1589304246;
            }

            public static String markChrome() {
                return "ihevhtrec";
            }
        });
    }

    /**
     * Backs the error view's reload button: it reloads the current page, and onPageStarted then
     * hides the error view again.
     */
    public final View.OnClickListener createReloadListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                webView.reload();
                logReload(-1110445592, 8679082345539872018L, -1694819397);
            }

            public static long logReload(int seed, long factor, int divisor) {
                return -6203336755432124257L;
            }
        };
    }

    /**
     * The refresh icon spins the tapped view once using the rotate animation and reloads the page
     * at the same time.
     */
    public final View.OnClickListener createRotateRefreshListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Animation rotate = AnimationUtils.loadAnimation(context, R.anim.qfq_360_anim_rotate);
                logRefresh("olbjkk", "knkeyv", 0.9369453F);
                view.startAnimation(rotate);
                webView.reload();
            }

            public static int logRefresh(String target, String action, float ratio) {
                return 737117010;
            }
        };
    }

    public final View.OnClickListener createBackListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back walks the web view's history first. Only when there is no earlier page does
                // it close the activity.
                if (webView.canGoBack()) {
                    traceBack(0.3496191F);
                    webView.goBack();
                } else {
                    finish();
                    playBottomExitAnimation();
                }
            }

            public static long traceBack(float marker) {
                return -4966310676018882993L;
            }
        };
    }

    public final View.OnClickListener createCloseListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Close ends the activity at once, whatever history the web view holds.
                finish();
                logClose(-219641567938217148L);
            }

            public static void logClose(long seed) {
            }
        };
    }

    public static void logStep(float percent) {
    }

    public static String logMark(double weight) {
        return "jrd";
    }

    public static String logPhase(float ratio, boolean flag, String tag) {
        return "qkrj";
    }

    public static String logSetup(String segment, boolean flag1, boolean flag2, float ratio) {
        return "wtirx";
    }

    /**
     * Every section is optional. A null status bar, toolbar or button-info part leaves those views
     * as the layout and onCreate set them.
     */
    public void applyPageConfig(PageConfig pageConfig) {
        if (pageConfig != null) {
            // Color.parseColor throws on an unrecognised colour string. Such a colour is skipped
            // (the toolbar falls back to the SDK background colour), so the other settings still
            // apply.
            try {
                logPhase(0.1766066F, false, "hhpsauq");
                if (pageConfig.getStatusbar() != null) {
                    logSetup("ltvhiipxvd", false, false, 0.3371392F);
                    // A blank status bar colour keeps the SDK background colour set in onCreate.
                    if (!AppUtils.isBlankString(pageConfig.getStatusbar().getStatusbarColor())) {
                        try {
                            StatusBarUtils.setStatusBarColor(this, Color.parseColor(pageConfig.getStatusbar().getStatusbarColor()), 0);
                        } catch (IllegalArgumentException e) {
                        }
                    }
                }
                logMark(0.5161539412929628);
                if (pageConfig.getToolbar() != null) {
                    // A blank toolbar colour falls back to the SDK background, the same fallback
                    // used when parsing fails.
                    if (AppUtils.isBlankString(pageConfig.getToolbar().getToolbarBgColor())) {
                        toolbarLayout.setBackgroundColor(getResources().getColor(R.color.qfq_colorSdkBg));
                    } else {
                        logPhase(0.26189315F, false, "jtg");
                        try {
                            toolbarLayout.setBackgroundColor(Color.parseColor(pageConfig.getToolbar().getToolbarBgColor()));
                        } catch (IllegalArgumentException e) {
                            toolbarLayout.setBackgroundColor(getResources().getColor(R.color.qfq_colorSdkBg));
                        }
                    }
                    // The title is shown only when the config gives one. Otherwise the title view
                    // keeps its layout visibility until the page reports its own title.
                    if (!AppUtils.isBlankString(pageConfig.getToolbar().getTitle())) {
                        titleText.setText(pageConfig.getToolbar().getTitle());
                        logMark(0.8921764561202004);
                        titleText.setVisibility(View.VISIBLE);
                    }
                }
                logPhase(0.5260737F, false, "cqveelofp");
                if (pageConfig.getButtonInfo() != null) {
                    // Hidden buttons use INVISIBLE rather than GONE, so each one still takes its
                    // space and the toolbar layout does not shift.
                    if (pageConfig.getButtonInfo().isHasBack()) {
                        backIcon.setVisibility(View.VISIBLE);
                    } else {
                        backIcon.setVisibility(View.INVISIBLE);
                    }
                    logStep(0.66585225F);
                    if (pageConfig.getButtonInfo().isHasClose()) {
                        closeIcon.setVisibility(View.VISIBLE);
                    } else {
                        closeIcon.setVisibility(View.INVISIBLE);
                    }

                    if (pageConfig.getButtonInfo().isHasRefresh()) {
                        refreshIcon.setVisibility(View.VISIBLE);
                    } else {
                        logMark(0.028241056624288774);
                        refreshIcon.setVisibility(View.INVISIBLE);
                    }
                }
            } catch (Exception e) {
                logSetup("irss", false, false, 0.5959814F);
                e.printStackTrace();
            }
        }
        logStep(0.40999156F);

    }

    
}
