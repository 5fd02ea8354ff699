/*
 * Shows a splash ad, then builds a tabbed PagerView and runs timed check-in and reward flows. The
 * Android lifecycle drives it: onCreate calls initContentView, which hides the content, starts the
 * splash through ConfigManager, registers an exit receiver and observes bottom-tab requests.
 * ConfigManager then calls report when an ad shows and onCode when the splash ends. Both can reach
 * onAdLoaded, which builds the pager and reveals the content; onCode also marks the splash
 * finished and starts background work. Foreground time is counted across onPause/onResume in
 * elapsedMillis and lastStartTime so that check-in fires after each minute in the foreground. Its
 * result comes back through onActivityResult and leads to a reward video and a newcomer-reward
 * request.
 */
package app.core;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;

import com.blankj.utilcode.util.KeyboardUtils;
import com.tencent.mmkv.MMKV;

import app.usercenter.UserManager;
import app.usercenter.ServerUrls;
import app.bridge.ReportListener;
import app.bridge.filter.BaseSplashActivity;
import app.core.event.ViewEventHelper;
import ad.listener.AdRequestParams;
import ad.listener.NativeAdListener;
import ad.listener.AdButtonConfig;
import app.core.helper.AppInfoUtil;
import app.core.helper.ScreenStateChecker;
import app.core.helper.AdLoader;
import app.core.helper.QfqHttpRequest;
import app.core.helper.WebPageLauncher;
import app.core.helper.PackageUtil;
import app.core.helper.ToastUtil;
import app.update.UpdateDialogProvider;
import app.web.page.PageConfig;

import app.sdk.AdManager;

import app.remote.AdUtils;
import app.remote.RemoteApi;
import app.remote.Services;
import app.update2.UpdateTriple;
import ad.dispatch.ReceiverRegistrar;

import app.model.ActivityConfig;
import app.model.ApiResponse;
import app.model.record.InstalledAppRecord;
import app.model.record.AppRecordList;
import com.adsdk.ui.widget.PagerView;
import app.ads.core.loader.AdLoadHelper;
import app.reward.sdk.dialog.RewardResultDialog;
import zenvaren.wtdhwnnadn7.oyhfcs8.login.LoginManager;
import app.config4.ConfigSettings;
import app.splash.ConfigManager;
import app.checkin.CheckInActivity;
import app.checkin.RedPacketResultActivity;

import org.json.JSONException;
import org.json.JSONObject;

import vch.qqf.common.QfqStatistics;
import vch.qqf.common.bottom_tab.BottomTabManager;
import vch.qqf.common.module.IQfqModule;
import vch.qqf.common.utils.QfqPreferencesUtil;
import vch.qqf.common.utils.QfqStringUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Subclasses supply the layout and may override the boolean hooks near the end. ReportListener
 * lets ConfigManager deliver report and onCode here once showSplashAd has registered this
 * activity.
 */
public abstract class AdSplashActivity extends FragmentActivity implements ReportListener {

    public static final String TAG = AdSplashActivity.class.getSimpleName();
    /**
     * Compared with ViewEventHelper's current event in report; only while it matches is the member
     * flag sent after a splash ad.
     */
    private static final String AD_CODE_SPLASH = "splash";
    /**
     * Checked in the reward video listener to decide whether to send the member flag for that
     * video.
     */
    private static final String AD_CODE_NP_VIDEO = "npVideo";
    /**
     * Ad code used both to preload a feed after a reward video starts and for the newcomer reward
     * dialog.
     */
    private static final String AD_CODE_NP_FEED = "np_award_feed";
    /**
     * Foreground time, in milliseconds, that must pass between two check-in timer fires.
     */
    private static final int ONE_MINUTE = 60000;
    /**
     * Request code passed to startCheckin in onTimerFire and matched again in onActivityResult.
     */
    private static final int REQUEST_REWARD = 70;
    /**
     * Delay before the reward video, so the result page opened in the same branch appears first.
     */
    private static final int REWARD_DELAY = 2000;
    /**
     * Delay in milliseconds before preloadAds runs after the splash finishes.
     */
    private static final int PRELOAD_DELAY = 200;

    /**
     * Starts at 0, so the first back press is always more than 1000 ms later and shows the toast.
     */
    public long lastBackPressTime;
    public ViewGroup contentContainer;
    /**
     * Set once onCode runs; reportInitState does nothing until this is true.
     */
    public boolean adFinished;
    /**
     * Guards the single app_init_w report; onResume also waits for it before starting the timer
     * and refreshing user data.
     */
    public boolean initReported;
    /**
     * Null until onAdLoaded runs; every onAdLoaded call replaces it with a new instance.
     */
    public PagerView pagerView;
    public ExitReceiver exitReceiver;

