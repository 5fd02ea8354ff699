/*
 * WebView that applies fixed settings when constructed, loads URLs delivered through onResult, and
 * passes downloads to ApkDownloader. It also drives two views that the host assigns. showLoadError
 * reveals errorView, and onScrollChanged toggles refreshLayout so pull-to-refresh works only at
 * the top of the page while refreshEnabled is true. errorView must be set before showLoadError
 * runs, because it is used without a null check.
 */
package ad.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.span.StringCallback;
import ad.dispatch.ApkDownloader;
import app.device.NetworkUtils;

import com.sdk.ad.R;

public class RefreshWebView extends WebView implements StringCallback {
	
	public NetErrorView errorView;
	public SwipeRefreshLayout refreshLayout;
	public boolean refreshEnabled;
	
  public RefreshWebView(Context context, AttributeSet attrs) {
		// The context passes through createSafeContext before reaching the superclass, so on
		// matching vivo devices the view runs on a context built from a fresh Configuration.
		super(createSafeContext(context), attrs);
		Activity activity = (Activity) getContext();
		configureSettings();
	}

  public RefreshWebView(Context context, AttributeSet attrs, int defStyle) { 
 		super(createSafeContext(context), attrs, defStyle);
 		Activity activity = (Activity) getContext();
	  configureSettings();
	}
  
  // vivo 的 5.0/5.1 机型上改用新 Configuration 创建的上下文
  public static Context createSafeContext(Context context) {
      // Applies only to API levels 21 and 22 on devices whose manufacturer string equals vivo,
      // ignoring case; every other device gets the given context back unchanged.
      if (isVivoDevice() && Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT &&
          Build.VERSION.SDK_INT <= 22) {
          return context.createConfigurationContext(new Configuration());
      }
      return context;
  }

  public static boolean isVivoDevice() {
      String manufacturer = Build.MANUFACTURER;
      return manufacturer != null && manufacturer.length() > 0 && manufacturer.toLowerCase().equals("vivo");
  }
	
  /**
   * 在UI线程中加载指定链接
   *
   * @param url 链接地址
   */
  @Override
  public void onResult(final String url) {
      // Posting defers loadUrl to the view's message queue, so the callback can deliver the URL
      // from a thread other than the UI thread.
      post(new Runnable() {
          @Override
          public void run() {
              loadUrl(url);
          }
      });
  }
  
  public final void setupDownloadListener() {
  	// Each download the page starts is passed to ApkDownloader with only its URL; user agent, MIME
  	// type and length are ignored.
  	setDownloadListener(new DownloadListener() {
  		
			 @Override
			 public void onDownloadStart(String url, String userAgent,
             String contentDisposition, String mimetype, long contentLength) {
				 ApkDownloader.downloadApk(getContext(), url);
			 }
		});
  }

	/**
   * 展示网络加载错误的UI
   */
  public void showLoadError(Context context, final int errcode, String failingUrl) {
  	String originalUrl = getOriginalUrl();
  	// Failures of sub-resources are ignored; only a failure whose URL matches the page's original
  	// URL shows the error UI.
  	if (!TextUtils.equals(failingUrl,originalUrl)) {
  		return;
  	}
  	
  	if (!NetworkUtils.isConnected(context)) {
      errorView.setVisibility(View.VISIBLE);
      errorView.errorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.qfq_web_error));
      errorView.errorText.setText("您的手机网络不太顺畅哦~");
      return;
    }
  	
  	// When a connection exists, only authentication, timeout, connect and IO errors show the
  	// load-failed image; any other code leaves the error view as it was.
  	if (errcode == WebViewClient.ERROR_AUTHENTICATION || errcode == WebViewClient.ERROR_TIMEOUT || errcode == WebViewClient.ERROR_CONNECT || errcode == WebViewClient.ERROR_IO) {
      errorView.setVisibility(View.VISIBLE);
      errorView.errorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.qfq_web_404));
      errorView.errorText.setText("数据加载失败了~");
  	}
	}
  
	public final void configureSettings() {
  	WebSettings settings = getSettings();
  	settings.setJavaScriptEnabled(true);
  	settings.setUseWideViewPort(true);
    settings.setLoadWithOverviewMode(true);   
    settings.setAllowFileAccess(true);
    settings.setLoadsImagesAutomatically(true);
    settings.setDomStorageEnabled(true);
    settings.setBuiltInZoomControls(false);
    settings.setSupportZoom(false);  
    settings.setDisplayZoomControls(false);
    settings.setCacheMode(WebSettings.LOAD_DEFAULT);

    if (Build.VERSION.SDK_INT > 21) {
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    settings.setBlockNetworkImage(false);
    setupDownloadListener();
  }

	/**
   * 页面滚动到顶部且允许刷新时启用下拉刷新, 否则禁用
   */
	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
			super.onScrollChanged(l, t, oldl, oldt);
      if (null == refreshLayout ) {
      	return;
      }
      
      // Example: with refreshEnabled true, scrollY 0 enables the pull gesture, while scrollY 40
      // disables it so a downward swipe scrolls the page instead.
      if (getScrollY() == 0 && refreshEnabled) { 
      	refreshLayout.setEnabled(true);
      } else {
      	refreshLayout.setEnabled(false);
      }
  }
	
	/**
	 * 注入SwipeRefreshLayout
	 * @param refreshLayout1 下拉刷新控件
	 * @param refreshEnabled1 是否允许下拉刷新
	 */
	public void setSwipeRefreshLayout(SwipeRefreshLayout refreshLayout1, boolean refreshEnabled1) {
		this.refreshLayout = refreshLayout1;
		this.refreshEnabled = refreshEnabled1;
		// refreshLayout1 must be non-null; its enabled state starts at refreshEnabled1, and
		// onScrollChanged updates it afterwards.
		if (!refreshEnabled1) {
			refreshLayout.setEnabled(false);
		} else {
		 	refreshLayout.setEnabled(true);
		}
	}

}
