package ad.rewardvideo;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * App-off notice: shows the "url" page. With "forceClose" leaving the notice closes the app's task.
 */
public class AnnouncementActivity extends Activity {
    public boolean forceClose;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        forceClose = getIntent().getBooleanExtra("forceClose", false);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (forceClose) {
            finishAffinity();
        } else {
            super.onBackPressed();
        }
    }
}