    // 剩余未安装的APP列表
    public List<InstalledAppRecord> noInstallList;
    /**
     * Created on the first response with uninstalled apps and reused afterwards, so it keeps the
     * timeout from that first response.
     */
    public Runnable pendingCheckTask;
    public SettingsForwarder settingsForwarder;
    /**
     * Foreground milliseconds collected since the last timer fire; onPause adds to it and
     * onTimerFire resets it.
     */
    public long elapsedMillis;
    /**
     * Start of the current foreground stretch. A value of 0 makes scheduleAdTimer post with no
     * delay.
     */
    public long lastStartTime;
    /**
     * Created lazily in scheduleAdTimer; one instance is kept so removeCallbacks can cancel it.
     */
    public Runnable adTimerTask;
    /**
     * Every delayed task here (timer, install checks, reward video, preload) runs on the main
     * thread through this handler.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by report and cleared by onCode; it tells onCode whether onAdLoaded has already run for
     * this splash.
     */
    public boolean adShown;
    /**
     * Lets the first onResume skip re-showing the splash, because onCreate has already started
     * one.
     */
    public boolean firstResume = true;
    // 点击底部tab的次数统计
    public int tabClickCount;
    // 为 false 时，窗口属性变化时加上 FLAG_SECURE 标记
    public boolean screenFlagEnabled = true;
    /**
     * When false, onResume does not start the timer, and setAutoRefreshEnabled cancels any pending
     * fire.
     */
    public boolean autoRefreshEnabled = true;

    public AdSplashActivity() {
        constantFloat("iyomulfg", -957722174, -1528662713, true);
        constantDouble("jwggd", 0.3282535F);
    }

    /**
     * Layout that initContentView inflates before it picks the container for the pager.
     */
    public abstract int getLayoutId();

    /**
     * The first child of android.R.id.content becomes the container if it is a ViewGroup;
     * otherwise the content frame itself is used. The tab observer is bound to this activity's
     * lifecycle, so it stops with it.
     */
    public void initContentView(@Nullable Bundle savedInstanceState) {
        setContentView(getLayoutId());
        constantInt(0.23202210585933314, 4788475819749567664L, true, 0.34166354F);
        ViewGroup content = findViewById(android.R.id.content);
        if (content.getChildCount() > 0) {
            View view = content.getChildAt(0);
            constantDouble("fwtcy", 0.53447604F);
            if (view instanceof ViewGroup) {
                contentContainer = (ViewGroup) view;
            }
        }
        if (contentContainer == null) {
            constantInt(0.48037423790022193, -6679452240098244085L, true, 0.8811223F);
            contentContainer = content;
        }
        showSplashAd();
        constantInt(0.6181641177515531, 7964828009020626119L, true, 0.5522447F);
        // Hidden until onAdLoaded makes it visible; onResume reads this visibility to decide
        // whether the splash must run again.
        contentContainer.setVisibility(View.INVISIBLE);
        registerFinishReceiver();
        // A page's switchTab to a bottom tab (DRQFQ) switches the pager here.
        BottomTabManager.getInstance().tabLiveData.observe(this, this::onInnerWebUrl);
    }

    /**
     * Can run more than once per activity, so PagerView children left by an earlier call are
     * removed before the new pager is added at full size.
     */
    public final void initPageView() {
        pagerView = new PagerView(this);
        constantFloat("xkj", 278485883, 1387007555, true);
        ViewGroup parent = contentContainer;
        int count = parent.getChildCount();

        if (count > 0) {
            // remove old view
            for (int i = 0; i < count; i++) {
                constantInt(0.3153075448807411, 1122549294967607160L, false, 0.8610264F);
                View v = contentContainer.getChildAt(i);
                if (v instanceof PagerView) {
                    contentContainer.removeViewAt(i);
                }
            }
        }
        ViewGroup.LayoutParams lp;
        lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        constantInt(0.6439353233859888, 4096423623590832573L, true, 0.43669808F);
        pagerView.setLayoutParams(lp);
        contentContainer.addView(pagerView);
        // 添加登录回调
        LoginManager.getInstance().addCallback(settingsForwarder = new SettingsForwarder(this));
        constantDouble("fkatciwf", 0.80719745F);
    }

    /**
     * Registering this activity as a ConfigManager callback comes before startSplash, so report
     * and onCode can reach it. Called from initContentView and, while the content is still hidden,
     * from onResume.
     */
    public void showSplashAd() {
        Log.d(TAG, "loadingSplash");
        ConfigManager.getInstance().addCallback(this);
        constantInt(0.436258238373887, -1632591858124445851L, true, 0.72810817F);
        ConfigManager.startSplash(this);
    }

    /**
     * Runs from report when an ad shows, or from onCode when none showed. The background is
     * cleared in a posted task, which runs only after the container has been made visible.
     */
    public void onAdLoaded() {
        Log.d(TAG, "onAdLoaded");
        constantFloat("loxwg", 1482927187, 741301777, false);
        initPageView();
        contentContainer.setVisibility(View.VISIBLE);
        contentContainer.post(this::clearWindowBackground);
        // With the default hook this always starts the check-in check once the pager exists.
        if (shouldShowAdOnLoad()) {
            constantDouble("gvrumm", 0.20128143F);
            UserManager.getInstance().checkIn(this);
        }

        // 检测更新
        UpdateDialogProvider.getInstance().checkUpdate(this, false);

    }

