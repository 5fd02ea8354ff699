package app.bridge.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.gzwch.hbxxl.vivo.R;

import app.bridge.ReportListener;
import app.splash.ConfigManager;
import app.splash.PrivacyPolicyActivity;
import app.splash.ProtocolConfig;
import zenvaren.wtdhwnnadn7.oyhfcs8.login.LoginManager;

/**
 * Splash screen: privacy consent, SDK start and login, then the splash ad. Every end reaches the
 * ConfigManager listeners as a result code and closes this screen.
 */
public class BaseSplashActivity extends FragmentActivity implements ReportListener {
    private static final int REQUEST_PRIVACY = 70;

    public static boolean isShowing;

    public ViewGroup splashContainer;
    public TextView statusView;
    public View progressView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final FilterStatusCallback statusCallback = new FilterStatusCallback(this);
    public final Runnable timeoutTask = this::onTimeout;
    public boolean finished;
    public boolean showAd;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isShowing = true;
        setContentView(R.layout.activity_qfq_splash);
        splashContainer = findViewById(R.id.fl_splash_container);
        statusView = findViewById(R.id.tv_status);
        progressView = findViewById(R.id.pb_splash);
        statusView.setOnClickListener(v -> onRetry());
        onSplashStart();
        if (PrivacyPolicyActivity.checkAndStart(this)) {
            startInit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PRIVACY) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            startInit();
        } else {
            finishAffinity();
        }
    }

    public final void startInit() {
        statusView.setVisibility(View.INVISIBLE);
        progressView.setVisibility(View.VISIBLE);
        ProtocolConfig config = ConfigManager.getInstance().getConfig();
        long timeout = config != null && config.getLoadSplashTimeout() > 0 ? config.getLoadSplashTimeout() : 15000;
        handler.postDelayed(timeoutTask, timeout);
        LoginManager.getInstance().initSdk(getApplication());
        LoginManager.getInstance().addCallback(statusCallback);
    }

    public void onStatusChanged(boolean completed) {
        if (finished) {
            return;
        }
        handler.removeCallbacks(timeoutTask);
        progressView.setVisibility(View.INVISIBLE);
        onLoadComplete(completed);
        if (completed) {
            // The anti-addiction check runs on every start; only the ad after it asks shouldShowAd.
            showAd = shouldShowAd();
            checkZenvaRioInfo();
        } else {
            statusView.setText(getNetworkMessage());
            statusView.setVisibility(View.VISIBLE);
        }
    }

    public void checkZenvaRioInfo() {
        if (!showAd) {
            onEmpty();
            notifyResult(true);
            return;
        }
        String code = getIntent().getStringExtra("code");
        if (TextUtils.isEmpty(code)) {
            code = "splash";
        }
        ConfigManager.getInstance().addCallback(this);
        ConfigManager.getInstance().loadSplashNoBackup(this, splashContainer, code, code.endsWith("_backup"));
    }

    public boolean shouldShowAd() {
        return true;
    }

    public String getNetworkMessage() {
        ProtocolConfig config = ConfigManager.getInstance().getConfig();
        String tips = config != null ? config.getLoadSplashErrorTips() : null;
        return TextUtils.isEmpty(tips) ? "加载失败，点击重试" : tips;
    }

    public void onRetry() {
        startInit();
    }

    public void onEmpty() {
    }

    public void onTimeout() {
        notifyResult(false);
    }

    public void onLoadComplete(boolean complete) {
    }

    public void onSplashStart() {
    }

    public void onSplashEnd() {
    }

    public void onSplashVisibilityChanged(boolean visible) {
    }

    /**
     * Ends the splash without an ad: the listeners get 0 for success and 2 for failure.
     */
    public void notifyResult(boolean success) {
        if (finished) {
            return;
        }
        ConfigManager.getInstance().addCallback(this);
        ConfigManager.getInstance().notifyResult(success ? 0 : 2);
    }

    @Override
    public void report(String category, String action, String detail) {
        onSplashVisibilityChanged(true);
    }

    @Override
    public void onCode(int code) {
        if (finished) {
            return;
        }
        finished = true;
        handler.removeCallbacks(timeoutTask);
        onSplashVisibilityChanged(false);
        onSplashEnd();
        finish();
        overridePendingTransition(0, 0);
    }

    public void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(timeoutTask);
        isShowing = false;
        super.onDestroy();
    }
}
