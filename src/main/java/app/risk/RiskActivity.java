/*
 * Displays a risk notice for one of several numbered risk types and reports it as a tracking
 * event. Every static helper goes through launchRiskActivity, which packs the feed flag, tips,
 * type, quit flag and a per-install error code into the intent. onCreate reads these back, fills
 * the views, optionally loads a feed ad and registers for activity lifecycle callbacks until
 * onDestroy. Finishing with canQuit set sends the user to the home screen and ends the app's
 * processes. A type of 0, including a missing TYPE extra, closes the notice immediately.
 */
package app.risk;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mmkv.MMKV;

import app.ads.sdk.core.FeedAdApi;
import app.ads.sdk.core.AdManager;
import app.remote.AdUtils;
import app.remote.TrackingHelper;
import adsdk.init.AdSdkManager;
import ad.dispatch.UrlConfig;
import ad.dispatch.DisplayUtil;

import java.util.List;
import java.util.UUID;

import com.example.app.R;
import ad.config.model.AdConfig;
import ad.rewardvideo.WebViewActivity2;
import app.activity2.BaseActivity;

import org.json.JSONObject;

/**
 * Shows a risk notice. While it is registered as a lifecycle callback, creating any other activity
 * except this one and the WebViewActivity2 pages opens the local risk notice (type 7) again.
 */
public class RiskActivity extends BaseActivity implements Application.ActivityLifecycleCallbacks {

    /**
     * 是否展示feed
     */
    public boolean showFeed = true;

    /**
     * 展示的风险文案
     */
    public String tips;

    /**
     * 此用户关联的风险标识
     */
    public String errCode;

    /**
     * Taken from the TYPE extra; 0 means no type, and onCreate then finishes at once.
     */
    public int riskType;
    /**
     * When true, finish leaves the app entirely and the feedback link stays visible; when false,
     * closing only finishes this screen.
     */
    public boolean canQuit = true;

    public RiskActivity() {
    }

    /**
     * Type 1 is the only preset that asks for the feed ad.
     */
    public static void showAliyunRisk(Context context) {
        show(context, true, null, 1);
    }

    public static void showAdShowLimit(Context context) {
        show(context, false, null, 2);
    }

    public static void showClickRateLimit(Context context) {
        // 4 is "点击率过高" (click rate), 3 "广告点击次数过多".
        show(context, false, null, 4);
    }

    public static void showAdClickLimit(Context context) {
        show(context, false, null, 3);
    }

    public static void showHighEcpmWarning(Context context) {
        show(context, false, null, 5);
    }

    public static void showLocalRisk(Context context) {
        show(context, false, null, 7);
    }

    public static void showApiRisk(Context context) {
        show(context, false, null, 8);
    }

    /**
     * Supplies its own text; presets that pass no tips fall back to the default text set in
     * onCreate.
     */
    public static void showPlayTimeLimit(Context context) {
        String tips = "【健康系统】您今日的游戏时间已经很长了，为了您的身心健康，请合理安排游戏时间，更多奖励等您明日来领哦。";
        show(context, false, tips, 9);
    }

    /**
     * Unlike the other presets, this one passes canQuit false, so closing does not exit the app
     * and the feedback link is hidden.
     */
    public static void showTooFrequentClicks(Context context) {
        String tips = "点击太频繁，请歇一会吧！";
        launchRiskActivity(context, false, tips, 10, false);
    }

    public static void show(Context context, boolean showFeed, String tips, int type) {
        launchRiskActivity(context, showFeed, tips, type, true);
    }

    /**
     * 启动 RiskActivity 展示风险提示。
     *
     * @param context  上下文
     * @param showFeed 是否显示 feed
     * @param tips     提示文案
     * @param type     风险类型
     * @param canQuit  是否可退出
     */
    public static void launchRiskActivity(Context context, boolean showFeed, String tips, int type, boolean canQuit) {
        // A null context drops the request silently.
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, RiskActivity.class);

        // Starting an activity from a non-activity context, such as a service or application
        // context, requires a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        intent.putExtra("SHOW_FEED", showFeed);
        intent.putExtra("TIPS", tips);

        intent.putExtra("TYPE", type);

        // The code is created once as a random UUID and stored in MMKV, so every later notice on
        // this install shows the same code until that entry is removed.
        String errCode = MMKV.defaultMMKV().decodeString("RISK_ERR_CODE");
        if (TextUtils.isEmpty(errCode)) {
            errCode = UUID.randomUUID().toString();
            MMKV.defaultMMKV().encode("RISK_ERR_CODE", errCode);
        }
        intent.putExtra("ERR_CODE", errCode);
        intent.putExtra("QUIT", canQuit);

