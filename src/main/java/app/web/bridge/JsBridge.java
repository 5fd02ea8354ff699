/*
 * Exposes methods to page JavaScript that open in-app web pages or linked modules, reload the
 * current page, or switch tabs on the hosting activity. The activity and fragment are held through
 * weak references, so the bridge does not keep a closed screen reachable. Every JavaScript-facing
 * method goes through runOnActivity, which posts the work to the UI thread and drops it when the
 * activity is gone or finishing. Reload reads the page config from the host activity and hands it
 * to the owning web fragment.
 */
package app.web.bridge;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.core.AdSplashActivity;
import app.core.helper.ActivityUtil;
import app.qfq.webview.QfqWebViewFragment;
import app.remote.AdUtils;
import app.webview2.WebViewActivity;

import java.lang.ref.WeakReference;

import vch.qqf.common.dto.QfqModuleConfig;
import vch.qqf.common.utils.QfqStringUtil;

public class JsBridge {

    public interface ActivityCallback {
        void onReady(@NonNull final Activity activity);
    }

    public final WeakReference<Activity> activityRef;
    public final WeakReference<Fragment> fragmentRef;

    public JsBridge(Activity activity) {
        this(activity, null);
    }

    public JsBridge(Activity activity, Fragment fragment) {
        this.activityRef = new WeakReference<>(activity);
        this.fragmentRef = new WeakReference<>(fragment);
    }


    // 运行到Activity上,  确保Activity 有效
    public void runOnActivity(final ActivityCallback callback) {
        // If the activity has already been collected, the request is dropped without running the
        // callback.
        final Activity activity = activityRef.get();

        if (activity == null) {
            return;
        }

        // JavaScript interface calls arrive off the UI thread, so the work is posted. The
        // finishing check sits inside the posted task because the activity can start finishing
        // after the post and before the task runs.
        activity.runOnUiThread(() -> {
            if (callback != null) {
                if (!activity.isFinishing()) {
                    callback.onReady(activity);
                }
            }
        });
    }

    public void openWebPage(final String from, final String pageConfig, final Class pageClass) {

        runOnActivity(activity -> {
            Intent intent = new Intent(activity, pageClass);
            intent.putExtra("ext_webView_from_url",
                    from);

            // A null or empty page config is left out of the intent instead of being stored as an
            // empty extra.
            if (!TextUtils.isEmpty(pageConfig)) {
                intent.putExtra("ext_webView_pageconfig",
                        pageConfig);
            }

            intent.putExtra("fromweb", true);

            ActivityUtil.startActivity(activity, intent);
        });
    }

    @JavascriptInterface
    public void openInnerWeb(final String from, final String pageConfig) {
        openWebPage(from, pageConfig, WebViewActivity.class);
    }

    @JavascriptInterface
    //moduleType 0表示内部链接
    public void openWebModuleWithType(final int moduleType, final String from, final String pageConfig) {
        if (moduleType == 0) {
            openWebPage(from, pageConfig, WebViewActivity.class);
        } else {
            // Any non-zero type, negatives included, is handed to AdUtils.openLink together with
            // the live activity.
            runOnActivity(activity -> AdUtils.openLink(moduleType, from, pageConfig, activity));
        }
    }

    @JavascriptInterface
    public void reloadPage() {
        runOnActivity(activity -> reloadFromConfig(activity));
    }

    @JavascriptInterface
    public void switchTab(final String gameId) {
        runOnActivity(activity -> {
            // Hosts other than AdSplashActivity ignore the tab request.
            if (activity instanceof AdSplashActivity) {
                ((AdSplashActivity) activity).onInnerWebUrl(gameId);
            }
        });
    }

    private void reloadFromConfig(Activity activity) {
        // The toast at the end covers every path that cannot reload: a host that is not
        // AdSplashActivity, a missing module config, an empty URL or ext JSON, or a fragment that
        // is not a QfqWebViewFragment.
        if (activity instanceof AdSplashActivity) {
            QfqModuleConfig moduleConfig = ((AdSplashActivity) activity).getCurrentPage().getConfig();
            if (moduleConfig != null) {
                String fromUrl = moduleConfig.getUrl();
                String pageConfig = QfqStringUtil.toJson(moduleConfig.getExt());
                if (!TextUtils.isEmpty(fromUrl) && !TextUtils.isEmpty(pageConfig)) {
                    Fragment fragment = fragmentRef.get();
                    if (fragment instanceof QfqWebViewFragment) {
                        ((QfqWebViewFragment) fragment).reloadPage(fromUrl, pageConfig);
                        return;
                    }
                }
            }
        }
        Toast.makeText(activity.getApplicationContext(), "数据已丢失，无法重新加载", Toast.LENGTH_SHORT).show();
    }

}
