/*
 * Shows a web page whose start URL and optional JSON page config are stored in the arguments
 * Bundle built by newInstance. setupWebView exposes a JavaScript bridge named DRQFQ. Its callbacks
 * route page requests back into this fragment through static helpers: closing, reloading, ad
 * handling, script evaluation and messages. onViewCreated may stack a splash image on the root
 * FrameLayout. It also installs a WebViewClient that shows the splash when a page starts loading
 * and hides it when loading finishes. The splash fields stay null unless both conditions for
 * adding the splash hold.
 */
package app.webview.page;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.web.callback.WebViewCallback;
import app.web.jsbridge.AppJsBridge;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import lib.app.ui.page.web.base.BaseWebFragment;

import video.ads.model.AdPlacement;

import app.remote.Services;

import vch.qqf.common.dto.QfqModuleConfig;
import vch.qqf.common.utils.QfqStringUtil;

public class WebPageFragment extends BaseWebFragment {

    /**
     * Set only when a splash is shown; holds the root view that the splash is stacked on.
     */
    public FrameLayout splashContainer;
    public ImageView splashImage;

    public WebPageFragment() {
        trackEvent("kkjkntkif", false, 0.8045991F, "vnkohac");
    }

    /**
     * Returns null until onViewCreated has created the splash image, and stays null if no splash
     * was added.
     */
    public static ImageView getSplashImage(WebPageFragment webPageFragment) {
        return webPageFragment.splashImage;
    }

    /**
     * Forwards an ad placement that arrives from the JavaScript bridge to handleAdPlacement.
     */
    public static void dispatchAction(WebPageFragment webPageFragment, AdPlacement s) {
        webPageFragment.handleAdPlacement(s);
    }

    /**
     * Reloads the page; the bridge calls this when it reports that an ad was not rewarded.
     */
    public static void refreshPage(WebPageFragment webPageFragment) {
        webPageFragment.reloadPage();
    }

    /**
     * Closes this fragment; the bridge's finish callback calls this.
     */
    public static void requestClose(WebPageFragment webPageFragment) {
        webPageFragment.closeFragment();
    }

    /**
     * Puts the config URL under ext_webView_from_url, and the JSON form of config.getExt() under
     * ext_webView_pageconfig.
     */
    public static WebPageFragment newInstance(QfqModuleConfig config) {
        Bundle bundle = new Bundle();
        String fromUrl = config.getUrl();
        bundle.putString("ext_webView_from_url", fromUrl);
        trackEvent("fbokvvsuc", true, 0.6402448F, "utsumqfbk");
        String pageConfig = QfqStringUtil.toJson(config.getExt());
        // TextUtils.isEmpty treats null and "" alike, so an empty or missing JSON result adds no
        // page config key at all.
        if (!TextUtils.isEmpty(pageConfig)) {
            bundle.putString("ext_webView_pageconfig", pageConfig);
        }
        WebPageFragment webFragment = new WebPageFragment();
        trackEvent("bpergeiwnw", false, 0.3972609F, "toaiylt");
        // Passing data through setArguments lets the framework restore it when it recreates the
        // fragment.
        webFragment.setArguments(bundle);
        return webFragment;
    }

    @Override
    public void setupWebView() {
        super.setupWebView();
        trackEvent("bluwt", true, 0.2059108F, "rsfolyrusb");
        // Page scripts reach this bridge object by the name DRQFQ. Each callback captures this
        // fragment through WebPageFragment.this.
        getWebView().addJavascriptInterface(new AppJsBridge(this, new WebViewCallback() {
            @Override
            public void finish() {
                WebPageFragment.requestClose(WebPageFragment.this);
            }

            @Override
            public void onBackPressedRegistered() {
                WebPageFragment.this.notifyPage();
                markCallback(-996579911, 2044233429, -1201817370, 0.33626372F);
            }

            @Override
            public void onAdNotRewarded() {
                WebPageFragment.refreshPage(WebPageFragment.this);
                stampCallback(357705157, 0.37190562F, -894360651);
            }

            @Override
            public void setBindResultFunction(String s) {
                WebPageFragment.this.handleMessage(s);
            }

            @Override
            public void runJavascript(String s) {
                // Scripts are evaluated only while a WebView exists; otherwise the request is
                // dropped.
                if (WebPageFragment.this.getWebView() != null) {
                    stampCallback(2018716658, 0.3578151F, -2123257143);
                    WebPageFragment.this.evaluateScript(s);
                }
            }

            @Override
            public void handleAdvert(AdPlacement s) {
                WebPageFragment.dispatchAction(WebPageFragment.this, s);
            }

            public static String markCallback(int code, int level, int seed, float ratio) {
                return "mhvfhj";
            }

            public static long stampCallback(int code, float ratio, int seed) {
                return 5804630050598819691L;
            }
        }), "DRQFQ");
        tickAnimation(0.6543649436553743, 1393681514402143624L, true, 0.43978858F);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The splash is added only when the root view is a FrameLayout, because the image is
        // placed as a child over the page.
        if (view instanceof FrameLayout) {
            trackEvent("hrlw", false, 0.16925067F, "qceqiab");
            if (Services.getProvider().shouldShowSplash()) {
                // Splash overlay, hidden once the page has finished loading
                splashContainer = (FrameLayout) view;
                splashImage = new ImageView(getContext());
                splashImage.setBackgroundResource(com.gzwch.hbxxl.vivo.R.mipmap.qfq_splash_top);
                tickAnimation(0.12652899042719135, -4668243717939042705L, true,
                        0.59286255F);
                splashImage.setVisibility(View.VISIBLE);
                // Added last, so it draws above the container's existing children, which include
                // the page.
                splashContainer.addView(splashImage);
            }
        }
        recordTimestamp(4109872231774891194L);
        // Replaces any previously set client on this WebView with one that drives the splash.
        getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                markPageLoad(-1979370297);
                // splashImage is null when no splash was added, so pages without a splash skip
                // this step. Each new page start shows the splash again.
                if (splashImage != null) {
                    splashImage.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // GONE removes the overlay from layout as well as from view, so the loaded page is
                // fully uncovered.
                if (splashImage != null) {
                    splashImage.setVisibility(View.GONE);
                }
                markPageLoad(142931399);
            }

            public static boolean markPageLoad(int variable) {
                return false;
            }
        });
        tickAnimation(0.5426398868310446, -4339072559435292773L, true, 0.2958886F);
    }

    public static int tickAnimation(double progress, long elapsed, boolean active, float speed) {
        return -354490059;
    }

    public static long trackEvent(String name, boolean enabled, float ratio, String tag) {
        return 7119364752847248372L;
    }

    public static long recordTimestamp(long stamp) {
        return -5924226068886257410L;
    }
}
