package ad.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import app.ui.span.StringCallback;
import ad.dispatch.ApkDownloader;
import app.device.NetworkUtils;

import com.app.sdk.R;

public class AdWebView extends WebView implements StringCallback {
    public NetErrorView errorView;
    public boolean swipeEnabled;
    public SwipeRefreshLayout swipeRefresh;

    public static Context wrapContext(Context context) {
        if (!AdWebView.isVivoDevice()) {
            return context;
        }
        int version = android.os.Build.VERSION.SDK_INT;
        if (version == 21 || version == 22) {
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }

    public static boolean isVivoDevice() {
        if (Build.MANUFACTURER != null) {
            if (Build.MANUFACTURER.length() > 0) {
                if (Build.MANUFACTURER.toLowerCase().equals("vivo")) {
                    return true;
                }
            }
        }
        return false;
    }

    public AdWebView(Context context, AttributeSet attrs) {
        super(wrapContext(context), attrs);
        Activity activity = (Activity) getContext();
        configureSettings();
    }

    public AdWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(wrapContext(context), attrs, defStyleAttr);
        Activity activity = (Activity) getContext();
        configureSettings();
    }

    @Override
    public void onResult(String url) {
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl(url);
            }
        });
    }

    public final void configureSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);// 设置可以运行JS脚本
        settings.setUseWideViewPort(true);// 可任意比例缩放
        settings.setLoadWithOverviewMode(true);// setUseWideViewport方法设置webview推荐使用的窗口。setLoadWithOverviewMode方法是设置webview加载的页面的模式。两个方法一起使用后，会将图片调整到适合webview的大小。
        settings.setAllowFileAccess(true);// 允许访问文件
        settings.setLoadsImagesAutomatically(true);// 支持自动加载图片
        settings.setDomStorageEnabled(true);// 开启DOM缓存。开启localstorage(WebSetting) 本地存储
        settings.setBuiltInZoomControls(false); // 关闭内置缩放控件
        settings.setSupportZoom(false); // 不支持缩放
        settings.setDisplayZoomControls(false); // 不显示webview缩放按钮
        settings.setCacheMode(WebSettings.LOAD_DEFAULT); // 用于设置webView的缓存模式
        // 不允许http和https的混合内容
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(1);
        }

        settings.setBlockNetworkImage(false);// 如果页面中图片都是从网络加载的或者影像h占用内存比较大可以设置为true，直接显示内容信息。

        setupDownloadListener();
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (swipeRefresh == null) {
            return;
        }
        if (getScrollY() == 0 && swipeEnabled) {
            swipeRefresh.setEnabled(true);
        } else {
            swipeRefresh.setEnabled(false);
        }
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefresh, boolean enabled) {
        this.swipeRefresh = swipeRefresh;
        this.swipeEnabled = enabled;
        if (!enabled) {
            swipeRefresh.setEnabled(false);
        } else {
            swipeRefresh.setEnabled(true);
        }
    }

    public void showLoadError(Context context, int errorCode, String url) {
        // 这个过滤会让被重定向时导致不显示白页提示页面
        if (!TextUtils.equals(url, getOriginalUrl())) {
            return;
        }
        // need to show network error
        if (!NetworkUtils.isConnected(context)) { // 没连网
            errorView.setVisibility(View.VISIBLE);
            errorView.errorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.qfq_web_error));
            errorView.errorText.setText("您的手机网络不太顺畅哦~");
            return;
        }

        if (errorCode == -4 || errorCode == -8 || errorCode == -6 || errorCode == -7) {
            errorView.setVisibility(View.VISIBLE);
            errorView.errorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.qfq_web_404));
            errorView.errorText.setText("数据加载失败了~");
        }
    }

    public final void setupDownloadListener() {
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String s, String s1, String s2, long l) {
                ApkDownloader.downloadApk(getContext(), url);
            }
        });
    }

}