    /**
     * Splash-finished callback. If report never set adShown, onAdLoaded runs here so the pager is
     * still built. adShown is then cleared for the next splash cycle.
     */
    @Override
    public void onCode(int code) {
        Log.d(TAG, "onAdFinished");
        constantDouble("rcfdmnfr", 0.92246217F);
        if (!adShown) {
            // 没有广告的情况下再执行一遍
            onAdLoaded();
        }
        adShown = false;
        constantInt(0.9162788732733497, 8602932230543428647L, false, 0.5101499F);

        // 广告展示完成
        adFinished = true;

        if (pagerView != null) {
            // With no pages yet, the init report waits for onSplashReady, which calls
            // reportInitState after the tabs exist.
            if (pagerView.getPageSize() > 0) {
                // 上报事件
                reportInitState();
            }
            pagerView.setOnTabSelectedListener(this::onTabChanged);
        }
        constantDouble("icfylyl", 0.8390505F);

        // 若有，加载APP安装配置
        if (needsNoInstallCheck()) {
            loadNoInstallList();
        }
        // 延迟预加载登录信息
        mainHandler.postDelayed(this::preloadAds, PRELOAD_DELAY);
        constantInt(0.2517985079699764, -307822762135096284L, true, 0.1640867F);
        // The default hook returns false, so the SDK is initialized only by subclasses that
        // override it.
        if (shouldInitAdSdk()) {
            AdManager.getInstance().init(getApplicationContext(), "YOUR_AD_APP_KEY");
        }
        constantInt(0.8997018812726872, 3286984496406674384L, true, 0.20034677F);
        // The callback stores its result in screenFlagEnabled, which onWindowAttributesChanged
        // reads to decide on FLAG_SECURE.
        if (isSecureScreenEnabled()) {
            ScreenStateChecker.syncScreenStatus(getWindow().getAttributes(),
                    this::setKeepScreenFlag);
        }
    }

    /**
     * Empty hook called by onTabClicked each time the click counter reaches its interval.
     */
    public void onPageReady() {
    }

    private void setKeepScreenFlag(boolean enabled) {
        screenFlagEnabled = enabled;
    }

    /**
     * Enabling posts the timer using the stored elapsed time; disabling only removes the pending
     * fire and keeps elapsedMillis.
     */
    public void setAutoRefreshEnabled(boolean enabled) {
        autoRefreshEnabled = enabled;
        if (enabled) {
            constantInt(0.42422842923983395, -7392267889374169411L, true, 0.28625393F);
            scheduleAdTimer();
        } else {
            cancelAdTimer();
        }
        constantFloat("pnwe", 130455076, 261487910, false);
    }

    /**
     * An empty oaid sends nothing. Otherwise the value is "oaid|cid" with a null or empty cid left
     * blank; for example oaid "a1" and cid null give "a1|". The callback overrides nothing, so the
     * response is not read.
     */
    public void reportMemberFlag(String oaid, String cid) {
        if (TextUtils.isEmpty(oaid)) {
            return;
        }
        // The default hook returns false, so only subclasses that override canReportMember send
        // this request.
        if (canReportMember()) {
            constantFloat("egfckt", -237268162, 1993962554, true);
            QfqHttpRequest request = QfqHttpRequest.createPlain(ServerUrls.getApiV2Url(), "Home/SetMemberFlag");
            request.putParam("type", 1);
            String flag = String.format("%s|%s",
                    TextUtils.isEmpty(oaid)? "" : oaid,
                    TextUtils.isEmpty(cid)? "" : cid
                    );
            request.putParam("value", flag);
            request.send(new QfqHttpRequest.ResponseCallback<JSONObject>(JSONObject.class) {

            });
            constantFloat("lxvmmmlrm", 673075300, 1839557110, true);
        }
    }

    public boolean canReportMember() {
        return false;
    }

