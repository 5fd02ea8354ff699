package lib.app.ui.page.web.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import video.ads.model.AdPlacement;

/**
 * X5 web page fragment: a FrameLayout root holding the web view, loading "ext_webView_from_url".
 */
public class BaseWebFragment extends Fragment {
    public WebView webView;
    public String bindResultFunction;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        webView = new WebView(inflater.getContext());
        root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setupWebView();
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String url = getArguments() == null ? null : getArguments().getString("ext_webView_from_url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    public void setupWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }

    public WebView getWebView() {
        return webView;
    }

    // This base lays out no ad views; the placement is only handed to subclasses.
    public void handleAdPlacement(AdPlacement placement) {
    }

    public void reloadPage() {
        webView.reload();
    }

    public void closeFragment() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    // The page asked for Back: from now on Back calls its onBack().
    public void notifyPage() {
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                evaluateScript("javascript:onBack()");
            }
        });
    }

    public void handleMessage(String function) {
        bindResultFunction = function;
    }

    public void evaluateScript(String script) {
        if (webView != null && !TextUtils.isEmpty(script)) {
            webView.post(() -> webView.loadUrl(script));
        }
    }
}
