/*
 * Web view fragment that adjusts WebView settings when its view is created and registers a
 * JsBridge under the name DRQFQ. It keeps pull-to-refresh enabled only while the page sits at its
 * top. Resume, pause and hide events are folded into one visibility flag, and updateVisible
 * reports a change to onFragmentVisible only when that flag flips, which then calls notifyShown or
 * notifyHidden.
 */
package app.web.bridge;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import ad.config.model.PageConfig;
import ad.widget.AdWebView;
import app.config.ConfigModel;
import app.core.helper.ScreenStateChecker;
import app.qfq.webview.QfqWebViewFragment;
import zenvaren.wtdhwnnadn7.oyhfcs8.login.LoginManager;

@SensorsDataFragmentTitle(title = "QfqCommonWebFragment")
public class WebFragment extends QfqWebViewFragment {

    public static final String TAG = WebFragment.class.getSimpleName();

    public boolean visible2;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "[" + getTag() + "]onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "[" + getTag() + "]onCreateView");

        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Mixed content is allowed only when a config exists and reports enabled; otherwise the
        // WebView default stays.
        ConfigModel config = LoginManager.getInstance().getConfig();
        if (config != null && config.isEnabled()) {
            getWebView().getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        getWebView().getSettings().setTextZoom(100);

        ScreenStateChecker.reset(getWebView());


        return view;
    }


    @Override
    public void addJsInterfaces() {
        super.addJsInterfaces();
        // Passing this fragment lets a reloadPage call from JavaScript reach this fragment's
        // reloadPage.
        getWebView().addJavascriptInterface(new JsBridge(getActivity(), this), "DRQFQ");
    }

    @Override
    public void applyButtonConfig(PageConfig pageConfig) {
        super.applyButtonConfig(pageConfig);
        // Pull-to-refresh defaults to on: it is off only when a page config with button info says
        // so.
        final boolean hasPullToRefresh =
                pageConfig == null || pageConfig.getButtonInfo() == null || pageConfig.getButtonInfo().hasPullToRefresh();

        if (getSwipeRefreshLayout() != null && hasPullToRefresh) {
            // If the page is already scrolled down when the config is applied, refresh is turned
            // off at once instead of waiting for the first scroll event.
            if (getWebView().canScrollVertically(-1)) {
                ((AdWebView) getWebView()).setSwipeRefreshLayout(getSwipeRefreshLayout(), false);
            }
            // From here on, the listener keeps the refresh state in step with scrolling.
            getWebView().setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));
        }
    }

    // 页面未滚动到顶部时禁用下拉刷新
    private void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Direction -1 asks whether the content can still scroll up, that is, whether the page is
        // away from its top.
        boolean canScrollUp = getWebView().canScrollVertically(-1);
        if (canScrollUp) {
            // Each branch changes the layout only when its enabled state differs, so a stream of
            // scroll events does not keep resetting it.
            if (getSwipeRefreshLayout().isEnabled()) {
                ((AdWebView) getWebView()).setSwipeRefreshLayout(getSwipeRefreshLayout(), false);
            }
        } else {
            if (!getSwipeRefreshLayout().isEnabled()) {
                ((AdWebView) getWebView()).setSwipeRefreshLayout(getSwipeRefreshLayout(), true);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "[" + getTag() + "]onStop");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause feed the same flag as onHiddenChanged, so a hidden fragment and a
        // paused one both count as not visible.
        updateVisible(true);
        Log.d(TAG, "[" + getTag() + "]onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisible(false);
        Log.d(TAG, "[" + getTag() + "]onPause");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d(TAG, "[" + getTag() + "]onHiddenChanged:" + hidden);
        updateVisible(!hidden);
    }

    public final void updateVisible(boolean visible) {
        // Equal values are ignored; for example, onResume sets true and a later
        // onHiddenChanged(false) passes true again, which does not notify a second time.
        if (this.visible2 != visible) {
            this.visible2 = visible;
            onFragmentVisible(this.visible2);
        }
    }

    public void onFragmentVisible(boolean visible) {
        Log.d(TAG, "[" + getTag() + "]onFragmentVisible:[visible=" + visible + "]");
        this.visible2 = visible;
        if (visible) {
            notifyShown();
        } else {
            notifyHidden();
        }
    }
}