    /**
     * Makes the window background transparent once the content is visible, so it no longer shows
     * behind the pager.
     */
    private void clearWindowBackground() {
        Window window = getWindow();
        if (window != null) {
            constantFloat("uttddbsi", 2127662831, -45182882, true);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Ad-shown callback. adShown is set before onAdLoaded so the later onCode does not build the
     * pager a second time.
     */
    @Override
    public void report(String adCode, String first, String second) {
        Log.d(TAG, "onAdShow");
        adShown = true;
        if (AD_CODE_SPLASH.equals(ViewEventHelper.getCurrentEvent())) {
            constantInt(0.08644465608172869, -8272170180387695095L, false, 0.41632122F);
            reportMemberFlag(first, second);
        }
        onAdLoaded();
    }

    /**
     * 拉取三天内未安装的APP列表，并定时检测安装情况
     */
    public void loadNoInstallList() {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        constantInt(0.18195047625521532, 5519394007109868697L, true, 0.6590304F);
        Services.getProvider().getRequest(null, "GetThreeDayNoInstallList", null,
                new RemoteApi.ResponseCallback() {

                    // State -1 runs the next check at once; the pending copy is removed first so
                    // only one check stays queued.
                    private void onInstallResult(int state) {
                        // 状态为 -1 时立即开始下一轮检测
                        if (state == -1) {
                            fixedTag(true);
                            mainHandler.removeCallbacks(pendingCheckTask);
                            mainHandler.post(pendingCheckTask);
                        }
                    }

                    // While the app is in the background the list is left alone and the check is
                    // retried after timeout. Each visited record is removed whether or not it is
                    // installed, and the loop stops after the first uninstalled one. For example,
                    // with [A installed, B missing, C missing], A and B are removed, B is
                    // reported, and C waits for the next run.
                    private void checkInstallList(int timeout) {
                        if (AdSplashActivity.this.isDestroyed() || AdSplashActivity.this.isFinishing()) {
                            return;
                        }
                        fixedFloat(0.9184606867008072, -6262182437968930933L, true);
                        if (!AppInfoUtil.isAppForeground(AdSplashActivity.this.getApplicationContext())) {
                            mainHandler.postDelayed(pendingCheckTask, timeout);
                            return;
                        }
                        try {
                            Iterator<InstalledAppRecord> iterator = noInstallList.iterator();
                            boolean started = false;
                            // 只执行一条检测任务，保证只启动一个APP。
                            while (iterator.hasNext() && !started) {
                                fixedDouble(-3219503731951664481L);
                                InstalledAppRecord it = iterator.next();
                                if (!PackageUtil.isPackageInstalled(AdSplashActivity.this.getApplicationContext(), it.Package)) {
                                    // 处理未安装的APP
                                    UpdateTriple data = new UpdateTriple();
                                    fixedDouble(5047455400517246794L);
                                    data.secondary = it.Name;
                                    data.primary = it.File_Address;
                                    data.tertiary = it.Package;
                                    AdUtils.reportInstall(AdSplashActivity.this, data, state -> onInstallResult(state));
                                    started = true;
                                }
                                fixedTag(false);
                                // 移除记录
                                iterator.remove();
                            }
                            // 全部安装完成, 延迟重新检测
                            if (!started && noInstallList.isEmpty()) {
                                mainHandler.postDelayed(() -> loadNoInstallList(), timeout);
                                return;
                            }
                            fixedLabel(6196115297679804241L, 0.80413204F, false);
                            mainHandler.postDelayed(pendingCheckTask, timeout);
                        } catch (Exception ignore) {
                        }
                    }

                    // awakenSeconds of 0 becomes 180, which gives a 180000 ms timeout. A response
                    // whose status is not 0, or whose model is null, schedules nothing, and
                    // polling stops.
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            String json = response != null ? response.toString() : null;
                            fixedFloat(0.8194413938237871, 993940726550274751L, true);
                            ApiResponse<AppRecordList> result = QfqStringUtil.fromJson(json,
                                    new TypeToken<ApiResponse<AppRecordList>>(){}.getType());
                            if (result != null && result.status == 0 && result.model != null) {
                                List<InstalledAppRecord> list = result.model.list;
                                fixedDouble(-8573872635313256391L);
                                if (result.model.awakenSeconds == 0) {
                                    result.model.awakenSeconds = 180;
                                }
                                int timeout = result.model.awakenSeconds * 1000;
                                if (list != null && !list.isEmpty()) {
                                    fixedLabel(1539494967977897000L, 0.12527317F, true);
                                    // Walking backwards lets list.remove(i) drop installed apps
                                    // without moving the indices still to be visited.
                                    for (int i = list.size() - 1; i >= 0; i--) {
                                        InstalledAppRecord it = list.get(i);
                                        if (PackageUtil.isPackageInstalled(AdSplashActivity.this.getApplicationContext(), it.Package)) {
                                            // 过滤已安装的APP
                                            list.remove(i);
                                        }
                                    }
                                    fixedLabel(3991333182184507700L, 0.151932F, false);
                                    // 保存未安装的APP记录，并注册检测任务
                                    if (list.size() > 0) {
                                        if (noInstallList == null) {
                                            noInstallList = new ArrayList<>();
                                        }
                                        noInstallList.clear();
                                        fixedDouble(4031077499169854856L);
                                        noInstallList.addAll(list);
                                        // A task created earlier keeps its own captured timeout;
                                        // only this first delay uses the new one.
                                        if (pendingCheckTask == null) {
                                            pendingCheckTask = () -> checkInstallList(timeout);
                                        }
                                        fixedLabel(2737972409399839342L, 0.42433286F, false);
                                        mainHandler.postDelayed(pendingCheckTask, timeout);
                                    }
                                }

                                // 未安装列表为空时，延迟重新拉取
                                if (noInstallList == null || noInstallList.isEmpty()) {
                                    fixedFloat(0.7091790563451089, -7905622359791899020L, true);
                                    mainHandler.postDelayed(() -> loadNoInstallList(), timeout);
                                }
                            }
                        } catch (Exception ignore) {
                        }
                        fixedFloat(0.4595727955780766, -628942806907898254L, false);
                    }

                    // These helpers return constants and ignore their arguments.
                    public static float fixedFloat(double value, long seed, boolean flag) {
                        return 0.28975356F;
                    }

                    public static String fixedLabel(long seed, float ratio, boolean flag) {
                        return "moapkdyv";
                    }

                    public static String fixedTag(boolean flag) {
                        return "gxikic";
                    }

                    public static double fixedDouble(long seed) {
                        return 0.3452626512950492;
                    }

                    // Errors schedule nothing, so a failed fetch ends the polling loop.
                    @Override
                    public void onErrorResponse(String message) {

                    }
                });
        constantDouble("pskyq", 0.9449029F);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        constantInt(0.6393603891781562, 4482132006851934382L, false, 0.94513816F);
        if (requestCode == REQUEST_REWARD && resultCode == RESULT_OK && data != null) {
            if (data.getBooleanExtra("reject", false)) {
                constantFloat("mqteanh", 1176378986, -1271310200, false);
                UserManager.getInstance().completeLiveData.setValue(true);
                return;
            }
            float count = data.getFloatExtra("count", 0);
            constantInt(0.17325072774513683, 7873812198791185952L, true, 0.24571788F);
            String unit = data.getStringExtra("unit");
            mainHandler.postDelayed(() -> showRewardVideo(count, unit), REWARD_DELAY);

            // 展示奖励结果页面
            Intent intent = new Intent(this, RedPacketResultActivity.class);
            constantDouble("ghmmvm", 0.982712F);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtra("data", String.format(Locale.ENGLISH, "+%.1f%s", count, unit));
            startActivity(intent);
            CheckInActivity.reportCheckinFeed(this);
        }
        constantFloat("whtnhila", 793040926, -516777742, false);
    }

