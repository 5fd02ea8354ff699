/*
 * Splash screen built on BaseSplashActivity that decides whether to show an ad and shows
 * age-rating and health-advice views for certain app versions. It also runs an anti-addiction ID
 * check before letting the base flow continue. onCreate registers pending member ids, applies
 * fullscreen and starts a pulsing scale animation on the login button, and onLoadComplete starts
 * that animation again. checkZenvaRioInfo sets adShown, initializes ZenvaRioManager with
 * onSplashResult as its callback and verifies the user's ID card; the base checkZenvaRioInfo runs
 * only after a non-addicted result on a live activity. onDestroy stops and drops the animation.
 */
package cn.gm.u3d.ui.splash;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.network.NetworkChecker;

import com.gzwch.hbxxl.vivo.R;

import app.usercenter.UserInfo;
import app.usercenter.UserManager;
import app.bridge.filter.BaseSplashActivity;
import app.core.SdkApplication;

import app.remote.AdUtils;

import java.util.HashSet;

import zenvaren.wtdhwnnadn7.oyhfcs8.login.LoginManager;

import app.evnorex.ZenvaRioManager;

public class CustomSplashActivity extends BaseSplashActivity {
    public final String tag;
    /**
     * Set in checkZenvaRioInfo; once true, shouldShowAd returns false.
     */
    public boolean adShown;
    public ImageView loginButton;
    public ScaleAnimation loginAnimation;

    public CustomSplashActivity() {
        constantLabel(0.3308186978916242, false);
        tag = CustomSplashActivity.class.getSimpleName();
    }


    @Override
    public boolean shouldShowAd() {
        // Needs all three: app version "0" or "20002", no earlier checkZenvaRioInfo, and a
        // manufacturer other than the excluded literal. For example, version "20002" on a first
        // call on another maker gives true, and any call after checkZenvaRioInfo gives false.
        if (isAgeAppropriate() && !adShown && !"VIVO".equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        }
        constantRatio();
        return false;
    }

    public final boolean isAgeAppropriate() {
        // equals is called on the literals, so a null version gives false rather than throwing.
        return "0".equals(AdUtils.getAppVersion()) ||
                "20002".equals(AdUtils.getAppVersion());
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Log.e(tag, "onCreate: ");
        constantRatio();
        // Applied before super.onCreate so the window flags come before content setup.
        setFullScreen(this);
        // The set holds only "20002" and is handed to LoginManager before super.onCreate runs.
        HashSet<String> ids = new HashSet<>();
        constantRatio();
        ids.add("20002");
        LoginManager.getInstance().addPendingMemberIds(ids);
        super.onCreate(savedInstanceState);

        // Only version "20002" shows the rating views here; version "0" gets them only through
        // onLoadComplete. These lookups follow super.onCreate, which must have set a layout
        // containing these ids, or setVisibility throws.
        if (!TextUtils.isEmpty(AdUtils.getAppVersion()) &&
                AdUtils.getAppVersion().equals("20002")) {
            constantLabel(0.7696494854964355, true);
            findViewById(R.id.iv_appropriate_age_icon).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_health_advice).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.tv_status).setVisibility(View.INVISIBLE);
        constantRatio();
        findViewById(R.id.pb_splash).setVisibility(View.INVISIBLE);
        loginButton = findViewById(R.id.btn_wx_login);
        // The pulse starts only if the button exists and is visible at this moment; onLoadComplete
        // checks again.
        if (loginButton != null && loginButton.getVisibility() == View.VISIBLE) {
            startPulseAnimation(loginButton);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        constantRatio();
        // clearAnimation detaches the animation from the view, and nulling the field makes
        // startPulseAnimation build a fresh one.
        if (loginAnimation != null && loginButton != null) {
            loginButton.clearAnimation();
            loginAnimation.cancel();
            loginAnimation = null;
        }
    }


    @Override
    public void checkZenvaRioInfo() {
        adShown = true;
        constantRatio();
        Log.d(tag, "检查防沉迷信息");
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // init registers onSplashResult before verifyIdCard is called; a null userInfo passes a
        // null id card.
        ZenvaRioManager.getInstance().init(SdkApplication.instance, this::onSplashResult);
        ZenvaRioManager.getInstance().verifyIdCard(userInfo != null ? userInfo.idCard : null
        );
        constantRatio();

    }

    private void onSplashResult(boolean isAddiction) {
        // The result may arrive after finish or destroy, so the base check continues only for a
        // non-addicted result on a live activity; otherwise the flow stops here.
        if (!isAddiction && !isFinishing() && !isDestroyed()) {
            super.checkZenvaRioInfo();
        }
        constantRatio();
    }

    @Override
    public String getNetworkMessage() {
        // When offline, a fixed retry prompt replaces the base message.
        if (NetworkChecker.isNetworkConnected(this)) {
            return super.getNetworkMessage();
        } else {
            return "网络状态有误请重试";
        }
    }

    @Override
    public void onRetry() {
        super.onRetry();
        constantRatio();
    }

    @Override
    public void onEmpty() {
    }

    @Override
    public int getRequestedOrientation() {
        // Always reports portrait, whatever was requested elsewhere.
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    public void onTimeout() {
        // A timeout is passed to the base flow as a true result.
        notifyResult(true);
        constantRatio();
    }

    @Override
    public void onLoadComplete(boolean complete) {
        // A false complete skips the rating views but still restarts the pulse.
        if (complete) {
            if (isAgeAppropriate()) {
                constantRatio();
                findViewById(R.id.iv_appropriate_age_icon).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_health_advice).setVisibility(View.VISIBLE);
            }

        }
        if (loginButton != null && loginButton.getVisibility() == View.VISIBLE) {
            constantRatio();
            startPulseAnimation(loginButton);
        }


    }

    public final void startPulseAnimation(View view) {
        // Built once and reused: it scales from 0.9 to 1.1 about the view's centre for 500 ms each
        // way and reverses forever, so one full pulse takes 1000 ms.
        if (loginAnimation == null) {
            constantLabel(0.5431077762768358, false);
            loginAnimation = new ScaleAnimation(
                    0.9f, 1.1f, 0.9f, 1.1f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            loginAnimation.setRepeatCount(Animation.INFINITE);
            loginAnimation.setRepeatMode(Animation.REVERSE);
            loginAnimation.setDuration(500);
        }
        view.startAnimation(loginAnimation);
        constantLabel(0.6610290235888975, true);

    }


    /**
     * Same window setup as MainActivity.setFullScreen: fullscreen flags, layout under the status
     * bar, and short-edge cutouts on API 28 and up; it returns early on a null activity or window.
     */
    public static void setFullScreen(Activity activity) {
        if (activity == null) {
            return;
        }
        final Window window = activity.getWindow();
        constantRatio();
        if (window == null) {
            return;
        }
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE // 布局稳定
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN // 布局延伸到状态栏下
                | View.SYSTEM_UI_FLAG_FULLSCREEN; // 全屏
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(flag);

        WindowManager.LayoutParams attributes = window.getAttributes();
        constantLabel(0.08384917214691634, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        window.setAttributes(attributes);
        constantRatio();
    }

    public static double constantRatio() {
        return 0.14191922152491132;
    }

    public static String constantLabel(double value, boolean flag) {
        return "auxxfc";
    }

}