        context.startActivity(intent);
    }

    /**
     * Maps a type to a label for tracking. Type 6 and unknown types give null, and JSONObject.put
     * with a null value leaves the risk_desc key out of the event.
     */
    public final String getRiskDescription(int riskType) {
        switch (riskType) {
            case 1:
                return "阿里盾检测有风险";
            case 2:
                return "广告展示次数过多";
            case 3:
                return "广告点击次数过多";
            case 4:
                return "点击率过高";
            case 5:
                return "高频出现高ecpm值";
            case 7:
                return "本地检测有风险";
            case 8:
                return "接口检测有风险";
            case 9:
                return "今日广告展示次数到达上限";
            case 10:
                return "同一个广告点击次数过多";
            default:
                return null;
        }
    }

    @Override
    public void finish() {
        // super.finish runs first, so the screen closes even when canQuit is false.
        super.finish();

        // 手动杀死整个应用
        if (canQuit) {
            // 尝试返回桌面
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Launching the home screen before the kill makes the launcher the visible screen once
            // the process dies.
            startActivity(intent);

            ActivityManager am = getSystemService(ActivityManager.class);
            if (am != null) {
                // getRunningAppProcesses lists only the caller's own processes on current
                // platforms, so each of this app's processes is killed. System.exit then ends the
                // current process in case it was not reached.
                List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
                if (processes != null && !processes.isEmpty()) {
                    for (ActivityManager.RunningAppProcessInfo procInfo : processes) {
                        android.os.Process.killProcess(procInfo.pid);
                    }
                }
            }
            System.exit(0);
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        // Matched by type, so the web pages built on WebViewActivity2 (the feedback page) are
        // left alone too.
        if (!(activity instanceof RiskActivity)) {
            if (!(activity instanceof WebViewActivity2)) {
                // showLocalRisk always uses type 7 with canQuit true, whatever this notice's own
                // type is, so the reopened notice exits the app when closed.
                showLocalRisk(AdSdkManager.getInstance().getContext());
            }
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.qfq_activity_risk);

        Intent intent = getIntent();
        if (intent != null) {
            // The defaults match the field initialisers, so a missing extra behaves like a fresh
            // instance, and a missing TYPE gives 0.
            this.showFeed = intent.getBooleanExtra("SHOW_FEED", true);
            this.tips = intent.getStringExtra("TIPS");
            this.errCode = intent.getStringExtra("ERR_CODE");
            this.riskType = intent.getIntExtra("TYPE", 0);
            this.canQuit = intent.getBooleanExtra("QUIT", true);
        }
        // Covers both a missing TIPS extra and the presets that pass no text.
        if (TextUtils.isEmpty(this.tips)) {
            this.tips = "系统检测异常用户";
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device_key", MMKV.defaultMMKV().decodeString("risk_device_key"));
            jsonObject.put("risk_code", this.errCode);
            jsonObject.put("risk_type", this.riskType);
            jsonObject.put("risk_desc", this.getRiskDescription(this.riskType));
        } catch (Exception ignored) {
        }
        // Sent even if building the JSON failed part-way, carrying whatever keys were added before
        // the error.
        TrackingHelper.trackEvent2("risk_dialog", jsonObject);

        findViewById(R.id.tv_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_tips)).setText(this.tips);

        if (this.showFeed) {
            int screenWidth = DisplayUtil.getScreenWidth(this);
            // Leaves 76 dp of horizontal margin: at 3x density, 1080 px minus 228 px gives 852 px.
            // Height 0 is passed as the accepted height.
            int realWidth = screenWidth - DisplayUtil.dpToPx(this, 76.0F);
            AdConfig build = new AdConfig.Builder().adCode("risk_feed")
                    .adViewAcceptedSize(realWidth, 0)
                    .userId(AdUtils.getAdConfig()).build();
            FeedAdApi ad = AdManager.getInstance().createFeedAdApi(build, this);
            if (ad != null) {
                // All callbacks are empty and the cache flag is false, so the ad's outcome never
                // changes this screen.
                ad.loadAd((ViewGroup) findViewById(R.id.ad_container),
                        new FeedAdApi.FeedAdCallback() {
                            @Override
                            public void onAdShow() {

                            }

                            @Override
                            public void onAdClicked() {

                            }

                            @Override
                            public void onError(int code, String message) {

                            }
                        }, false);
            }
        }
        ((TextView) findViewById(R.id.tv_info)).setText("异常信息：" + this.riskType + "-" + this.errCode);


        TextView tvFeedback = findViewById(R.id.tv_feedback);

        // Hidden for non-quitting notices such as type 10; its click listener is still attached
        // below.
        if (!canQuit) {
            tvFeedback.setVisibility(View.GONE);
        }
        tvFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String param = "{\"toolbar\":{\"toolbarBgColor\":\"#ee4235\",\"title\":\"联系客服\"},\"statusbar\":{\"isPenetrable\":false},\"buttonInfo\":{\"hasBack\":true,\"hasPullToRefresh\":false,\"hasRefresh\":true,\"hasClose\":true,\"hasInterceptBackBtn\":false}}";
                AdUtils.openLink(0, UrlConfig.baseUrl + "page/help/feedbacklist", param, RiskActivity.this);
            }
        });

        // Registered after the views are set up and removed in onDestroy, so other activities
        // trigger a new notice only while this one exists.
        getApplication().registerActivityLifecycleCallbacks(this);

        // With the default canQuit of true, this immediate finish also ends the app.
        if (this.riskType == 0) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here stops the application from holding this destroyed activity and from
        // reopening notices after it has closed.
        getApplication().unregisterActivityLifecycleCallbacks(this);
        super.onDestroy();
    }
}