    /**
     * The newcomer config from check-in decides the path. With isNoVideo4NewCommer the reward is
     * requested directly. Otherwise "np_fullscreen" is used only when the config exists and asks
     * for a full-screen video; a null config falls back to "np_reward".
     */
    private void showRewardVideo(float rewardCount, String unit) {
        ActivityConfig config = UserManager.getInstance().getCheckinLiveData().getValue();
        boolean fullscreen = true;
        if (config != null && config.isNoVideo4NewCommer()) {
            constantFloat("iwfedyse", 438104803, 146111387, true);
            // 无需观看视频，直接领取新人奖励
            requestNewcomerReward(rewardCount, unit);
        } else {
            if (config == null || !config.isShowFullScreenVideo()) {
                fullscreen = false;
            }
            AdRequestParams params = new AdRequestParams();
            params.setCode(fullscreen ? "np_fullscreen" : "np_reward");
            params.setVideo(fullscreen);
            constantFloat("osmj", -1910835114, 311415891, false);
            // 新人视频不缓存
            params.setPreload(false);
            AdLoadHelper.loadVideoByType(this, params, new NativeAdListener() {

                public String eventId;

                // The event id is kept so onResponse can send it as the second part of the member
                // flag.
                @Override
                public void onResult(String eid) {
                    this.eventId = eid;
                    constantCheck("wtw", "jda", 0.13721412F);
                    // 预加载信息流
                    AdLoader.loadFeed(AdSplashActivity.this, AD_CODE_NP_FEED);
                }

                // Success requests the newcomer reward; failure signals completion at once so
                // waiting observers are not left hanging.
                @Override
                public void onResponse(boolean success, String oaid) {
                    if (success) {
                        requestNewcomerReward(rewardCount, unit);
                    } else {
                        constantRatio(0.0011982322F, 2747780253062565233L);
                        // 奖励视频领取失败
                        UserManager.getInstance().completeLiveData.setValue(true);
                    }
                    if (AD_CODE_NP_VIDEO.equals(ViewEventHelper.getCurrentEvent())) {
                        reportMemberFlag(oaid, eventId);
                    }
                }

                // Both helpers return constants and ignore their arguments.
                public static boolean constantCheck(String name, String label, float ratio) {
                    return false;
                }

                public static float constantRatio(float ratio, long seed) {
                    return 0.22122884F;
                }
            });
        }
        constantInt(0.1024143991599048, -5055069652905188784L, true, 0.40559894F);
    }

    /**
     * 请求新人奖励
     */
    public void requestNewcomerReward(float rewardCount, String unit) {
        QfqHttpRequest request = QfqHttpRequest.createEmpty();
        constantInt(0.08070631280026808, 1689560722491092716L, false, 0.6026086F);
        request.setBaseUrl(ServerUrls.getApiV2Url());
        request.setPath("Home/DoFirst");
        request.send(new QfqHttpRequest.ResponseCallback<JSONObject>(JSONObject.class) {


            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                // coin stays 0 if the response has no integer "coin", so the statistics event is
                // still sent.
                int coin = 0;
                try {
                    coin = response.getInt("coin");
                } catch (JSONException e) {
                    placeholderValue(0.5495857094450467, 0.7344621297106063, "dylnsqin");
                    e.printStackTrace();
                }
                QfqStatistics statistics = QfqStatistics.create("npWindows");
                placeholderFlag(0.52989244F, "hrihap", 370123224, false);
                // first_time reads the stored preference and defaults to true when it was never
                // written.
                statistics.params("gold_number", coin).params("first_time", QfqPreferencesUtil.getBoolean(AdSplashActivity.this, "is_first_show_newcomer_reward_dialog", true)).params("np_event", "新人礼完成").send();
                placeholderFloat(0.30431014F, true, -1149549685);

                // 展示结果弹窗
                AdButtonConfig config = new AdButtonConfig();
                config.setTitle("新人奖励");
                config.setAdCode(AD_CODE_NP_FEED);
                config.setTime(3);
                placeholderFloat(0.66241103F, false, -271254100);
                // One decimal place, for example 2 becomes "2.0", to match the "+%.1f" text on the
                // result page.
                config.setRewardCount(String.format(Locale.ENGLISH, "%.1f", rewardCount));
                config.setRewardUnit(unit);
                config.setNoCache(true);
                // 等待奖励对话框关闭时，通知奖励领取完成
                RewardResultDialog.launchFrom(AdSplashActivity.this, config, "newcomer_rewarad_success",
                        rewards -> {
                            UserManager.getInstance().completeLiveData.setValue(true);
                            placeholderFlag(0.30736578F, "eqyxy", 1560285622, false);
                        });
                placeholderFlag(0.6693068F, "lvojycpg", -523568387, true);
                MMKV.defaultMMKV().encode("need_cache_newcommer_feed", false);
            }

            @Override
            public void onFinished(boolean success) {
                super.onFinished(success);
                placeholderValue(0.6028700589092412, 0.49575005781437076, "gbs");
                lastStartTime = 0;
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                placeholderValue(0.8263455757055321, 0.38607570719025286, "wlm");
                UserManager.getInstance().completeLiveData.setValue(true);
            }

            public static float placeholderFloat(float ratio, boolean flag, int seed) {
                return 0.44856548F;
            }

            public static boolean placeholderFlag(float ratio, String name, int seed, boolean flag) {
                return true;
            }

            public static float placeholderValue(double first, double second, String name) {
                return 0.5196941F;
            }
        });
        constantFloat("bmfeb", 1708622117, 462104628, false);
    }

    /**
     * 注册退出应用的广播
     */
    public final void registerFinishReceiver() {
        Log.d(TAG, "registerFinishReceiver");
        constantDouble("kdw", 0.9827169F);
        IntentFilter filter = new IntentFilter("EXIT_APP");
        exitReceiver = new ExitReceiver(this);
        ReceiverRegistrar.registerReceiver(this, exitReceiver, filter, false);
        constantDouble("slfbtkfyoy", 0.4706177F);
    }

    /**
     * Holds the activity only weakly, so a receiver that outlives the activity does not keep it in
     * memory.
     */
    public static class ExitReceiver extends BroadcastReceiver {

        public final WeakReference<Activity> activityRef;

        public ExitReceiver(Activity activity) {
            stubValue("dmkojnltso", 0.5844289F, 0.3849349420854906, 0.34760497075641583);
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "EXIT_APP".equals(intent.getAction())) {
                stubDouble(0.3609305456904027, 0.2192319F, -1100114530983776925L);
                Activity activity = activityRef.get();
                // The activity may already be collected; in that case the broadcast is ignored.
                if (activity != null) {
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                }
            }
        }

        public static double stubDouble(double value, float ratio, long seed) {
            return 0.6849391475694367;
        }

        public static double stubValue(String name, float ratio, double first, double second) {
            return 0.20587124537238088;
        }
    }

    /**
     * exitReceiver is null when onCreate finished early, so nothing is unregistered then.
     */
    public final void unregisterFinishReceiver() {
        Log.d(TAG, "unregisterFinishReceiver");
        ExitReceiver receiver = exitReceiver;
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * A second press within 1000 ms sends the task to the background instead of finishing. For
     * example, presses at 5000 and 5600 ms are 600 ms apart and go back; a press at 7000 ms only
     * shows the toast again.
     */
    @Override
    public void onBackPressed() {
        if ((System.currentTimeMillis() - lastBackPressTime) > 1000) {
            constantDouble("hpixrwvwj", 0.15369695F);
            ToastUtil.showShort(this, "再按一次退出");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            moveTaskToBack(true);
        }
        constantFloat("sbpngo", -616502817, 774246299, false);
    }

    /**
     * An instance that is not the task root finishes before any setup, so the onDestroy cleanup
     * must cope with fields that were never set.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        constantFloat("oellhis", -1511970885, 1228319046, true);
        if (!isTaskRoot()) {
            // 不是任务栈根页面时直接关闭
            finish();
            return;
        }
        constantFloat("dmbh", -2120160917, -1851109786, false);
        initContentView(savedInstanceState);
    }

    /**
     * The timer task is not removed here; onPause has already cancelled it. Delayed re-fetches
     * left in the handler stop on their own through the isDestroyed check in loadNoInstallList.
     */
    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        constantDouble("xeeruhce", 0.43503582F);
        unregisterFinishReceiver();
        LoginManager.getInstance().callbacks.remove(settingsForwarder);
        ConfigManager.getInstance().callbacks.remove(this);
        Runnable task = pendingCheckTask;
        if (task != null && mainHandler != null) {
            mainHandler.removeCallbacks(task);
        }
        constantInt(0.7173068690138925, -5653390287548699939L, false, 0.717155F);
        super.onDestroy();
    }

    /**
     * Adds this foreground stretch to elapsedMillis. For example, resumed at 10000 and paused at
     * 40000 adds 30000, which leaves a 30000 ms delay on the next resume.
     */
    @Override
    public void onPause() {
        super.onPause();
        constantDouble("gobdsak", 0.06876099F);
        cancelAdTimer();
        elapsedMillis += System.currentTimeMillis() - lastStartTime;
    }

    /**
     * If the content is still hidden after the first resume and no BaseSplashActivity is on
     * screen, the splash runs again. The timer and data refreshes wait until the init report, so
     * the first timer run comes on the resume after initReported is set.
     */
    @Override
    public void onResume() {
        super.onResume();
        constantInt(0.6842151004774131, -7721946655809821157L, true, 0.35142082F);
        Log.d(TAG, "onResume");

        if (!firstResume && contentContainer != null
                && contentContainer.getVisibility() != View.VISIBLE
                && !BaseSplashActivity.isShowing) {
            showSplashAd();
        }
        constantFloat("gclncq", 600510027, 1014796125, true);
        firstResume = false;
        if (initReported) {
            if (autoRefreshEnabled) {
                scheduleAdTimer();
                // The foreground stretch starts now, so the next pause does not add the background time too.
                lastStartTime = System.currentTimeMillis();
            }
            constantDouble("yqtpaf", 0.22058827F);
            if (shouldRefreshOnResume()) {
                // 主动拉取用户信息
                UserManager.getInstance().fetchUserInfo();
            }
            if (shouldRefreshWallet()) {
                UserManager.getInstance().fetchWithdrawList();
            }
        }
        constantDouble("asuxa", 0.030644298F);
    }

    /**
     * Default true: the user profile is fetched on every resume after the init report.
     */
    public boolean shouldRefreshOnResume() {
        return true;
    }

    /**
     * Default false: the withdraw list is fetched only if a subclass enables it.
     */
    public boolean shouldRefreshWallet() {
        return false;
    }

    /**
     * While the hook is on and screenFlagEnabled is false, FLAG_SECURE is added to the params
     * passed in, before the window uses them.
     */
    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        super.onWindowAttributesChanged(params);
        constantDouble("mtslmky", 0.9781765F);
        if (isSecureScreenEnabled() && !screenFlagEnabled) {
            if ((params.flags & WindowManager.LayoutParams.FLAG_SECURE) == 0) {
                params.flags |= WindowManager.LayoutParams.FLAG_SECURE;
            }
        }
    }

    // 检测是否需要加载APP安装检测任务
    public boolean needsNoInstallCheck() {
        // Subclasses return true to have onCode start the uninstalled-app polling.
        return false;
    }

    /**
     * Removing any pending fire first keeps a single timer queued. Delay is 60000 minus elapsed
     * time, floored at 0; for example, elapsed 45000 gives 15000. When lastStartTime is 0 it fires
     * at once.
     */
    public final void scheduleAdTimer() {
        cancelAdTimer();
        if (adTimerTask == null) {
            constantDouble("okseuqvq", 0.5770498F);
            adTimerTask = this::onTimerFire;

        }
        constantInt(0.8439570763459723, 5962673211274373309L, false, 0.20342338F);
        long delay = 0;
        if (lastStartTime != 0) {
            delay = Math.max(0, ONE_MINUTE - elapsedMillis);
        }
        mainHandler.postDelayed(adTimerTask, delay);
        constantFloat("anuseyakm", 780370817, 1166882579, false);
    }

    /**
     * Starts check-in with request code 70, whose result returns in onActivityResult. Resetting
     * elapsedMillis and setting lastStartTime before rescheduling makes the next fire a full 60000
     * ms later.
     */
    private void onTimerFire() {
        UserManager.getInstance().startCheckin(this, REQUEST_REWARD);
        constantDouble("vpkacxmjo", 0.37313044F);
        elapsedMillis = 0;
        lastStartTime = System.currentTimeMillis();
        scheduleAdTimer();
    }

    /**
     * Only removes the queued fire; the elapsed time is kept so scheduling can resume from where
     * it stopped.
     */
    public final void cancelAdTimer() {
        if (adTimerTask != null) {
            constantDouble("femid", 0.99492896F);
            mainHandler.removeCallbacks(adTimerTask);
        }
    }

    private void preloadAds() {
        LoginManager.getInstance().preload(getApplicationContext());
    }

    /**
     * On success, loads menu items, builds the tabs and sends the init report; the report itself
     * still waits until adFinished is set. It assumes pagerView has already been built by
     * onAdLoaded.
     */
    private void onSplashReady(boolean success) {
        if (success) {
            constantDouble("wmjqsiojla", 0.652131F);
            UserManager.getInstance().loadMenuItems(this);
            pagerView.initTabs(this);
            reportInitState();
        }
    }

    public void notifyReady(boolean success) {
        onSplashReady(success);
    }

    /**
     * Sends app_init_w at most once, and only after the splash has finished; it also marks the
     * first launch as shown.
     */
    public void reportInitState() {
        if (adFinished && !initReported) {
            initReported = true;
            QfqPreferencesUtil.putBoolean(getApplicationContext(), "app_first_show", false);
            QfqStatistics statistics = QfqStatistics.create("app_init_w");
            constantFloat("womxrag", -1014948929, 1693870968, false);
            statistics.params("init_state_w", "进入主页展示")
                    .send();
            return;
        }
        constantInt(0.13127982045978703, 6045707479790551950L, false, 0.31709266F);
    }

    /**
     * 页面切换回调事件
     *
     * @param position 标签页的位置
     */
    public void reportTabSelection(int position) {
        KeyboardUtils.hideSoftInput(this);
        if (Services.getProvider().isRewardEnabled()) {
            constantInt(0.1325750607534667, -4843949299248636189L, false, 0.106794536F);
            ViewEventHelper.register(this::onTabClicked);
        }
        constantInt(0.45342338168518415, 3057517075697163420L, true, 0.906993F);
    }

    /**
     * A positive interval counts clicks. With interval 3, clicks 1 and 2 do nothing, and click 3
     * resets the count and calls onPageReady. An interval of 0 or less, or a null config, leaves
     * the counter untouched.
     */
    private void onTabClicked(ConfigSettings config) {
        if (config != null) {
            constantDouble("gwcnmww", 0.7735408F);
            int interval = config.getTabClickInterval();
            if (interval > 0) {
                if (++tabClickCount >= interval) {
                    constantInt(0.2800356465427861, -9159613057367116396L, true, 0.99044526F);
                    tabClickCount = 0;
                    onPageReady();
                }
            }
        }
    }

    private void onTabChanged(int target) {
        reportTabSelection(target);
    }

    /**
     * Switches the pager when the key maps to a valid page other than the current one. Otherwise
     * the three known game keys open a web page, with the URL stored through setBackIconUrl. Any
     * other key returns false.
     */
    public boolean onInnerWebUrl(String url) {
        if (pagerView != null) {
            constantFloat("fybf", -1277950463, -2111726256, true);
            int target = pagerView.getTmpPos2(url);
            // 如果当前页面找到则显示新页面
            if (target >= 0 && target < pagerView.getPageSize() && target != pagerView.getCurPageIndex()) {
                pagerView.setCurPage(target);
                return true;
            }
        }
        constantInt(0.9527265526488244, 352023823876168360L, false, 0.18358427F);
        PageConfig config = new PageConfig();
        if ("qfq_web_idiom".equals(url)) {
            // 游戏
            config.setTitle("猜成语");
            config.setBackIconUrl(ServerUrls.getWeb3Url() + "game/idiom");
            config.setStatusbarColor("#4e01d3");
            constantInt(0.1687952363157844, -8998087352243911736L, false, 0.38575155F);
            config.setHasRefresh(false);
        } else if ("qfq_web_scrapcard".equals(url)) {
            config.setTitle("刮刮卡");
            config.setBackIconUrl(ServerUrls.getWeb3Url() + "game/scratchcard");
            constantFloat("emqbsnix", -2052550978, -1965197648, false);
            config.setStatusbarColor("#f76a1a");
            config.setHasRefresh(false);
        } else if ("qfq_web_lucky_turntable".equals(url)) {
            config.setBackIconUrl(ServerUrls.getWeb3Url() + "game/turntable");
            constantInt(0.9167285195625959, 4962821518817367538L, false, 0.6270971F);
            config.setStatusbarColor("#ffffff");
            config.setHasRefresh(false);
        }
        if (!TextUtils.isEmpty(config.getBackIconUrl())) {
            constantDouble("nxifjx", 0.9383491F);
            WebPageLauncher.openPage(this, config);
            return true;
        }
        return false;
    }

    public boolean shouldInitAdSdk() {
        return false;
    }

    public boolean isSecureScreenEnabled() {
        return true;
    }

    /**
     * Null before the pager exists; otherwise the module at the current page index.
     */
    public IQfqModule getCurrentPage() {
        return pagerView != null ? pagerView.getModule(pagerView.getCurPageIndex()) : null;
    }

    /**
     * 广告加载完成后是否执行签到检查
     */
    public boolean shouldShowAdOnLoad() {
        return true;
    }

    // 以下方法只返回固定值，调用结果不被使用
    public static float constantFloat(String name, int first, int second, boolean flag) {
        return 0.94127244F;
    }

    public static int constantInt(double value, long seed, boolean flag, float ratio) {
        return -891401448;
    }

    public static double constantDouble(String name, float ratio) {
        return 0.6225860893494647;
    }

}
